/*
 * Declares the area storage operations: bulk insert, full load, and plain and suspending searches.
 */
package co.id.dravador.indonesia.data.local.area

import app.apparel.model.AreaData

interface AreaDataDao {

    fun insertAll(areas: List<AreaData>?)

    fun loadAll(): List<AreaData>

    fun searchAreaData(search: String): List<AreaData>

    suspend fun searchAreasSuspend(search: String?): List<AreaData>
}
