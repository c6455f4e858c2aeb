package co.id.dravador.indonesia.data.local.subcategory

import app.apparel.model.ProductSubCategoryData
import io.reactivex.Observable

/**
 * Local store for product subcategories; both the read and the save results come wrapped in an Observable.
 */
interface SubCategoryRepository {
    fun getSubCategories(): Observable<List<ProductSubCategoryData>>
    fun saveSubCategories(data: List<ProductSubCategoryData>): Observable<Boolean>
}
