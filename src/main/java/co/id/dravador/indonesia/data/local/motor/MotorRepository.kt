package co.id.dravador.indonesia.data.local.motor

import app.apparel.model.MotorBasicData
import io.reactivex.Observable

interface MotorRepository {

    fun saveMotors(list: List<MotorBasicData>?): Observable<Boolean>
    /**
     * Plain lists read at call time; observeMotors returns the same data wrapped in an Observable.
     */
    fun getMotors(): List<MotorBasicData>
    fun searchMotors(search: String): List<MotorBasicData>
    fun observeMotors(): Observable<List<MotorBasicData>>

}
