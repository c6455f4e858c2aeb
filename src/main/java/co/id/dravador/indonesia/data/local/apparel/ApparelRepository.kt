/*
 * Defines apparel data access as RxJava Observables. ApparelDataRepository implements it over
 * ApparelDataDao. search narrows results by both category and sub-category, while searchByCategory
 * filters by category alone.
 */
package co.id.dravador.indonesia.data.local.apparel

import app.apparel.model.ApparelData
import io.reactivex.Observable

public interface ApparelRepository {
	public abstract fun getAll(): Observable<List<ApparelData>>

	public abstract fun insert(apparelDao: List<ApparelData>?): Observable<Boolean>

	public abstract fun search(query: String, categoryId: String, subCategory: String): Observable<List<ApparelData>>

	public abstract fun searchByCategory(query: String, categoryId: String): Observable<List<ApparelData>>
}
