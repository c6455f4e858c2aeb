/*
 * Callbacks the presenter drives: set up widgets, then show either a loaded category or an error
 * message.
 */
package co.id.dravador.indonesia.ui.catalog.catalog_sparepart_detail

import app.data.model.SparePartCategoryDetail.SparePartCategoryDetailData
import co.id.dravador.indonesia.ui.base.BaseView

interface CatalogSparepartDetailView : BaseView {

    fun initViews()
    fun showMessage(message: String)
    fun showDetail(data: SparePartCategoryDetailData)

}
