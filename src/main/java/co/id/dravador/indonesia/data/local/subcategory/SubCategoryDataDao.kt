/*
 * Subcategory storage: bulk insert of a non-null list and full load.
 */
package co.id.dravador.indonesia.data.local.subcategory

import app.apparel.model.ProductSubCategoryData

interface SubCategoryDataDao {
    fun insertAll(subCategories: List<ProductSubCategoryData>)

    fun loadAll(): List<ProductSubCategoryData>
}
