/*
 * Fetches a booking's service-history detail through RemoteUseCase and hands it to the attached
 * view. handleArguments stores the booking id from the "extras_booking_id" extra, has the view
 * build its UI, then loads. The shared callback parses the response text with Gson and calls
 * showDetail, or it passes the error message to showError. Both callback paths do nothing when no
 * view is attached.
 */
package co.id.dravador.indonesia.ui.bookingservice.integration.detail

import android.os.Bundle
import app.data.request.RequestBookingServiceDetail
import app.booking.model.BookingServiceDetailIntegration
import app.network.api.ResponseCallback
import app.remote.usecase.RemoteUseCase
import co.id.dravador.indonesia.data.local.dao.profile.ProfileRepository
import co.id.dravador.indonesia.ui.base.BasePresenter
import co.id.dravador.indonesia.utils.preferences.PreferenceStore
import com.google.gson.Gson

class BookingServiceDetailPresenter(
    private val preferenceUtils: PreferenceStore,
    private val remoteUseCase: RemoteUseCase,
    profileDataHelper: ProfileRepository,
    iProfileDataRepo: ProfileRepository
) :
    BasePresenter<BookingServiceDetailView>() {

    /**
     * Stays empty if the extra is missing, and the request is still sent with it.
     */
    private var bookingId = ""

    override fun handleArguments(bundle: Bundle?) {
        super.handleArguments(bundle)
        view?.initViews()
        bookingId = bundle?.getString("extras_booking_id") ?: ""
        loadDetail()
    }


    private val callback = object : ResponseCallback {
        override fun onSuccess(response: Any?) {
            view?.let {
                val data = Gson().fromJson(
                    response.toString(),
                    BookingServiceDetailIntegration::class.java
                )
                it.showDetail(data)
            }
        }

        override fun onError(error: Int, message: String) {
            view?.let {
                it.showError(message)
            }
        }
    }

    fun loadDetail() {
        // Every load, refreshes included, sends the stored token and bookingId with the fixed
        // arguments 1 and 100, and reuses the same callback.
        remoteUseCase.postBookingServiceDetail(
            preferenceUtils.accessToken,
            bookingId,
            RequestBookingServiceDetail(1, 100),
            callback
        )

    }


}
