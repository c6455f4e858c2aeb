/*
 * City storage: insert of a nullable list, full load, and search.
 */
package co.id.dravador.indonesia.data.local.city

import app.apparel.model.CityData

interface CityDataDao {

    fun insertAll(cities: List<CityData>?)

    fun loadAll(): List<CityData>

    fun searchCityData(search: String): List<CityData>
}
