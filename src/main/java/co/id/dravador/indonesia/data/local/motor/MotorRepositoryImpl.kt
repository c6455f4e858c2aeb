/*
 * Adapts MotorDataDao to MotorRepository; getMotors and searchMotors run the DAO on the caller's
 * thread, while observeMotors waits for subscription.
 */
package co.id.dravador.indonesia.data.local.motor

import app.apparel.model.MotorBasicData
import io.reactivex.Observable

class MotorRepositoryImpl(
    private val motorDataDao: MotorDataDao
) : MotorRepository {
    /**
     * insertAll runs at call time, so true is emitted only after a non-throwing insert.
     */
    override fun saveMotors(list: List<MotorBasicData>?): Observable<Boolean> {
        motorDataDao.insertAll(list)
        return Observable.just(true)
    }

    override fun getMotors(): List<MotorBasicData> {
        return motorDataDao.loadAll()
    }

    override fun searchMotors(search: String): List<MotorBasicData> {
        return motorDataDao.searchMotors(search)
    }

    override fun observeMotors(): Observable<List<MotorBasicData>> {
        // Same loadAll as getMotors, but placed inside the lambda given to Observable.fromCallable.
        return Observable.fromCallable {
            motorDataDao.loadAll()
        }
    }

}
