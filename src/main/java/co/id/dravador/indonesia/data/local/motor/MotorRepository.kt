package co.id.dravador.indonesia.data.local.motor

import app.apparel.model.MotorBasicData
import j.b.b

interface MotorRepository {

    fun saveMotors(list: List<MotorBasicData>?): b<Boolean>
    /**
     * Plain lists read at call time; observeMotors returns the same data wrapped in b.
     */
    fun getMotors(): List<MotorBasicData>
    fun searchMotors(search: String): List<MotorBasicData>
    fun observeMotors(): b<List<MotorBasicData>>

}
