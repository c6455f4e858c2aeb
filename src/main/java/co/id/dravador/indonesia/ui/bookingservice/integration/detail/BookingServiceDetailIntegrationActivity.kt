/*
 * Lists a booking's service history as the view side of BookingServiceDetailPresenter. initViews2
 * attaches the presenter. The presenter's handleArguments then calls initViews and only afterwards
 * loads, so the adapter and refresh listener exist before showDetail or showError runs. Each
 * result switches which of linearLayout3, llDetailEmpty and ll_booking_service_nodata is visible.
 */
package co.id.dravador.indonesia.ui.bookingservice.integration.detail

import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import app.booking.model.BookingServiceDetailIntegration
import butterknife.OnClick
import co.id.dravador.indonesia.R
import co.id.dravador.indonesia.ui.base.BaseActivity
import co.id.dravador.indonesia.utils.extensions.makeGone
import co.id.dravador.indonesia.utils.extensions.makeVisible
import com.google.android.material.snackbar.Snackbar
import kotlinx.android.synthetic.main.booking_service_detail_integration_act.*

class BookingServiceDetailIntegrationActivity : BaseActivity(), BookingServiceDetailView {

    override fun getLayoutResId() = R.layout.booking_service_detail_integration_act

    // Not assigned in this class; it must be set before initViews2 runs, or the lateinit access
    // throws.
    lateinit var bookingServiceDetailPresenter: BookingServiceDetailPresenter

    private lateinit var bookingServiceDetailIntegrationAdapter: BookingServiceDetailAdapter

    override fun initViews2() {
        bookingServiceDetailPresenter.attachView(this)
        setPresenter(bookingServiceDetailPresenter)
    }

    override fun initViews() {
        setupUI(booking_service_detail_root_layout)

        // Row clicks only print "Clicked" to standard output.
        bookingServiceDetailIntegrationAdapter = BookingServiceDetailAdapter(this) {
            System.out.print("Clicked")
        }

        rv_booking_service.layoutManager = LinearLayoutManager(this)
        rv_booking_service.adapter = bookingServiceDetailIntegrationAdapter

        // Reloads with the bookingId the presenter already holds; showDetail or showError turns
        // the spinner off.
        swipe_refresh.setOnRefreshListener {
            bookingServiceDetailPresenter.loadDetail()
            swipe_refresh.isRefreshing = true
        }

    }

    override fun showDetail(bookingServiceDetail: BookingServiceDetailIntegration) {
        swipe_refresh.isRefreshing = false
        // Null or empty data shows only the empty state; the adapter keeps its previous rows, and
        // ll_booking_service_nodata is left as it was.
        if (bookingServiceDetail.data.isNullOrEmpty()) {
            linearLayout3.makeGone()
            llDetailEmpty.makeVisible()
        } else {
            bookingServiceDetail.data?.let { bookingServiceDetailIntegrationAdapter.setItems(it as List<BookingServiceDetailIntegration.ServiceHistory>) }
            linearLayout3.makeVisible()
            ll_booking_service_nodata.makeGone()
            llDetailEmpty.makeGone()
        }

    }

    // Reports the message twice, as a toast and as a snackbar, then swaps the list for the no-data
    // layout.
    override fun showError(message: String) {
        dismissProgressDialog()
        swipe_refresh.isRefreshing = false
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        Snackbar.make(
            booking_service_detail_root_layout,
            message,
            Snackbar.LENGTH_SHORT
        ).show()

        ll_booking_service_nodata.makeVisible()
        linearLayout3.makeGone()
    }

    @OnClick(R.id.llBack)
    fun onClick(view: View) {
        // ButterKnife routes the llBack click here; the id check ignores any other view.
        if (view.id == R.id.llBack) {
            onBackPressed()
        }
    }
}
