package co.id.dravador.indonesia.data.local.area

import app.apparel.model.AreaData
import io.reactivex.Observable

interface AreaRepository {
    /**
     * Returns the list directly, while searchAreas returns it wrapped in an Observable.
     */
    suspend fun searchAreasSuspend(search: String?): List<AreaData>
    fun getAreas(): Observable<List<AreaData>>
    fun searchAreas(search: String): Observable<List<AreaData>>
    fun saveAreas(list: List<AreaData>?): Observable<Boolean>
}
