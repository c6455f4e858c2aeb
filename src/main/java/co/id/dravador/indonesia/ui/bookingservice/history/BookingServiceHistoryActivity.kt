/*
 * Shows the signed-in user's booking service history as a list and opens a detail screen for a
 * tapped entry. initViews2 attaches this activity to the presenter and registers the presenter
 * with the base activity. The presenter then calls setupList, which creates the adapter, and
 * starts a load. Results come back through showBookings or showError, which stop the refresh
 * spinner and switch between the list container and the no-data panel. Loads also run on every
 * onResume and on swipe-to-refresh.
 */
package co.id.dravador.indonesia.ui.bookingservice.history

import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.booking.model.BookingServiceHistory.BookingServiceDetail as Detail2
import app.resource.ResourceIds
import butterknife.OnClick
import co.id.dravador.indonesia.R
import co.id.dravador.indonesia.ui.base.BaseActivity
import co.id.dravador.indonesia.ui.bookingservice.detail.BookingServiceDetailActivity
import co.id.dravador.indonesia.utils.extensions.makeGone
import co.id.dravador.indonesia.utils.extensions.makeVisible
import com.google.android.material.snackbar.Snackbar

class BookingServiceHistoryActivity : BaseActivity(), BookingServiceHistoryView {

    /**
     * Must be assigned before initViews2 runs, because it is used there; nothing in this class
     * assigns it.
     */
    lateinit var bookingServiceHistoryPresenter: BookingServiceHistoryPresenter

    /**
     * Created in setupList, so setupList has to run before showBookings reaches setItems.
     */
    private lateinit var bookingServiceHistoryAdapter: BookingServiceHistoryAdapter

    override fun getLayoutResId() = R.layout.booking_service_history_act

    override fun initViews2() {
        // The view is attached before the presenter is handed to the base class, so the presenter
        // has a view by the time its callbacks run.
        bookingServiceHistoryPresenter.attachView(this)
        super.setPresenter(bookingServiceHistoryPresenter)
    }

    override fun setupList() {
        // Each row tap passes that row's detail to openDetail.
        bookingServiceHistoryAdapter = BookingServiceHistoryAdapter(this@BookingServiceHistoryActivity) { openDetail(detail = it)}

        findViewById<RecyclerView>(ResourceIds.rv_booking_service).apply {
            layoutManager = LinearLayoutManager(this@BookingServiceHistoryActivity)
            adapter = this@BookingServiceHistoryActivity.bookingServiceHistoryAdapter
        }

        findViewById<SwipeRefreshLayout>(ResourceIds.swipe_refresh).run {
            // A pull reloads and keeps the spinner on until showBookings or showError turns it
            // off.
            setOnRefreshListener {
                bookingServiceHistoryPresenter.loadBookings()
                findViewById<SwipeRefreshLayout>(ResourceIds.swipe_refresh).run {
                    isRefreshing = true
                }
            }
        }
    }

    override fun showBookings(list: List<Detail2>?) {
        findViewById<SwipeRefreshLayout>(ResourceIds.swipe_refresh).run {
            isRefreshing = false
        }
        // A null list throws here because of the !! assertion. An empty list hides the list
        // container and shows the no-data panel instead.
        if (list!!.isEmpty()) {
            findViewById<LinearLayout>(ResourceIds.linearLayout3).makeGone()
            findViewById<LinearLayout>(ResourceIds.ll_booking_service_nodata).makeVisible()
        } else {
            // The adapter is only updated when there are rows. After an earlier result of 3 rows
            // and then an empty one, the adapter still holds 3 rows, but their container is
            // hidden.
            bookingServiceHistoryAdapter.setItems(list)
            findViewById<LinearLayout>(ResourceIds.linearLayout3).makeVisible()
            findViewById<LinearLayout>(ResourceIds.ll_booking_service_nodata).makeGone()
        }
    }

    override fun showError(message: String) {
        findViewById<SwipeRefreshLayout>(ResourceIds.swipe_refresh).run {
            isRefreshing = false
        }

        // On an error the message appears in a short snackbar on the root layout, and the screen
        // switches to the no-data panel.
        Snackbar.make(findViewById<ConstraintLayout>(ResourceIds.booking_service_root_layout), message, Snackbar.LENGTH_SHORT).show()
        findViewById<LinearLayout>(ResourceIds.ll_booking_service_nodata).makeVisible()
        findViewById<LinearLayout>(ResourceIds.linearLayout3).makeGone()
    }

    private fun openDetail(detail: Detail2) {
        val intent = Intent(this, BookingServiceDetailActivity::class.java)
        // A null id is sent as an empty string under the extras_booking_id key.
        intent.putExtra("extras_booking_id", detail.id ?: "")
        // A negative request code means no result is delivered back
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            startActivityForResult(intent, -1, null)
        } else {
            startActivityForResult(intent, -1)
        }
    }

    /**
     * Bound to the back control. The when handles only llBack, so any other id does nothing.
     */
    @OnClick(R.id.llBack)
    fun onClick(it: View) {
        when (it.id) {
            R.id.llBack -> {
                onBackPressed()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so returning from the detail screen shows fresh data.
        bookingServiceHistoryPresenter.loadBookings()
    }

}
