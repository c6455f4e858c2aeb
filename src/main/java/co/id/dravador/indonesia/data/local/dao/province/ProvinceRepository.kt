/*
 * RxJava contract for searching, listing and saving provinces, each result delivered as an
 * Observable.
 */
package co.id.dravador.indonesia.data.local.dao.province

import app.apparel.model.ProvinceData
import io.reactivex.Observable

interface ProvinceRepository {
    fun searchProvinces(search: String): Observable<List<ProvinceData>>

    fun loadProvinces(): Observable<List<ProvinceData>>

    fun saveProvinces(list: List<ProvinceData>): Observable<Boolean>
}
