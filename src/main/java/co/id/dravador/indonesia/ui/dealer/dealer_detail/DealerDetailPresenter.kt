/*
 * Fetches one dealer's detail and hands it to the attached view. handleArguments reads the id from
 * the extras_dealer_detail_id argument, or uses an empty string, and asks the view to set itself
 * up. loadDealerDetail, called later by the view, sends the request. The callback parses the
 * response's string form with Gson, or passes the error message on.
 */
package co.id.dravador.indonesia.ui.dealer.dealer_detail

import android.os.Bundle
import app.data.model.DealerDetailResponse
import app.network.api.ResponseCallback
import app.remote.usecase.RemoteUseCase
import co.id.dravador.indonesia.ui.base.BasePresenter
import com.google.gson.Gson
import timber.log.Timber

class DealerDetailPresenter(private val remoteUseCase: RemoteUseCase) :
    BasePresenter<DealerDetailView>() {

    private lateinit var dealerDetail: DealerDetailResponse
    private var dealerId: String = ""

    private val responseCallback = object : ResponseCallback {
        override fun onSuccess(response: Any?) {
            // A body Gson cannot parse throws here instead of reaching onError.
            dealerDetail = Gson().fromJson(response.toString(), DealerDetailResponse::class.java)
            view?.showDealerDetail(dealerDetail)
        }

        override fun onError(code: Int, message: String) {
            view?.showError(message)
        }
    }

    override fun handleArguments(arguments: Bundle?) {
        super.handleArguments(arguments)
        view?.initView()
        dealerId = arguments?.getString("extras_dealer_detail_id") ?: ""
        Timber.d(
            "DEALER DETAIL ID ${arguments?.getString("extras_dealer_detail_id")}"
        )
    }

    fun loadDealerDetail() {
        remoteUseCase.getDealerDetail(dealerId, responseCallback)
    }

}
