/*
 * Runs dealer searches for DealerFindView and passes the results back to it. handleArguments reads
 * the support-service flag, and setLocation stores the coordinates; search then sends both with
 * the query. The callback parses the reply with Gson, keeps it for requireDealerList, and shows
 * the dealers and the reply's message.
 */
package co.id.dravador.indonesia.ui.dealer.dealer_find

import android.os.Bundle
import app.data.model.DealerList
import app.network.api.ResponseCallback
import app.remote.usecase.RemoteUseCase
import co.id.dravador.indonesia.ui.base.BasePresenter
import com.google.gson.Gson
import timber.log.Timber

class DealerFindPresenter(private val remoteUseCase: RemoteUseCase) :
    BasePresenter<DealerFindView>() {

    private lateinit var dealerList: DealerList
    private var latitude = ""
    private var longitude = ""
    /**
     * Defaults to "0"; only handleArguments changes it, and search sends it with every query.
     */
    var supportService = "0"
        private set

    private val callback = object : ResponseCallback {
        override fun onSuccess(o: Any?) {
            // Turns the reply into a string and parses that, storing the result before the view is
            // updated so requireDealerList returns the latest list.
            dealerList = Gson().fromJson<DealerList>("$o", DealerList::class.java)

            view?.showDealers(dealerList)
            view?.showMessage(dealerList.message ?: "")
        }

        override fun onError(code: Int, message: String) {
            view?.showMessage(message)
        }
    }

    override fun handleArguments(bundle: Bundle?) {
        super.handleArguments(bundle)
        // If the bundle or the key is missing, the flag falls back to "0".
        supportService = bundle?.getString("extras_support_service")?:"0"
        view?.setupViews()
    }

    // Search
    fun search(search_param: String) {
        Timber.d("CATCH EXT:")
        // Latitude and longitude stay empty strings until setLocation is called.
        remoteUseCase.searchDealer(
            search_param, "", "", "",
            supportService, latitude, longitude, callback
        )
    }

    // Gets dealer list data
    fun requireDealerList(): DealerList {
        // Throws if no search has succeeded yet, because dealerList is lateinit.
        return dealerList
    }

    // Sets current location
    fun setLocation(lat: String, lng: String) {
        latitude = lat
        longitude = lng
    }
}
