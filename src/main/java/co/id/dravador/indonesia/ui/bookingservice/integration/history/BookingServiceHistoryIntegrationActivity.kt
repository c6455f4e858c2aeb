/*
 * Screen listing the user's motors. The presenter is attached in initViews2 and builds the list
 * through setupRecyclerView. It reports back through showBookings or showError, which switch
 * between the list and the empty-state layout. Tapping a row opens the detail screen with that
 * motor's frame number, and every onResume asks the presenter for booking history.
 */
package co.id.dravador.indonesia.ui.bookingservice.integration.history

import android.content.Intent
import android.os.Build
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.data.model.ProfileMotorResponse
import app.data.model.ProfileMotorResponse.ProfileMotorData
import butterknife.OnClick
import co.id.dravador.indonesia.R
import co.id.dravador.indonesia.ui.base.BaseActivity
import co.id.dravador.indonesia.ui.bookingservice.integration.detail.BookingServiceDetailIntegrationActivity
import co.id.dravador.indonesia.utils.extensions.makeGone
import co.id.dravador.indonesia.utils.extensions.makeVisible
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject
import kotlinx.android.synthetic.main.booking_service_history_integration_act.*

class BookingServiceHistoryIntegrationActivity : BaseActivity(), BookingServiceHistoryView {

    @Inject
    lateinit var bookingServiceHistoryPresenter : BookingServiceHistoryPresenter

    private lateinit var bookingServiceHistoryAdapter : BookingServiceHistoryAdapter

    override fun getLayoutResId(): Int {
        return R.layout.booking_service_history_integration_act
    }

    override fun initViews2() {
        bookingServiceHistoryPresenter.attachView(this)
        super.setPresenter(bookingServiceHistoryPresenter)
    }

    override fun setupRecyclerView() {
        // Must be created before showBookings calls setItems, because the adapter is lateinit and
        // would throw if read first.
        bookingServiceHistoryAdapter = BookingServiceHistoryAdapter(this) {
            startDetailActivity(it)
        }

        rv_booking_service.run {
            layoutManager = LinearLayoutManager(this@BookingServiceHistoryIntegrationActivity)
            adapter = bookingServiceHistoryAdapter
        }

    }

    private fun startDetailActivity(data: ProfileMotorData) {
        // The frame number is sent under the booking id key, and a null frame number becomes an
        // empty string.
        val init: Intent.() -> Unit = {
            putExtra("extras_booking_id", data.frmNum.orEmpty())
        }
        val intent = Intent(this, BookingServiceDetailIntegrationActivity::class.java)
        intent.init()
        // The overload taking an options Bundle exists from API 16 on, and a negative request code
        // means no result comes back to this activity.
        if (Build.VERSION.SDK_INT >= 16) {
            startActivityForResult(intent, -1, null)
        } else {
            startActivityForResult(intent, -1)
        }
    }

    override fun showError(message: String) {
        // Stops the pull-to-refresh spinner and swaps the list for the empty-state layout, so an
        // error looks like an empty list plus a snackbar.
        swipe_refresh.isRefreshing = false
        Snackbar.make(booking_service_root_layout, message, Snackbar.LENGTH_SHORT).show()
        ll_booking_service_nodata.makeVisible()
        linearLayout3.makeGone()
    }

    override fun showBookings(profileMotor: ProfileMotorResponse) {
        // An empty data list leaves the adapter's old items in place but hides them behind the
        // empty-state layout.
        if (profileMotor.data.isEmpty()) {
            linearLayout3.makeGone()
            ll_booking_service_nodata.makeVisible()
        } else {
            bookingServiceHistoryAdapter.setItems(profileMotor.data)
            linearLayout3.makeVisible()
            ll_booking_service_nodata.makeGone()
        }
    }

    override fun onHistoryLoaded(historyList: List<Any>?) {
    }

    @OnClick(R.id.llBack)
    fun onClick(view: View) {
        when (view.id) {
            R.id.llBack -> {
                onBackPressed()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        bookingServiceHistoryPresenter.fetchBookingHistory()
    }
}
