/*
 * Fetches booking history through the remote use case, using the stored access token and a fixed
 * request, and passes the parsed rows to the attached view. The callback turns the response text
 * into a BookingServiceHistory with Gson and forwards its data list, or forwards the error
 * message. handleArguments first prepares the view's list and then performs the first load.
 */
package co.id.dravador.indonesia.ui.bookingservice.history

import android.os.Bundle
import app.booking.model.BookingServiceHistory
import app.booking.model.BookingServiceHistory.BookingServiceDetail as Detail2
import app.data.request.BookingHistoryRequest
import app.network.api.ResponseCallback
import app.remote.usecase.RemoteUseCase
import co.id.dravador.indonesia.ui.base.BasePresenter
import co.id.dravador.indonesia.utils.preferences.PreferenceStore
import com.google.gson.Gson

class BookingServiceHistoryPresenter(
    private val preferenceUtils: PreferenceStore,
    private val remoteUseCase: RemoteUseCase
) : BasePresenter<BookingServiceHistoryView>() {

    /**
     * Holds the most recently parsed list.
     */
    private var bookings: List<Detail2>? = null
    private val callback = object : ResponseCallback {
        override fun onSuccess(data: Any?) {
            // The response object's toString output must be the JSON text, because Gson parses
            // that string.
            bookings = Gson().fromJson(data.toString(), BookingServiceHistory::class.java).data
            // When no view is attached, the result is not shown.
            view?.showBookings(bookings)
        }

        override fun onError(code: Int, message: String) {
            view?.showError(message)
        }
    }

    override fun handleArguments(bundle: Bundle?) {
        super.handleArguments(bundle)
        // setupList comes before loadBookings so the adapter exists before any result arrives.
        view?.setupList()
        loadBookings()
    }

    fun loadBookings() {
        // Always requests page 1 with a page size of 100. No later pages are requested.
        val request = BookingHistoryRequest(
            bookingId = "",
            status = "",
            vin = "",
            pageIndex = 1,
            pageSize = 100
        )
        remoteUseCase.postBookingHistory(preferenceUtils.accessToken, request, callback)
    }
}
