/*
 * Loads one motorcycle's detail for MotorDetailView. handleArguments stores the id, then has the
 * view build itself and request a load, which goes through RemoteUseCase with one shared callback.
 * On success the response is parsed with Gson into motorDetail and pushed to the view; on error
 * the message goes to showMessage.
 */
package co.id.dravador.indonesia.ui.motor.motor_detail

import android.os.Bundle
import app.data.model.MotorDetail
import app.network.api.ResponseCallback
import app.remote.usecase.RemoteUseCase
import co.id.dravador.indonesia.ui.base.BasePresenter
import co.id.dravador.indonesia.utils.preferences.PreferenceStore
import com.google.gson.Gson
import javax.inject.Inject

class MotorDetailPresenter @Inject constructor(
    preferenceUtils: PreferenceStore,
    private val remoteUseCase: RemoteUseCase
) : BasePresenter<MotorDetailView>() {

    /**
     * Set only in onSuccess; reading it before a successful fetch throws.
     */
    lateinit var motorDetail: MotorDetail

    var motorId: String = ""
        private set

    private val responseCallback = object : ResponseCallback {
        override fun onSuccess(response: Any?) {
            // Parses the response's toString output as JSON, so the response must print as
            // MotorDetail JSON.
            motorDetail = Gson().fromJson(response.toString(), MotorDetail::class.java)

            view?.showMotorDetail(motorDetail)
            view?.showPhotoGallery(motorDetail.data?.colors!!)
        }

        override fun onError(statusCode: Int, message: String) {
            view?.showMessage(message)
        }
    }

    override fun handleArguments(bundle: Bundle?) {
        super.handleArguments(bundle)
        // A null bundle or a missing extras_product_id throws here, before the view is set up.
        motorId = bundle?.getString("extras_product_id")!!
        // initViews has to run before loadMotorDetail, because the success path fills the adapters
        // that initViews creates.
        view?.initViews()
        view?.loadMotorDetail()
    }

    fun fetchMotorDetail(motorId: String) {
        remoteUseCase.getMotorDetail(motorId, responseCallback)
    }
}
