/*
 * Loads the signed-in user's motor list and hands it to the booking view. When arguments arrive,
 * the presenter first has the view build its list and then requests the motors with the stored
 * access token. On success the callback parses the result with Gson into a ProfileMotorResponse;
 * on failure it shows the error message.
 */
package co.id.dravador.indonesia.ui.bookingservice.register.fragments.booking_motor_selection

import android.os.Bundle
import app.data.model.ProfileMotorResponse
import app.network.api.ResponseCallback
import app.remote.usecase.RemoteUseCase
import co.id.dravador.indonesia.data.local.dao.profile.ProfileRepository
import co.id.dravador.indonesia.data.local.login.UserLoginRepository
import co.id.dravador.indonesia.ui.base.BasePresenter
import co.id.dravador.indonesia.utils.preferences.PreferenceStore
import com.google.gson.Gson

class BookingServiceMotorPresenter(
        private val preferenceUtils: PreferenceStore,
        userdataHelper: UserLoginRepository,
        profileDataHelper: ProfileRepository,
        private val remoteUseCase: RemoteUseCase
) : BasePresenter<BookingServiceMotorView>() {

    override fun handleArguments(args: Bundle?) {
        super.handleArguments(args)
        // This must run before the fetch, because showMotorList writes to the adapter created
        // here.
        view?.setupMotorList()
        fetchMotorList()
    }

    private fun fetchMotorList() {
        remoteUseCase.getUserMotorList(preferenceUtils.accessToken, motorCallback)
    }

    private val motorCallback = object : ResponseCallback {
        override fun onSuccess(result: Any?) {
            view?.showMotorList(Gson().fromJson(result.toString(), ProfileMotorResponse::class.java))
        }

        override fun onError(errCode: Int, message: String) {
            view?.showMessage(message)
            // A 401 also triggers the view's onError after the message is shown.
            if (errCode == 401) {
                view?.onError("")
            }
        }
    }
}
