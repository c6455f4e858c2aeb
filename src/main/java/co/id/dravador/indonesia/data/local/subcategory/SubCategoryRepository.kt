package co.id.dravador.indonesia.data.local.subcategory

import app.apparel.model.ProductSubCategoryData
import j.b.b

/**
 * Local store for product subcategories; both the read and the save results come wrapped in b.
 */
interface SubCategoryRepository {
    fun getSubCategories(): b<List<ProductSubCategoryData>>
    fun saveSubCategories(data: List<ProductSubCategoryData>): b<Boolean>
}
