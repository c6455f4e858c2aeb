/*
 * Contract for city storage: save, load and search, each returning an RxJava Observable.
 */
package co.id.dravador.indonesia.data.local.city

import app.apparel.model.CityData
import io.reactivex.Observable

interface CityRepository {
    fun saveCities(list: List<CityData>?): Observable<Boolean>
    fun getCities(): Observable<List<CityData>>
    fun searchCities(search: String): Observable<List<CityData>>
}
