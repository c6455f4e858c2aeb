/*
 * Loads one booking's details and cancels that booking on request, reporting results to
 * BookingServiceDetailView. handleArguments reads the id from the "extras_booking_id" extra, keeps
 * it, and starts the detail request. cancelBooking sends the same stored id with the saved access
 * token. Both requests go through RemoteUseCase with a ResponseCallback that forwards to the view
 * only while one is attached.
 */
package co.id.dravador.indonesia.ui.bookingservice.detail

import android.os.Bundle
import app.booking.model.BookingServiceDetail2 as BookingServiceDetail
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
) : BasePresenter<BookingServiceDetailView>() {

    /**
     * Empty until handleArguments runs; a missing extra also leaves it empty, and cancelBooking
     * sends whatever value it holds.
     */
    private var bookingId = ""


    private val detailCallback = object : ResponseCallback {
        override fun onSuccess(data: Any?) {
            // The response's toString() is parsed as JSON, so data must render as the JSON text of
            // a BookingServiceDetail2.
            view?.showBookingServiceDetail(
                Gson().fromJson(
                    data.toString(),
                    BookingServiceDetail::class.java
                )
            )
        }

        override fun onError(code: Int, message: String) {
            view?.showError(message)
        }
    }

    private val cancelCallback = object : ResponseCallback {
        override fun onSuccess(data: Any?) {
            view?.showCancelSuccess("Success Cancel Booking")
        }

        override fun onError(code: Int, message: String) {
            view?.showError(message)
            // A 401 also goes to the base view's onError with an empty message, after the toast.
            if (code == 401) {
                view?.onError("")
            }
        }
    }

    override fun handleArguments(arg: Bundle?) {
        super.handleArguments(arg)
        // The layout is set up before the request goes out.
        view?.showDetailLayout()
        bookingId = arg?.getString("extras_booking_id") ?: ""
        fetchBookingDetail(bookingId)
    }

    fun fetchBookingDetail(bookingId: String) {
        // The request goes through remoteUseCase.deleteNotification with the token and id, and its
        // result arrives in detailCallback.
        return remoteUseCase.deleteNotification(
            preferenceUtils.accessToken,
            bookingId,
            detailCallback
        )
    }

    fun cancelBooking() {
        return remoteUseCase.cancelBookingService(
            preferenceUtils.accessToken,
            bookingId,
            cancelCallback
        )
    }

}
