/*
 * RxJava contract for searching spare part categories by model and year and for saving them.
 */
package co.id.dravador.indonesia.data.local.dao.sparepart

import app.apparel.model.SparePartCategoryData
import io.reactivex.Observable

interface SparePartRepository {
    fun searchSpareParts(motorId: String, year: String): Observable<List<SparePartCategoryData>>

    fun saveSpareParts(list: List<SparePartCategoryData>): Observable<Boolean>
}
