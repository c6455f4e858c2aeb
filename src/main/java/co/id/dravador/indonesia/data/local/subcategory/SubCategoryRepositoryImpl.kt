package co.id.dravador.indonesia.data.local.subcategory

import app.apparel.model.ProductSubCategoryData
import io.reactivex.Observable

class SubCategoryRepositoryImpl(
    private val subCategoryDataDao: SubCategoryDataDao
) : SubCategoryRepository {

    /**
     * insertAll runs here, before Observable.just is reached, so a DAO exception escapes this call. On success
     * the result is always true.
     */
    override fun saveSubCategories(data: List<ProductSubCategoryData>): Observable<Boolean> {
        subCategoryDataDao.insertAll(data)
        return Observable.just(true)
    }

    override fun getSubCategories(): Observable<List<ProductSubCategoryData>> {
        // loadAll is inside the lambda given to Observable.fromCallable rather than called here.
        return Observable.fromCallable {
            subCategoryDataDao.loadAll()
        }
    }

}
