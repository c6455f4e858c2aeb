/*
 * Fetches the service time slots and pushes them to the attached view. handleArguments first has
 * the view set up its list. It then stores "service_date" from the bundle, using an empty string
 * if the key is missing, and requests the slots with the stored access token. On success the
 * response text is parsed with Gson into a BookingServiceTimeModel. The fragment reads
 * selectedDate back to filter the slots.
 */
package co.id.dravador.indonesia.ui.bookingservice.register.fragments.booking_time

import android.os.Bundle
import app.booking.model.BookingServiceTimeModel
import app.network.api.ResponseCallback
import app.remote.usecase.RemoteUseCase
import co.id.dravador.indonesia.data.local.login.UserLoginRepository
import co.id.dravador.indonesia.data.local.dao.profile.ProfileRepository
import co.id.dravador.indonesia.ui.base.BasePresenter
import co.id.dravador.indonesia.utils.preferences.PreferenceStore
import com.google.gson.Gson
import javax.inject.Inject

class BookingServiceTimePresenter
@Inject constructor(
  private val preferenceUtils: PreferenceStore,
  userdataHelper: UserLoginRepository,
  profileDataHelper: ProfileRepository,
  private val remoteUseCase: RemoteUseCase)
  : BasePresenter<BookingServiceTimeView>() {
  private var selectedDate = ""

  private val listener = object : ResponseCallback {
    override fun onSuccess(value: Any?) {
      // If no view is attached, the response is neither parsed nor shown.
      view?.run {
        val data = Gson().fromJson(value.toString(), BookingServiceTimeModel::class.java)
        showBookingTimes(data)
      }

    }

    override fun onError(code: Int, message: String) {
      view?.showError(message)
    }
  }

  private fun requestBookingTimes() {
    remoteUseCase.getBookingServiceTime(
      preferenceUtils.accessToken,
      listener
    )
  }

  override fun handleArguments(bundle: Bundle?) {
    super.handleArguments(bundle)
    // This runs before the request, so the adapter exists when the results arrive.
    view?.setupRecyclerView()
    // The date is stored before the request, so getSelectedDate already returns it when
    // showBookingTimes runs.
    selectedDate = bundle?.getString("service_date") ?: ""
    requestBookingTimes()
  }

  fun getSelectedDate(): String {
    return selectedDate
  }
}
