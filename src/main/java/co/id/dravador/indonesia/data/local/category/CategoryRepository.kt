/*
 * Defines category reads and inserts as Observables, implemented by CategoryDataRepository over
 * CategoryDataDao.
 */
package co.id.dravador.indonesia.data.local.category

import app.apparel.model.ProductCategoryData
import io.reactivex.Observable

public interface CategoryRepository {
    public abstract fun getAll(): Observable<List<ProductCategoryData>>

    public abstract fun insert(categoryDao: List<ProductCategoryData>?): Observable<Boolean>
}
