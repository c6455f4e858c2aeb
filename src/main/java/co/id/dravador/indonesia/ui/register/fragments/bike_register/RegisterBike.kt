/*
 * Fragment screen where the user enters one or more bikes for registration. onSetupFinished
 * creates a BikeRegisterAdapter with the injected presenter and seeds it with one empty ApiBody.
 * Barcode scans go through a dialog whose result is written into both the row's ApiBody and its
 * field. On next, every frame number is validated, then a confirm-selection dialog and a thank-you
 * dialog come before navigateNext, which receives the fragment tag and a copy of the motor list.
 */
package co.id.dravador.indonesia.ui.register.fragments.bike_register

import android.content.Context
import android.view.View
import android.widget.EditText
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import app.data.request.ApiBody
import butterknife.OnClick
import co.id.dravador.indonesia.R
import co.id.dravador.indonesia.ui.base.BaseFragment
import co.id.dravador.indonesia.ui.dialog.confirmdialog.ConfirmDialogFragment
import co.id.dravador.indonesia.ui.dialog.confirmselectiondialog.ConfirmSelectionDialogFragment
import co.id.dravador.indonesia.ui.register.RegisterNavigator
import co.id.dravador.indonesia.utils.extensions.getDrawableCompat
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import kotlinx.android.synthetic.main.register_bike_frag.*
import timber.log.Timber
import ui.barcode.dialog.BarcodeScanDialog

class RegisterBike : BaseFragment(), BikeRegisterView {

    /**
     * Set by AndroidSupportInjection in onAttach.
     */
    @Inject
    lateinit var registerBikePresenter: RegisterBikePresenter
    var navigator: RegisterNavigator? = null
    var adapter: BikeRegisterAdapter? = null
    /**
     * Sent under "fragment_tag" in both the back and next bundles.
     */
    val fragmentTag = "REGISTER_BIKE"

    override fun getLayoutResId(): Int {
        return R.layout.register_bike_frag
    }

    override fun initData() {
        registerBikePresenter.attachView(this)
        setPresenter(registerBikePresenter)
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so the presenter is set before later lifecycle
        // callbacks use it.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
        // If the host is not a RegisterNavigator, navigator stays null and the navigation calls
        // become no-ops through ?.
        if (context is RegisterNavigator) navigator = context
    }

    override fun setMenuVisibility(menuVisible: Boolean) {
        // Always passes true, whatever value is requested.
        super.setMenuVisibility(true)
    }

    override fun onSetupFinished() {
        rv_register_bike.layoutManager = LinearLayoutManager(context!!)
        adapter = BikeRegisterAdapter(context!!, registerBikePresenter) { motor, edt ->
            showBarcodeScanDialog(motor, edt)
        }
        rv_register_bike.adapter = adapter
        setupUI(register_bike_root_layout)
        // The adapter must already exist here because addEmptyMotor dereferences it with !!, so
        // the screen opens with exactly one empty row.
        addEmptyMotor()
    }

    @OnClick
    fun onClick(view: View) {
        when (view.id) {
            R.id.btn_back -> {
                navigator?.navigateBack(bundleOf("fragment_tag" to fragmentTag))
            }
            R.id.btn_next -> {
                // Navigation needs a passing validation and two confirmations: the selection
                // dialog and then the thank-you dialog.
                if (validateBikeData()) {
                    val title = getString(R.string.are_you_sure_the_data_entered_is_correct)
                    val icon = context?.let {
                        getDrawableCompat(it, R.drawable.ic_notification_black_without_bg)
                    }!!

                    val confirmDialog = ConfirmSelectionDialogFragment(
                        title,
                        icon,
                        object : ConfirmSelectionDialogFragment.ConfirmSelectionCallback {
                            override fun onConfirm() {
                                val msg = context?.getString(
                                    R.string.thank_you_for_registering_your_bike_nwe_will_notify_you_after_we_check_the_frame_number
                                )!!
                                val icn = context?.let { getDrawableCompat(it, R.drawable.ic_checked_green) }!!
                                ConfirmDialogFragment(msg, icn, object : ConfirmDialogFragment.ConfirmCallback {
                                    override fun onConfirm() {
                                        // The bundle carries a new ArrayList of the current motors
                                        // under the "motors" key.
                                        navigator?.navigateNext(bundleOf("fragment_tag" to fragmentTag, "motors" to ArrayList(getMotors())))
                                    }
                                }).show(fragmentManager!!, "fragTerms")
                            }
                        })
                    confirmDialog.show(parentFragmentManager, confirmDialog.tag)
                }
            }
        }
    }

    /**
     * A no-op callback for dialogs that only show information.
     */
    class EmptyConfirmListener : ConfirmDialogFragment.ConfirmCallback {
        override fun onConfirm() {

        }
    }

    fun showMessageDialog(message: String) {
        val icon = context?.let { getDrawableCompat(it, R.drawable.ic_close_with_bg_black) }!!
        ConfirmDialogFragment(message, icon, EmptyConfirmListener()).show(
            fragmentManager!!, "fragTerms"
        )
    }

    /**
     * Stops at the first failing motor, shows one message and returns false; for example, "" gives
     * the empty message, a 14-character number gives the length message, and 15 or more characters
     * pass.
     */
    private fun validateBikeData(): Boolean {
        Timber.d("BIKE DATA ${getMotors()}")
        getMotors().forEach { motor ->
            if (motor.frameNumber == "") {
                showMessageDialog(
                    context?.getString(
                        R.string.frm_number_cant_empty
                    )!!
                )
                return false
            }
            if (motor.frameNumber!!.length < 15) {
                showMessageDialog(
                    context?.getString(
                        R.string.minimum_input_18_char
                    )!!
                )
                return false
            }
        }
        return true
    }

    private fun showBarcodeScanDialog(motor: ApiBody, edt: EditText) {
        val prompt = context?.getString(R.string.there_was_a_problem_within_our_server_please_wait_and_press_resend_code_button_if_the_problems_is_persistent_please_reach_out_to_our_call_center)!!
        val callback = object : BarcodeScanDialog.ResultCallback {
            // Writes the scanned code to the model and the row's field; setText also fires that
            // row's TextWatcher, which writes the same value again.
            override fun onResult(code: String) {
                motor.frameNumber = code
                edt.setText(code)
                adapter?.notifyDataSetChanged()
            }
        }
        val dialog = BarcodeScanDialog(message = prompt, callback = callback)
        dialog.show(fragmentManager!!, "code")
    }

    private fun addEmptyMotor() {
        val emptyMotor = ApiBody()
        adapter!!.addMotor(emptyMotor)
    }

    /**
     * Returns a new list, but its elements are the same ApiBody objects the adapter holds, so
     * changing them changes the adapter's rows.
     */
    fun getMotors(): ArrayList<ApiBody> {
        val list = ArrayList<ApiBody>()
        for (motor in adapter!!.motors) {
            list.add(motor)
        }
        return list
    }
}
