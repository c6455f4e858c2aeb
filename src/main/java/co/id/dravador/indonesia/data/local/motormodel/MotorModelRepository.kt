package co.id.dravador.indonesia.data.local.motormodel

import app.apparel.model.MotorModelData
import io.reactivex.Observable

interface MotorModelRepository {

    fun saveMotorModels(list: List<MotorModelData>?): Observable<Boolean>
    /**
     * Returned straight from the DAO, without the Observable wrapper that saveMotorModels uses.
     */
    fun getMotorModels(): List<MotorModelData>

}
