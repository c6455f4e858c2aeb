/*
 * Adapts ProvinceUserDataDao to both coroutines and RxJava, calling the matching DAO method for
 * each.
 */
package co.id.dravador.indonesia.data.local.dao.provinceuser

import app.apparel.model.ProvinceUserData
import io.reactivex.Observable

class ProvinceUserRepositoryImpl(private val provinceUserDataDao: ProvinceUserDataDao) : ProvinceUserRepository {
    override fun searchProvinceUsers(search: String): Observable<List<ProvinceUserData>> {
        // The query runs on subscription, on the subscribing scheduler.
        return Observable.fromCallable<List<ProvinceUserData>> { provinceUserDataDao.searchProvinceUsers(search) }
    }

    override suspend fun fetchProvinceUsers(search: String): List<ProvinceUserData> {
        return provinceUserDataDao.fetchProvinceUsers(search)
    }

    override fun saveProvinceUsers(list: List<ProvinceUserData>): Observable<Boolean> {
        // Writes immediately on the calling thread; the returned true follows a completed insert.
        provinceUserDataDao.insertProvinceUsers(list)
        return Observable.just(true)
    }
}
