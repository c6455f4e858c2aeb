/*
 * Fetches emergency data through the remote use case once the screen's arguments arrive, right
 * after the view sets up its map. It then parses the raw response with Gson into the model and
 * hands it to the view, or passes the error message on.
 */
package co.id.dravador.indonesia.ui.emergency

import android.os.Bundle
import app.data.model.EmergencyResponse as Emergency
import app.network.api.ResponseCallback
import app.remote.usecase.RemoteUseCase
import co.id.dravador.indonesia.ui.base.BasePresenter
import com.google.gson.Gson

class EmergencyPresenter(
    private val remoteUseCase: RemoteUseCase
) : BasePresenter<EmergencyView>() {
    /**
     * Assigned only in onSuccess. Being lateinit, any read before a successful response throws.
     */
    private lateinit var emergency : Emergency

    override fun handleArguments(bundle: Bundle?) {
        super.handleArguments(bundle)
        view?.initMapScreen()
        loadEmergency()
    }

    fun loadEmergency(){
        remoteUseCase.getEmergency(callback)
    }

    private val callback: ResponseCallback = object : ResponseCallback {
        override fun onSuccess(response: Any?) {
            emergency = Gson().fromJson(response.toString(), Emergency::class.java)
            view?.setEmergencyData(emergency)
        }

        override fun onError(code: Int, message: String) {
            view?.showMessage(message)
        }
    }
}
