/*
 * Adapts MotorYearDataDao to RxJava for callers of MotorYearRepository.
 */
package co.id.dravador.indonesia.data.local.dao.motoryear

import app.apparel.model.MotorYearData
import io.reactivex.Observable

class MotorYearRepositoryImpl(private val motorYearDataDao: MotorYearDataDao) :
    MotorYearRepository {
    override fun saveMotorYears(list: List<MotorYearData>): Observable<Boolean> {
        // The write runs at once on the caller's thread, before any subscription; the Observable
        // only reports true afterwards.
        motorYearDataDao.replaceAll(list)
        return Observable.just(true)
    }

    override fun loadMotorYears(): Observable<List<MotorYearData>> {
        // The query waits until subscription.
        return Observable.fromCallable<List<MotorYearData>> { motorYearDataDao.loadAll() }
    }
}
