/*
 * Screen actions the scan presenter calls: loading, a possibly null claim result, or an error
 * message.
 */
package co.id.dravador.indonesia.ui.promotion.promo_scanner

import app.data.model.PointClaim
import co.id.dravador.indonesia.ui.base.BaseView

interface PromotionScanView : BaseView {

    fun showScanResult(result: PointClaim?)

    fun showLoading()

    fun showError(message: String)
}
