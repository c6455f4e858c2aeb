/*
 * Fragment step of the booking flow where the user picks one of their motors. Its presenter is
 * injected, attached in initData, and fills the list. Tapping a row comes back through
 * processMotorSelection, which either asks for confirmation in a dialog or moves on at once.
 * Forward and back navigation go to the host activity through registerListener, but only when the
 * host implements BookingServiceNavigator.
 */
package co.id.dravador.indonesia.ui.bookingservice.register.fragments.booking_motor_selection

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import app.data.model.ProfileMotorResponse
import butterknife.OnClick
import co.id.dravador.indonesia.R
import co.id.dravador.indonesia.ui.base.BaseFragment
import co.id.dravador.indonesia.ui.bookingservice.register.BookingServiceNavigator
import co.id.dravador.indonesia.ui.dialog.confirmselectiondialog.ConfirmSelectionDialogFragment
import co.id.dravador.indonesia.utils.extensions.getDrawableCompat
import co.id.dravador.indonesia.utils.extensions.makeGone
import co.id.dravador.indonesia.utils.extensions.makeVisible
import com.google.android.material.snackbar.Snackbar
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import kotlinx.android.synthetic.main.booking_service_motortype_frag.*

class BookingServiceMotorType : BaseFragment(), BookingServiceMotorView {

    @Inject
    lateinit var bookingServicePresenter: BookingServiceMotorPresenter
    private lateinit var motorListAdapter: MotorListAdapter
    private var motorSelected: Boolean = false
    val fragmentTag = "BOOKING_SERVICE_MOTOR_TYPE"
    var registerListener: BookingServiceNavigator? = null
        private set

    override fun getLayoutResId(): Int {
        return R.layout.booking_service_motortype_frag
    }

    private fun createResultArguments(): Bundle {
        return bundleOf(
                "fragment_tag" to fragmentTag,
                "user_motor_id" to motorSelected
        )
    }

    // Rows with status "0" or "2" open a confirmation dialog and move on only when the user
    // confirms; any other status moves on at once. Both paths send the same four keys. For rows
    // the adapter rebuilt, user_motor_name holds the frame number.
    private fun processMotorSelection(it: ProfileMotorResponse.ProfileMotorData) {
        if ( it.status == "2" || it.status == "0") {
            // Unverified or rejected motors need an explicit confirmation before continuing
            val drawable = context?.let { ctx ->
                getDrawableCompat(
                        ctx,
                        R.drawable.ic_notification_black_without_bg)
            }!!
            val message = getString(R.string.motor_not_verified_continue_service)
            val dialog = ConfirmSelectionDialogFragment(message, drawable,
                    object : ConfirmSelectionDialogFragment.ConfirmSelectionCallback {
                        override fun onConfirm() {
                            registerListener?.navigateForward(bundleOf(
                                    "fragment_tag" to fragmentTag,
                                    "user_motor_id" to it.userMotorId,
                                    "user_frame_motor" to it.frmNum,
                                    "user_motor_name" to it.motorName
                            ))
                        }
                    })
            dialog.show(childFragmentManager, dialog.tag)
        } else {
            registerListener?.navigateForward(bundleOf(
                    "fragment_tag" to fragmentTag,
                    "user_motor_id" to it.userMotorId,
                    "user_frame_motor" to it.frmNum,
                    "user_motor_name" to it.motorName
            ))
        }

    }

    override fun onAttach(context: Context) {
        // Dagger injects the presenter before super.onAttach, which is the order dagger-android
        // expects for fragments.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
        // If the host does not implement BookingServiceNavigator, registerListener stays null and
        // every navigation call here does nothing.
        if (context is BookingServiceNavigator) {
            this.registerListener = context
        }
    }

    override fun setupMotorList() {
        // The adapter gets processMotorSelection as its row click handler. context!! requires the
        // fragment to be attached.
        motorListAdapter = MotorListAdapter(this.context!!, ::processMotorSelection)
        rv_bike_list.run { 
            this.layoutManager = LinearLayoutManager(context)
            this.adapter = motorListAdapter
        }
    }

    override fun showMessage(message: String) {
        Snackbar.make(register_user_detail_root_layout, message, Snackbar.LENGTH_SHORT).show()
    }

    override fun setUserVisibleHint(isLoading: Boolean) {
        super.setUserVisibleHint(true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // An empty data list swaps the scroll view for the no-data layout. Otherwise the adapter
    // filters and rebuilds the entries before they are shown.
    override fun showMotorList(profileMotor: ProfileMotorResponse) {
        if (profileMotor.data.isEmpty()) {
            scrollView.makeGone()
            ll_booking_service_nodata.makeVisible()
        } else {
            motorListAdapter.updateMotors(profileMotor.data)
            scrollView.makeVisible()
            ll_booking_service_nodata.makeGone()
        }
    }

    override fun initData() {
        // Attaching the view lets presenter callbacks reach this fragment, and setPresenter hands
        // the presenter to the base fragment.
        bookingServicePresenter.attachView(this)
        setPresenter(bookingServicePresenter)
    }

    @OnClick(R.id.btnBack, R.id.llBack)
    fun onClick(view: View) {
        // Both back controls send the same bundle from createResultArguments.
        when (view.id) {
            R.id.btnBack -> registerListener?.navigateBack(createResultArguments())
            R.id.llBack -> registerListener?.navigateBack(createResultArguments())
        }
    }
}
