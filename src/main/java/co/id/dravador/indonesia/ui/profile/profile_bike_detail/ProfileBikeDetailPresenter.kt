/*
 * Loads and deletes one of the user's motorbikes through RemoteUseCase, sending the
 * PreferenceStore access token with every call. handleArguments reads the product id from the
 * launch bundle and then asks the view to reload, which calls back into loadMotorDetail. Each
 * reply is parsed from its string form with Gson. A detail reply is stored in profileMotorDetail
 * and passed to showMotorDetail, and a delete reply goes to showDeleteResult. Errors from either
 * call only reach showMessage.
 */
package co.id.dravador.indonesia.ui.profile.profile_bike_detail

import android.os.Bundle
import app.data.model.BaseResponse
import app.data.model.ProfileMotorDetail as ProfileMotorDetailResponse
import app.network.api.ResponseCallback
import app.remote.usecase.RemoteUseCase
import co.id.dravador.indonesia.ui.base.BasePresenter
import co.id.dravador.indonesia.utils.preferences.PreferenceStore
import com.google.gson.Gson
import javax.inject.Inject

class ProfileBikeDetailPresenter @Inject constructor(private val remoteUseCase: RemoteUseCase, private val preferenceUtils: PreferenceStore) : BasePresenter<ProfileBikeDetailView>() {

    /**
     * The reply is parsed twice, once for the field and once for the view, and the first !! throws
     * before the view is touched when data is null.
     */
    private val detailCallback = object : ResponseCallback {
        override fun onSuccess(any: Any?) {
            profileMotorDetail = Gson().fromJson(any.toString(), ProfileMotorDetailResponse::class.java).data!!
            view?.showMotorDetail(Gson().fromJson(any.toString(), ProfileMotorDetailResponse::class.java).data)
        }

        override fun onError(i: Int, message: String) {
            view?.showMessage(message)
        }
    }

    /**
     * The delete reply is parsed as a bare BaseResponse, so only its common fields, such as the
     * message, are used.
     */
    private  val deleteCallback = object : ResponseCallback {
        override fun onSuccess(any: Any?) {
            view?.showDeleteResult(Gson().fromJson(any.toString(), BaseResponse::class.java))

        }

        override fun onError(i: Int, message: String) {
            view?.showMessage(message)

        }

    }

    /**
     * Set only by a successful detail load, and null until then.
     */
    var profileMotorDetail: ProfileMotorDetailResponse.ProfileMotorDetailData? = null

    /**
     * Stays empty until handleArguments sets it, and it can only be set from inside this class.
     */
    var productId: String = ""
        private set

    /**
     * The bundle must carry "extras_product_id", because a null bundle or a missing key throws at
     * the !!.
     */
    public override fun handleArguments(bundle: Bundle?) {
        super.handleArguments(bundle)
        productId = bundle?.getString("extras_product_id")!!

        view?.reloadDetail()

    }
    /**
     * The delete request goes through getMotorBookingInfo with the token and the given id, and its
     * reply goes to deleteCallback.
     */
    fun deleteMotor(motor_id: String) {
        remoteUseCase.getMotorBookingInfo(preferenceUtils.accessToken, motor_id, deleteCallback)
    }


    fun loadMotorDetail(motor_id: String) {
        remoteUseCase.getUserMotor(preferenceUtils.accessToken, motor_id, detailCallback)
    }

}
