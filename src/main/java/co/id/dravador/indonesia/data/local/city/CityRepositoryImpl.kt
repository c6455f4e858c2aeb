/*
 * Adapts CityDataDao to CityRepository; reads wait inside Observable.fromCallable until
 * subscription, while saves write at call time.
 */
package co.id.dravador.indonesia.data.local.city

import app.apparel.model.CityData
import io.reactivex.Observable

class CityRepositoryImpl(
    private val cityDataDao: CityDataDao
) : CityRepository {
    /**
     * The insert happens before Observable.just, so the emitted true only confirms that insertAll
     * returned without throwing.
     */
    override fun saveCities(list: List<CityData>?): Observable<Boolean> {
        cityDataDao.insertAll(list)
        return Observable.just(true)
    }

    override fun getCities(): Observable<List<CityData>> {
        return Observable.fromCallable {
            cityDataDao.loadAll()
        }
    }

    /**
     * The DAO search is only reached from inside the Observable.fromCallable lambda.
     */
    override fun searchCities(search: String): Observable<List<CityData>> {
        return Observable.fromCallable {
            cityDataDao.searchCityData(search)
        }
    }
}
