/*
 * Sends password-change requests with the stored access token and routes the server's reply to the
 * view through one shared callback. It also exposes the stored login type, which the activity uses
 * to decide what to show and check.
 */
package co.id.dravador.indonesia.ui.profile.update.profile_update_password

import android.os.Bundle

import app.data.request.RequestUpdatePassword
import app.data.model.BaseResponse as BaseModel
import app.network.api.ResponseCallback
import app.remote.usecase.RemoteUseCase
import co.id.dravador.indonesia.ui.base.BasePresenter
import co.id.dravador.indonesia.utils.preferences.PreferenceStore

import com.google.gson.Gson

class ProfileUpdatePasswordPresenter constructor(private val preferenceUtils: PreferenceStore,
                                                 private val remoteUseCase: RemoteUseCase) : BasePresenter<ProfileUpdatePasswordView>() {

    private lateinit var baseModel: BaseModel

    private val callback = object : ResponseCallback {
        override fun onSuccess(response: Any?) {
            // The reply is parsed into the base response model, its message goes to
            // onChangeFailed, and then onError("") is called. A null message makes the !! throw.
            baseModel = Gson().fromJson(response.toString(), BaseModel::class.java)

            getView()?.onChangeFailed(baseModel.message!!)
            getView()?.onError("")
        }

        override fun onError(errCode: Int, errMessage: String) {
            // A 401 also calls onError(""), and every error code then shows errMessage.
            if (errCode == 401)
                getView()?.onError("")

            getView()?.showMessage(errMessage)
        }
    }

    override fun handleArguments(bundle: Bundle?) {
        super.handleArguments(bundle)

        getView()?.setupViews()
    }

    fun changePassword(oldPassword: String, newPassword: String, confirmPassword: String) {
        // The access token is read from preferences on each call.
        remoteUseCase.postUpdatePassword(preferenceUtils.getAccessToken(),
                RequestUpdatePassword(oldPassword, newPassword, confirmPassword), callback)
    }

    fun getLoginType() : String = preferenceUtils.getLoginType()
}
