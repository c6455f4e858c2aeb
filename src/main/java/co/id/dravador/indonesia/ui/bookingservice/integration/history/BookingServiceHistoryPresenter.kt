/*
 * Fetches the user's motors and booking history through RemoteUseCase using the stored access
 * token. Each JSON response is parsed with Gson and passed to the attached view. The motor list is
 * requested once from handleArguments, right after the view builds its list. Booking history is
 * requested by the view on each resume.
 */
package co.id.dravador.indonesia.ui.bookingservice.integration.history

import android.os.Bundle
import app.data.request.BookingHistoryRequest
import app.data.model.ProfileMotorResponse
import app.booking.model.BookingServiceHistoryIntegration
import app.network.api.ResponseCallback
import app.remote.usecase.RemoteUseCase
import co.id.dravador.indonesia.ui.base.BasePresenter
import co.id.dravador.indonesia.utils.preferences.PreferenceStore
import com.google.gson.Gson

class BookingServiceHistoryPresenter(private val preferenceUtils: PreferenceStore, private val remoteUseCase: RemoteUseCase) : BasePresenter<BookingServiceHistoryView>() {

    /**
     * Holds the data list of the last parsed history response and is replaced on each success.
     */
    private var loadedHistory: List<Any>? = null

    private val userMotorsCallback = object : ResponseCallback {
        override fun onSuccess(response: Any?) {
            // The response is dropped when no view is attached, so nothing is shown after detach.
            view?.let { view ->
                val profileResponse = Gson().fromJson(
                    response.toString(),
                    ProfileMotorResponse::class.java
                )
                view.showBookings(profileResponse)
            }
        }
        override fun onError(code: Int, message: String) {
            view?.let {
                it.showError(message)
            }
        }
    }

    private val historyCallback = object : ResponseCallback {
        override fun onSuccess(response: Any?) {
            loadedHistory = Gson().fromJson(response.toString(), BookingServiceHistoryIntegration::class.java).data
            view?.onHistoryLoaded(loadedHistory)
        }
        override fun onError(code: Int, message: String) {
            view?.let {
                it.showError(message)
            }
        }
    }

    override fun handleArguments(arguments: Bundle?) {
        super.handleArguments(arguments)

        // Runs before subscribeHistory so that the adapter exists when the motor list arrives.
        view?.setupRecyclerView()
        subscribeHistory()
    }

    fun fetchBookingHistory() {
        val rq = BookingHistoryRequest("", "", "", 1, 100)
        remoteUseCase.postBookingHistoryList(
            preferenceUtils.getAccessToken(),
            rq,
            historyCallback
        )
    }

    fun subscribeHistory() {
        remoteUseCase.getUserMotorList(preferenceUtils.getAccessToken(), userMotorsCallback)
    }
}
