/*
 * The callbacks the promotion list presenter uses: set up the list, show rows, or show an error
 * message.
 */
package co.id.dravador.indonesia.ui.promotion.promo_list

import app.data.model.NewsPromotion
import co.id.dravador.indonesia.ui.base.BaseView

interface PromotionListView: BaseView {

    fun setupRecyclerView()

    fun showMessage(message: String)

    fun showPromotions(list: List<NewsPromotion.NewsPromotionData?>?)

}
