/*
 * Adapts ApparelDataDao to RxJava. Each read is wrapped in Observable.fromCallable, so its DAO
 * query runs only when someone subscribes, on the subscriber's thread.
 */
package co.id.dravador.indonesia.data.local.apparel

import app.apparel.model.ApparelData
import io.reactivex.Observable

public class ApparelDataRepository(apparelDataDao: ApparelDataDao) : ApparelRepository {
	private val apparelDataDao: ApparelDataDao

	init {
		this.apparelDataDao = apparelDataDao
	}

	public override fun getAll(): Observable<List<ApparelData>> {
		return Observable.fromCallable { apparelDataDao.loadAll() }
	}

	/**
	 * Unlike the reads, the DAO insert runs at once on the calling thread. The returned Observable
	 * then emits true whatever happened, and an exception from the DAO is thrown from this method
	 * rather than reaching onError.
	 */
	public override fun insert(list: List<ApparelData>?): Observable<Boolean> {
		apparelDataDao.insert(list)
		return Observable.just(true)
	}

	public override fun search(search: String, category_id: String, sub_category: String): Observable<List<ApparelData>> {
		return Observable.fromCallable { apparelDataDao.search(search, category_id, sub_category) }
	}

	public override fun searchByCategory(query: String, selected_category_id: String): Observable<List<ApparelData>> {
		return Observable.fromCallable { apparelDataDao.searchByCategory(query, selected_category_id) }
	}
}
