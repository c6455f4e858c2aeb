/*
 * Adapts AreaDataDao to AreaRepository, wrapping reads in Observable.fromCallable so the DAO runs
 * only when the Observable is subscribed.
 */
package co.id.dravador.indonesia.data.local.area

import app.apparel.model.AreaData
import io.reactivex.Observable

class AreaRepositoryImpl(
    private val AreaDataDao: AreaDataDao
) : AreaRepository {

    override suspend fun searchAreasSuspend(search: String?): List<AreaData> {
        return AreaDataDao.searchAreasSuspend(search)
    }

    override fun getAreas(): Observable<List<AreaData>> {
        return Observable.fromCallable {
            AreaDataDao.loadAll()
        }
    }

    override fun searchAreas(search: String): Observable<List<AreaData>> {
        return Observable.fromCallable {
            AreaDataDao.searchAreaData(search)
        }
    }

    /**
     * insertAll runs at call time, not on subscription, so a DAO exception escapes this call and
     * true is emitted only after a non-throwing insert.
     */
    override fun saveAreas(list: List<AreaData>?): Observable<Boolean> {
        AreaDataDao.insertAll(list)
        return Observable.just(true)
    }

}
