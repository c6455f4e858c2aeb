/*
 * Displays the details of one booked service and lets the user cancel it. initViews2 attaches the
 * injected presenter, which loads the booking and hands the parsed response to
 * showBookingServiceDetail. The cancel button opens a confirmation dialog whose confirm action
 * calls cancelBooking and shows a progress dialog. showError or showCancelSuccess later dismisses
 * that dialog, and a successful cancel leaves the screen through onBackPressed.
 */
package co.id.dravador.indonesia.ui.bookingservice.detail

import android.view.View
import android.widget.Toast
import app.booking.model.BookingServiceDetail2 as BookingServiceDetail
import butterknife.OnClick
import co.id.dravador.indonesia.R
import co.id.dravador.indonesia.ui.base.BaseActivity
import co.id.dravador.indonesia.ui.dialog.confirmselectiondialog.ConfirmSelectionDialogFragment
import co.id.dravador.indonesia.utils.extensions.formatDate
import co.id.dravador.indonesia.utils.extensions.getDrawableCompat
import co.id.dravador.indonesia.utils.extensions.makeGone
import co.id.dravador.indonesia.utils.extensions.makeVisible
import co.id.dravador.indonesia.utils.extensions.toDate
import javax.inject.Inject
import kotlinx.android.synthetic.main.booking_service_detail_act.*

class BookingServiceDetailActivity : BaseActivity(), BookingServiceDetailView {

    // lateinit, so it must be injected before initViews2 uses it, or access throws.
    @Inject
    lateinit var bookingServiceDetailPresenter: BookingServiceDetailPresenter

    override fun getLayoutResId(): Int = R.layout.booking_service_detail_act

    override fun initViews2() {
        // attachView makes this activity the presenter's view, so the presenter's response
        // callbacks can reach the show methods below.
        bookingServiceDetailPresenter.attachView(this)
        setPresenter(bookingServiceDetailPresenter)

    }


    override fun showBookingServiceDetail(response: BookingServiceDetail) {

        // Parses the date as "yyyy-MM-dd" and reformats it with the full weekday and month names;
        // if the date is missing or can't be parsed, the text is left empty.
        tvDate.text = response.data?.serviceDate?.toDate("yyyy-MM-dd")
            ?.formatDate("EEEE, dd MMMM yyyy")
        // Only the time falls back to "-"; the other fields show empty text when null.
        tvTime.text = response.data?.serviceTime ?: "-"
        tvMotorType.text = response.data?.motorName
        tvMotorFrame.text = response.data?.frmNum
        tvMotorMileage.text = response.data?.milage
        tvDealerAddress.text = response.data?.address
        tvDealerName.text = response.data?.dealerName
        tvNote.text = response.data?.note
        // Hidden by default and shown again only for status "3" below.
        llCancellation.makeGone()
        // The string template prints "null" for a missing part, so two absent names give "null
        // null".
        tvName.text = "${response.data?.fname} ${response.data?.lname}"
        // For example, phoneCountry "62" and phone "81234" give "+6281234".
        tvPhone.text = "+${response.data?.phoneCountry}${response.data?.phone}"

        // Status "0" shows the cancel button; this method never hides it, so for other statuses
        // the layout's own visibility applies.
        if (response.data?.status == "0") {
            btn_cancel.visibility = View.VISIBLE
        }
        if (response.data?.status == "3") {
            llCancellation.makeVisible()

            tvCancellationNote.text = response.data?.cancellationNote
        }

        // A null service type falls back to "1"; any id other than "1" to "3" leaves tvServiceType
        // unchanged.
        when (response.data?.serviceTypeId ?: "1") {
            "1" -> tvServiceType.text = "Kupon Service Gratis"
            "2" -> tvServiceType.text = "Service Rutin"
            "3" -> tvServiceType.text = "Pelayanan Lainnya"
        }

    }

    override fun showDetailLayout() {
        setupUI(booking_service_detail_root_layout)
    }

    // Dismisses the progress dialog shown after cancel confirmation; load errors come here too.
    override fun showError(message: String) {
        dismissProgressDialog()
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    override fun showCancelSuccess(message: String) {
        dismissProgressDialog()
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        onBackPressed()
    }


    // ButterKnife binds both ids to this one handler.
    @OnClick(R.id.llBack, R.id.btn_cancel)
    fun onClick(view: View) {
        when (view.id) {

            R.id.llBack -> onBackPressed()

            R.id.btn_cancel -> {
                // The icon is force-unwrapped, so the drawable must resolve.
                val dialog = ConfirmSelectionDialogFragment(
                    getString(R.string.cancel_booking_alert),
                    getDrawableCompat(R.drawable.ic_notification_black_without_bg)!!,
                    object : ConfirmSelectionDialogFragment.ConfirmSelectionCallback {
                        override fun onConfirm() {
                            bookingServiceDetailPresenter.cancelBooking()
                            // Progress is shown after the request starts; showError or
                            // showCancelSuccess dismisses it.
                            showProgressDialog()
                        }

                    }
                )

                dialog.show(supportFragmentManager, dialog.tag)
            }

        }
    }


}
