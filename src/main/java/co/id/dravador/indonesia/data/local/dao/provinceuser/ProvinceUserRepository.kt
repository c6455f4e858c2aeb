/*
 * Contract for province user data: a coroutine search, an RxJava search over the same query, and
 * an RxJava save.
 */
package co.id.dravador.indonesia.data.local.dao.provinceuser

import app.apparel.model.ProvinceUserData
import io.reactivex.Observable

interface ProvinceUserRepository {
    suspend fun fetchProvinceUsers(search: String): List<ProvinceUserData>

    fun searchProvinceUsers(search: String): Observable<List<ProvinceUserData>>

    fun saveProvinceUsers(list: List<ProvinceUserData>): Observable<Boolean>
}
