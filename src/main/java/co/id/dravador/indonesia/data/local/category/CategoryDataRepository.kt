/*
 * Wraps CategoryDataDao in Observables. getAll puts off its query until someone subscribes, while
 * insert writes at once on the caller's thread.
 */
package co.id.dravador.indonesia.data.local.category

import app.apparel.model.ProductCategoryData
import io.reactivex.Observable

public class CategoryDataRepository(categoryDataDao: CategoryDataDao) : CategoryRepository {
    private val categoryDataDao: CategoryDataDao

    init {
        this.categoryDataDao = categoryDataDao
    }

    public override fun getAll(): Observable<List<ProductCategoryData>> {
        return Observable.fromCallable { categoryDataDao.loadAll() }
    }

    /**
     * Emits true whatever the outcome, and a DAO exception is thrown from here rather than
     * emitted.
     */
    public override fun insert(list: List<ProductCategoryData>?): Observable<Boolean> {
        categoryDataDao.insert(list)
        return Observable.just(true)
    }
}
