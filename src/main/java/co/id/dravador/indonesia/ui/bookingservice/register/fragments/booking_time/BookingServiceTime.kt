/*
 * Shows the service time slots of the booking flow and reports the chosen slot to the hosting
 * BookingServiceNavigator. initData attaches the injected presenter. The presenter later calls
 * setupRecyclerView, fetches the slots and passes them to showBookingTimes, which filters them by
 * the selected date's day index before filling the adapter. A tapped row comes back through the
 * adapter callback, which stores its id and name. Next forwards those values, while Back returns
 * only the tag and two flags. setupRecyclerView must run before showBookingTimes, because the
 * adapter is lateinit.
 */
package co.id.dravador.indonesia.ui.bookingservice.register.fragments.booking_time

import android.content.Context
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.booking.model.BookingServiceTimeDetail
import app.booking.model.BookingServiceTimeModel
import butterknife.OnClick
import co.id.dravador.indonesia.R
import co.id.dravador.indonesia.ui.base.BaseFragment
import co.id.dravador.indonesia.ui.bookingservice.register.BookingServiceNavigator
import co.id.dravador.indonesia.utils.extensions.getDayOfWeekIndex
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import timber.log.Timber

class BookingServiceTime : BaseFragment(), BookingServiceTimeView {
  private val fragmentTag = "BOOKING_SERVICE_TIME"
  /**
   * Set only when the hosting context implements BookingServiceNavigator; otherwise Back and Next
   * clicks do nothing.
   */
  private var parentListener: BookingServiceNavigator? = null

  @Inject lateinit var bookingServiceDatePresenter: BookingServiceTimePresenter
  private lateinit var bookingServiceTimeListAdapter: BookingServiceTimeAdapter

  private var newsNotification = false
  private var ownBike = true
  /**
   * Next sends these defaults when no row has been tapped, and setSelectedTime falls back to them
   * when the tapped item is null.
   */
  private var serviceTimeId = "0"
  private var serviceTimeName = ""

  override fun onAttach(context: Context) {
    // The presenter is injected before super.onAttach, the order dagger-android uses for support
    // fragments.
    AndroidSupportInjection.inject(this)
    super.onAttach(context)
    if (context is BookingServiceNavigator) {
      parentListener = context
    }
  }

  override fun getLayoutResId(): Int {
    return R.layout.booking_service_time_frag
  }

  /**
   * The back result carries the tag and both flags but no time selection.
   */
  private fun buildResultBundle() = bundleOf(
    "fragment_tag" to fragmentTag,
    "news_notification" to newsNotification,
    "own_bike" to ownBike
  )

  override fun showError(message: String) {
  }

  override fun showBookingTimes(bookingServiceTime: BookingServiceTimeModel) {

    val timeData = bookingServiceTime.data
    val selectedDate = bookingServiceDatePresenter.getSelectedDate()
    // On day 7 only slots whose isSat flag is not "0" are listed
    if ((selectedDate.getDayOfWeekIndex()) == 7) {
      // This stays null when the response has no data, and the elvis operator below turns that
      // into an empty list. For items with isSat "1", "0" and null, the first and third are kept,
      // because a null isSat is not equal to "0".
      var completeTimeData: MutableList<BookingServiceTimeDetail?>? = null
      timeData?.let { data ->
        completeTimeData = mutableListOf<BookingServiceTimeDetail?>()
        data.forEach { d ->
          if (d?.isSat != "0") {
            completeTimeData?.add(d)
          }
        }
      }
      bookingServiceTimeListAdapter.setItems(completeTimeData ?: mutableListOf())
    } else bookingServiceTimeListAdapter.setItems(timeData ?: mutableListOf())
  }

  override fun setupRecyclerView() {
    // The double-bang operators require an attached fragment with a created view. The presenter
    // calls this from handleArguments.
    bookingServiceTimeListAdapter = BookingServiceTimeAdapter(context!!) { timeDetail ->
      setSelectedTime(timeDetail)
    }
    view!!.findViewById<RecyclerView>(R.id.rv_time_list).apply {
      layoutManager = LinearLayoutManager(context)
      adapter = bookingServiceTimeListAdapter
    }
  }

  private fun setSelectedTime(timeDetail: BookingServiceTimeDetail?) {
    // A null item resets the selection to the defaults "0" and "".
    serviceTimeId = timeDetail?.id ?: "0"
    serviceTimeName = timeDetail?.name ?: ""
    Timber.d("ASDSADSADS $timeDetail")
  }

  override fun setUserVisibleHint(isVisibleToUser: Boolean) {
    super.setUserVisibleHint(true)
  }

  override fun initData() {
    bookingServiceDatePresenter.attachView(this)
    setPresenter(bookingServiceDatePresenter)
  }

  @OnClick
  fun onClick(view: View) {
    when (view.id) {
      R.id.btnBack, R.id.llBack -> {
        parentListener?.navigateBack(buildResultBundle())
      }
      R.id.btnNext -> {
        // Only the Next route carries the selected slot's id and name.
        parentListener?.navigateForward(bundleOf(
          "fragment_tag" to fragmentTag,
          "service_time_id" to serviceTimeId,
          "service_time_name" to serviceTimeName
        ))
      }
      else -> {
      }
    }
  }

  fun getFragmentTag(): String {
    return fragmentTag
  }
}
