package co.id.dravador.indonesia.data.local.city

import app.apparel.model.CityData
import j.b.b

class CityRepositoryImpl(
    private val cityDataDao: CityDataDao
) : CityRepository {
    /**
     * Writes before returning, so an error throws here and is never carried in the returned value.
     */
    override fun saveCities(list: List<CityData>?): b<Boolean> {
        cityDataDao.insertAll(list)
        return b.j(true)
    }

    override fun getCities(): b<List<CityData>> {
        return b.i {
            cityDataDao.loadAll()
        }
    }

    /**
     * The DAO search is only reached from inside the b.i lambda.
     */
    override fun searchCities(search: String): b<List<CityData>> {
        return b.i {
            cityDataDao.searchCityData(search)
        }
    }
}
