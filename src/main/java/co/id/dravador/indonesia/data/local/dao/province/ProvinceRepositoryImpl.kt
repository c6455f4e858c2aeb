/*
 * Adapts ProvinceDataDao to RxJava: reads are deferred with fromCallable, while the save runs
 * immediately.
 */
package co.id.dravador.indonesia.data.local.dao.province

import app.apparel.model.ProvinceData
import io.reactivex.Observable

class ProvinceRepositoryImpl(private val provinceDataDao: ProvinceDataDao) : ProvinceRepository {
    override fun searchProvinces(search: String): Observable<List<ProvinceData>> {
        // The search string is captured now, but the query runs only on subscription.
        return Observable.fromCallable<List<ProvinceData>> { provinceDataDao.searchProvinces(search) }
    }

    override fun loadProvinces(): Observable<List<ProvinceData>> {
        return Observable.fromCallable<List<ProvinceData>> { provinceDataDao.loadProvinces() }
    }

    override fun saveProvinces(list: List<ProvinceData>): Observable<Boolean> {
        // REPLACE insert on the caller's thread before returning; errors throw here, not through
        // onError.
        provinceDataDao.insertProvinces(list)
        return Observable.just(true)
    }
}
