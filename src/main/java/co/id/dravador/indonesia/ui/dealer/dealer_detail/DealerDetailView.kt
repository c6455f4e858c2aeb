/*
 * Calls the presenter makes on the screen: set up views, report a failed load, and deliver the
 * parsed dealer detail.
 */
package co.id.dravador.indonesia.ui.dealer.dealer_detail

import app.data.model.DealerDetailResponse
import co.id.dravador.indonesia.ui.base.BaseView

interface DealerDetailView : BaseView {

    fun initView()

    fun showError(message: String)

    fun showDealerDetail(dealerDetail: DealerDetailResponse?)

}
