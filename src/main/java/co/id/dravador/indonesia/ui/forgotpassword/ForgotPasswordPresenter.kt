/*
 * Sends the reset request through RemoteUseCase and turns its callback into view calls. A success
 * object is turned back into a string and parsed as BaseResponse, while an error passes on only
 * its message.
 */
package co.id.dravador.indonesia.ui.forgotpassword

import app.data.request.RequestForgotPassword
import app.data.model.BaseResponse
import app.network.api.ResponseCallback
import app.remote.usecase.RemoteUseCase

import co.id.dravador.indonesia.ui.base.BasePresenter

import com.google.gson.Gson

import javax.inject.Inject
import timber.log.Timber

class ForgotPasswordPresenter @Inject constructor(private val remoteUseCase: RemoteUseCase) : BasePresenter<ForgotPasswordView>() {

    fun resetPassword(email: String) {
        remoteUseCase.postForgotPassword(RequestForgotPassword(email), callback)
    }

    private val callback = object : ResponseCallback {
        override fun onSuccess(obj: Any?) {
            Timber.d("CALLED")
            // A null obj becomes the string "null", which Gson parses to null, so the view then
            // gets a null response.
            view?.showResetResult(Gson().fromJson(obj.toString(), BaseResponse::class.java))

        }

        override fun onError(code: Int, message: String) {
            Timber.d("NOT CALLED")
            view?.showError(message = message)
        }
    }
}
