package co.id.dravador.indonesia.data.local.area

import app.apparel.model.AreaData
import j.b.b

interface AreaRepository {
    /**
     * Returns the list directly, while searchAreas returns it wrapped in b.
     */
    suspend fun searchAreasSuspend(search: String?): List<AreaData>
    fun getAreas(): b<List<AreaData>>
    fun searchAreas(search: String): b<List<AreaData>>
    fun saveAreas(list: List<AreaData>?): b<Boolean>
}
