/*
 * Callbacks through which the presenter drives CatalogApparelActivity: grid setup, product
 * results, sub-category and default category data, and messages.
 */
package co.id.dravador.indonesia.ui.catalog.catalog_apparel

import app.data.model.ProductCategoryResponse
import app.data.model.ProductSubCategoryResponse
import app.apparel.model.ApparelData
import co.id.dravador.indonesia.ui.base.BaseView

interface CatalogApparelView : BaseView {
    fun setupViews()

    fun showProducts(list: List<ApparelData>?)

    fun showSubCategory(subCategory: ProductSubCategoryResponse)

    fun showMessage(it: String)

    fun showDefaultCategory(t: ProductCategoryResponse)
}
