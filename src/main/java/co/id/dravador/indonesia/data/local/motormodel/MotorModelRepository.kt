package co.id.dravador.indonesia.data.local.motormodel

import app.apparel.model.MotorModelData
import j.b.b

interface MotorModelRepository {

    fun saveMotorModels(list: List<MotorModelData>?): b<Boolean>
    /**
     * Returned straight from the DAO, without the b wrapper that saveMotorModels uses.
     */
    fun getMotorModels(): List<MotorModelData>

}
