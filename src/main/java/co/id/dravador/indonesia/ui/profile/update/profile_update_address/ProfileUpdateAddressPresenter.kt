/*
 * Lets the user list, add, edit and delete saved addresses. Each request goes through the remote
 * use case with the stored access token, and the reply comes back in one of four callbacks. The
 * add, update and delete callbacks each parse the reply as a BaseResponse, pass its message to the
 * view and call loadProfileAddress, so the list is fetched again from the server instead of being
 * patched locally. The list itself arrives in profileCallback, which passes it to showAddresses.
 * Calls through view? do nothing while no view is attached, so handleArguments must run after
 * attachment or the recycler setup and first load reach nothing.
 */
package co.id.dravador.indonesia.ui.profile.update.profile_update_address

import android.os.Bundle
import app.data.model.BaseResponse
import app.data.model.ProfileAddressResponse
import app.data.request.AddressRequest
import app.network.api.ResponseCallback
import app.remote.usecase.RemoteUseCase
import co.id.dravador.indonesia.ui.base.BasePresenter
import co.id.dravador.indonesia.utils.preferences.PreferenceStore
import com.google.gson.Gson

class ProfileUpdateAddressPresenter(
    private val remoteUseCase: RemoteUseCase,
    private val preferenceUtils: PreferenceStore
) :
    BasePresenter<ProfileUpdateAddressView>() {

    /**
     * Holds the last parsed address list; it is lateinit, so reading it before profileCallback
     * first succeeds throws.
     */
    private lateinit var profileAddress: ProfileAddressResponse
    /**
     * Shared by the add, update and delete callbacks; each success overwrites it with the latest
     * reply.
     */
    private lateinit var baseModel: BaseResponse

    private val profileCallback: ResponseCallback = object : ResponseCallback {
        override fun onSuccess(response: Any?) {
            // The response is turned into its string form and parsed again with Gson, so that
            // string must be JSON matching ProfileAddressResponse.
            profileAddress = Gson().fromJson(
                response.toString(),
                ProfileAddressResponse::class.java
            )
            view?.showAddresses(profileAddress)
        }

        override fun onError(errorCode: Int, message: String) {
            // A 401 first reports an error to the view with an empty message; the server message
            // is then shown for every error code, 401 included.
            if (errorCode == 401) {
                view?.onError("")
            }
            view?.showMessage(message)
        }
    }

    private val submitCallback: ResponseCallback = object : ResponseCallback {
        override fun onSuccess(response: Any?) {
            baseModel = Gson().fromJson(
                response.toString(),
                BaseResponse::class.java
            )
            // The !! throws if the reply has no message field.
            view?.showError(baseModel.message!!)
            // Fetch the list again so the new address appears.
            loadProfileAddress()
        }

        override fun onError(errorCode: Int, message: String) {
            if (errorCode == 401) {
                view?.onError("")
            }
            view?.showMessage(message)
        }
    }

    private val updateCallback: ResponseCallback = object : ResponseCallback {
        override fun onSuccess(response: Any?) {
            baseModel = Gson().fromJson(
                response.toString(),
                BaseResponse::class.java
            )
            view?.showError(baseModel.message!!)
            loadProfileAddress()
        }

        override fun onError(errorCode: Int, message: String) {
            if (errorCode == 401) {
                view?.onError("")
            }
            view?.showMessage(message)
        }
    }

    private val deleteCallback: ResponseCallback = object : ResponseCallback {
        override fun onSuccess(response: Any?) {
            // Unlike the add and update callbacks, this one starts the refetch before it parses
            // the reply and shows its message.
            loadProfileAddress()
            baseModel = Gson().fromJson(
                response.toString(),
                BaseResponse::class.java
            )
            view?.showError(baseModel.message!!)
        }

        override fun onError(errorCode: Int, message: String) {
            if (errorCode == 401) {
                view?.onError("")
            }
            view?.showMessage(message)
        }
    }

    /**
     * Prepares the list view before the first fetch, so showAddresses has a recycler to fill.
     */
    override fun handleArguments(args: Bundle?) {
        super.handleArguments(args)
        view?.setupRecycler()
        loadProfileAddress()
    }


    /**
     * All four values are Strings placed in AddressRequest in this order, so the compiler cannot
     * catch swapped arguments.
     */
    fun addAddress(
        address: String,
        cityName: String,
        province_id: String,
        zip_code: String
    ) {
        remoteUseCase.postAddress(
            preferenceUtils.accessToken,
            AddressRequest(address, cityName, province_id, zip_code),
            submitCallback
        )
    }

    /**
     * Deletes by id; the result arrives in deleteCallback.
     */
    fun deleteAddress(address_id: String) {
        remoteUseCase.deleteAddress(
            preferenceUtils.accessToken,
            address_id,
            deleteCallback
        )
    }

    /**
     * Builds the same request body as addAddress, plus the id of the address to replace.
     */
    fun updateAddress(
        address_id: String,
        address: String,
        cityName: String,
        province_id: String,
        zip_code: String
    ) {
        remoteUseCase.updateAddress(
            preferenceUtils.accessToken,
            address_id,
            AddressRequest(address, cityName, province_id, zip_code),
            updateCallback
        )
    }

    /**
     * Public so the view can trigger a refresh; each write callback also calls it after success.
     */
    fun loadProfileAddress() {
        remoteUseCase.getUserAddress(
            preferenceUtils.accessToken,
            profileCallback
        )
    }


}
