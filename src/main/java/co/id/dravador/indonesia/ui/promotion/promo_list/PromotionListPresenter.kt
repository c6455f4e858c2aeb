/*
 * Loads promotions for PromotionListView through RemoteUseCase. handleArguments sets up the list
 * and starts the request. The callback parses the raw response with Gson and hands the rows, or
 * the error text, back to the view.
 */
package co.id.dravador.indonesia.ui.promotion.promo_list

import android.os.Bundle
import app.data.model.NewsPromotion
import app.network.api.ResponseCallback
import app.remote.usecase.RemoteUseCase
import co.id.dravador.indonesia.ui.base.BasePresenter
import com.google.gson.Gson

class PromotionListPresenter
constructor(
    private val remoteUseCase: RemoteUseCase):
        BasePresenter<PromotionListView>() {

    override fun handleArguments(arguments: Bundle?) {
        super.handleArguments(arguments)
        // Must come before loadPromotions so the adapter exists before a response can reach
        // showPromotions.
        view?.setupRecyclerView()
        loadPromotions()
    }

    private val listener = object: ResponseCallback {
        override fun onSuccess(`object`: Any?) {
            // A missing data field becomes an empty list, so the view receives an empty list
            // rather than null.
            view?.showPromotions(Gson().fromJson(`object`.toString(), NewsPromotion::class.java).data ?: emptyList())
        }

        override fun onError(code: Int, message: String) {
            view?.showMessage(message)
        }
    }

    fun loadPromotions() {
        remoteUseCase.searchNews("","2", listener)
    }

}
