/*
 * Fetches the admin profile through the remote use case, parses the response text with Gson into
 * AdminProfile and passes it to the attached view. Errors reach the view as a message.
 */
package co.id.dravador.indonesia.ui.contactus

import android.os.Bundle

import app.data.model.AdminProfile
import app.network.api.ResponseCallback
import app.remote.usecase.RemoteUseCase

import co.id.dravador.indonesia.ui.base.BasePresenter

import com.google.gson.Gson

import javax.inject.Inject

class ContactUsPresenter @Inject constructor(
    private val remoteUseCase: RemoteUseCase
) : BasePresenter<ContactUsView>() {

    /**
     * The response is parsed from its toString text; view is nullable, so results arriving after
     * detach are dropped by the safe calls.
     */
    private val responseCallback = object : ResponseCallback {

        override fun onSuccess(response: Any?) {
            adminProfile = Gson().fromJson(response.toString(), AdminProfile::class.java)
            view?.showAdminProfile(adminProfile)
        }

        override fun onError(errorCode: Int, message: String) {
            view?.showMessage(message)
        }

    }

    private lateinit var adminProfile: AdminProfile

    /**
     * Starts map setup in the view; onMapReady then calls loadAdminProfile.
     */
    override fun handleArguments(bundle: Bundle?) {
        super.handleArguments(bundle)
        view?.initMapFragment()
    }

    fun loadAdminProfile() {
        remoteUseCase.getAdminProfile(responseCallback);
    }


}
