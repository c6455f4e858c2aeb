/*
 * A fragment that shows a read-only summary of a service booking and lets the user step back, or
 * confirm and step forward. The injected presenter holds the booking and profile data. initData
 * attaches this fragment as the presenter's view, and once the profile arrives the presenter calls
 * showBookingDetails to fill the screen. Back taps, and a confirmed Next, hand a fresh bundle to
 * the host navigator that onAttach captures.
 */
package co.id.dravador.indonesia.ui.bookingservice.register.fragments.booking_detail

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import butterknife.OnClick
import co.id.dravador.indonesia.R
import co.id.dravador.indonesia.ui.base.BaseFragment
import co.id.dravador.indonesia.ui.bookingservice.register.BookingServiceNavigator
import co.id.dravador.indonesia.ui.dialog.confirmselectiondialog.ConfirmSelectionDialogFragment
import co.id.dravador.indonesia.utils.extensions.formatDate
import co.id.dravador.indonesia.utils.extensions.getDrawableCompat
import co.id.dravador.indonesia.utils.extensions.toDate
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import kotlinx.android.synthetic.main.booking_service_detail_frag.*

class BookingServiceDetail @Inject constructor() : BaseFragment(), BookingServiceDetailView {

    @Inject
    lateinit var bookingServiceDatePresenter: BookingServiceDetailPresenter

    var registerListener: BookingServiceNavigator? = null
        private set
    override fun getLayoutResId(): Int = R.layout.booking_service_detail_frag
    // Sent as "fragment_tag" in each navigation bundle.
    val screenTag: String = "BOOKING_SERVICE_DETAIL"

    // Neither this flag nor ownBike is changed in this class, so every bundle carries these
    // starting values.
    private var newsNotification: Boolean = false
    private var ownBike: Boolean = true

    override fun onAttach(context: Context) {
        // Fills the lateinit presenter field, which initData needs before it can attach the view.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
        // If the host does not implement the navigator, the listener stays null and every
        // navigation tap does nothing.
        if (context is BookingServiceNavigator) registerListener = context
    }

    // Always reports the menu as visible, whatever is requested
    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(true)
    }

    override fun initData() {
        bookingServiceDatePresenter.attachView(this)
        super.setPresenter(bookingServiceDatePresenter)
    }

    // btnBack and llBack act the same way, while Next asks for confirmation first.
    @OnClick(R.id.btnBack, R.id.btnNext, R.id.llBack)
    fun onClick(view: View) {
        when (view.id) {
            R.id.btnBack -> {
                registerListener?.navigateBack(buildBookingBundle())
            }
            R.id.btnNext -> {
                // Navigation waits for the dialog's onConfirm. The bundle is built at that moment,
                // so it carries the note as edited up to the confirmation.
                val confirmFragment = ConfirmSelectionDialogFragment(
                    this@BookingServiceDetail.getString(R.string.are_you_sure_the_data_entered_is_correct),
                    context?.let { getDrawableCompat(it, R.drawable.ic_notification_black_without_bg) }!!,
                    object : ConfirmSelectionDialogFragment.ConfirmSelectionCallback {
                        override fun onConfirm() {
                            registerListener?.navigateForward(buildBookingBundle())
                        }
                    }
                )
                confirmFragment.show(fragmentManager!!, confirmFragment.tag)
            }
            R.id.llBack -> {
                registerListener?.navigateBack(buildBookingBundle())
            }
        }
    }

    override fun showBookingDetails() {

        // Setup data

        tvDate.text = bookingServiceDatePresenter.bookingData.serviceDate?.toDate("yyyy-MM-dd")?.formatDate("EEEE, dd MMMM yyyy")
        // A missing time is shown as "-".
        tvTime.text = "${bookingServiceDatePresenter.bookingData.serviceTime ?: "-"}"
        tvName.text = bookingServiceDatePresenter.profileData.name ?: ""
        tvPhone.text = bookingServiceDatePresenter.profileData.phone ?: ""
        tvDealerName.text = bookingServiceDatePresenter.bookingData.dealerName.toString()
        tvDealerAddress.text = bookingServiceDatePresenter.bookingData.dealerAddress.toString()
        tvMotorType.text = bookingServiceDatePresenter.bookingData.motorName.toString()
        // The note is pre-filled, so the bundle sends it back unchanged unless the user edits it.
        edt_note.setText(bookingServiceDatePresenter.bookingData.note)
        tvFrameNumber.text = bookingServiceDatePresenter.bookingData.motorFrame
        updateServiceType()

    }

    fun updateServiceType() {
        // A null id counts as 1, the free coupon. Any id other than 1, 2 or 3 leaves the text as
        // it was.
        when (bookingServiceDatePresenter.bookingData.serviceTypeId ?: 1) {
            1 -> tvServiceType.text = getString(R.string.free_service_coupon)
            2 -> tvServiceType.text = getString(R.string.regular_service)
            3 -> tvServiceType.text = getString(R.string.other_service)
        }
    }

    private fun buildBookingBundle() : Bundle {
        // Built fresh on each call, with the note taken from the edit box's current text.
        return bundleOf("fragment_tag" to screenTag,
            "news_notification" to newsNotification,
            "own_bike" to ownBike,
            "note" to edt_note.text.toString())

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
