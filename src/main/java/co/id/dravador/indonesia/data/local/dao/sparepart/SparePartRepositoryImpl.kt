/*
 * Adapts SparePartDataDao to RxJava, deferring the search and running the save at once.
 */
package co.id.dravador.indonesia.data.local.dao.sparepart

import app.apparel.model.SparePartCategoryData
import io.reactivex.Observable

class SparePartRepositoryImpl(private val sparePartDataDao: SparePartDataDao) : SparePartRepository {
    override fun searchSpareParts(motorId: String, year: String): Observable<List<SparePartCategoryData>> {
        // Both arguments are captured now; the query runs on subscription.
        return Observable.fromCallable<List<SparePartCategoryData>> { sparePartDataDao.searchSpareParts(motorId, year) }
    }

    override fun saveSpareParts(list: List<SparePartCategoryData>): Observable<Boolean> {
        // Blocks the calling thread for the insert before returning true.
        sparePartDataDao.insertSpareParts(list)
        return Observable.just(true)
    }
}
