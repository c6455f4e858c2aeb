/*
 * Contract the dealer-finding presenter uses to deliver results, setup and messages to its screen.
 */
package co.id.dravador.indonesia.ui.dealer.dealer_find

import app.data.model.DealerList as GetDealerResponse
import co.id.dravador.indonesia.ui.base.BaseView

interface DealerFindView: BaseView {

    fun showDealers(response: GetDealerResponse?)
    fun setupViews()
    fun showMessage(message: String)

}
