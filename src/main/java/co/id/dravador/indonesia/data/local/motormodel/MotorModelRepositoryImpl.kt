package co.id.dravador.indonesia.data.local.motormodel

import app.apparel.model.MotorModelData
import io.reactivex.Observable

class MotorModelRepositoryImpl(
    private val motorModelDao: MotorModelDao
) : MotorModelRepository {

    /**
     * Inserts before Observable.just is reached, so a failure throws instead of producing false.
     */
    override fun saveMotorModels(list: List<MotorModelData>?): Observable<Boolean> {
        motorModelDao.insertAll(list)
        return Observable.just(true)
    }

    override fun getMotorModels(): List<MotorModelData> {
        return motorModelDao.loadAll()
    }

}
