package co.id.dravador.indonesia.data.local.motormodel

import app.apparel.model.MotorModelData
import j.b.b

class MotorModelRepositoryImpl(
    private val motorModelDao: MotorModelDao
) : MotorModelRepository {

    /**
     * Inserts before b.j is reached, so a failure throws instead of producing false.
     */
    override fun saveMotorModels(list: List<MotorModelData>?): b<Boolean> {
        motorModelDao.insertAll(list)
        return b.j(true)
    }

    override fun getMotorModels(): List<MotorModelData> {
        return motorModelDao.loadAll()
    }

}
