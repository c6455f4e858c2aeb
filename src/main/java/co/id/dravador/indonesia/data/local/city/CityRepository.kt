package co.id.dravador.indonesia.data.local.city

import app.apparel.model.CityData
import j.b.b

interface CityRepository {
    /**
     * Takes a nullable list, while the subcategory repository requires one.
     */
    fun saveCities(list: List<CityData>?): b<Boolean>
    fun getCities(): b<List<CityData>>
    fun searchCities(search: String): b<List<CityData>>
}
