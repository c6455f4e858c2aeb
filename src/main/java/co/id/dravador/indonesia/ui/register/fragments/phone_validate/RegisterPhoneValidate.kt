/*
 * Drives the phone verification step of registration. Six single-character fields collect a code
 * that the injected presenter checks, and the presenter answers through the PhoneValidateView
 * callbacks, which reset the next button, show a status line or an error dialog, or navigate on
 * success. When the view is ready, a 60-second resend countdown starts, and a code is requested
 * unless a saved isVerifying flag says one is already in flight. The countdown is paused by
 * setting isCounting, which makes the next tick store the time left and cancel; resumeCountdown
 * later rebuilds a timer from remainingMillis. OtpWatcher moves focus between the fields and
 * styles the next button.
 */
package co.id.dravador.indonesia.ui.register.fragments.phone_validate

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import butterknife.OnClick
import co.id.dravador.indonesia.R
import co.id.dravador.indonesia.ui.base.BaseFragment
import co.id.dravador.indonesia.ui.dialog.confirmdialog.ConfirmDialogFragment
import co.id.dravador.indonesia.ui.register.RegisterNavigator
import co.id.dravador.indonesia.utils.extensions.getColorCompat
import co.id.dravador.indonesia.utils.extensions.getDrawableCompat
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import kotlinx.android.synthetic.main.register_phone_validate_frag.*
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

class RegisterPhoneValidate : BaseFragment(), PhoneValidateView {

    override fun getLayoutResId(): Int = R.layout.register_phone_validate_frag

    @Inject
    lateinit var registerPhoneValidatePresenter: PhoneValidatePresenter

    /**
     * Sent as fragment_tag in every bundle passed to the navigator, both on forward navigation and
     * on back navigation.
     */
    val fragmentTag = "REGISTER_PHONE_VALIDATE"

    private val verifyInProgressKey = "key_verify_in_progress"
    /**
     * True from the moment a code is requested until showError or showSuccess clears it; it is
     * saved across recreation so that onViewReady does not request a second code.
     */
    private var isVerifying: Boolean = false

    private var otpCode = ""

    /**
     * Set in onAttach only when the host activity implements RegisterNavigator; while it is null,
     * every navigation call is skipped.
     */
    var listener: RegisterNavigator? = null
        private set

    override fun initData() {
        registerPhoneValidatePresenter.attachView(this)
        super.setPresenter(registerPhoneValidatePresenter)
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so that the presenter field is already set when
        // base-class setup runs.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
        if (context is RegisterNavigator) {
            listener = context
        }
    }

    /**
     * Each time the view is ready, the 60-second countdown restarts; a new code is requested only
     * when no verification was in progress.
     */
    override fun onViewReady() {
        startCountdown()
        Timber.d("IS IN PROGEESS $isVerifying")
        if (!isVerifying) {
            requestNewOtp()
        }
    }

    /**
     * Copies the first six characters into the six fields in order; null does nothing, extra
     * characters are ignored, and a string shorter than six throws when indexing.
     */
    override fun fillCode(data: String?) {
        data?.let {
            edt_validate_1.setText(it[0].toString())
            edt_validate_2.setText(it[1].toString())
            edt_validate_3.setText(it[2].toString())
            edt_validate_4.setText(it[3].toString())
            edt_validate_5.setText(it[4].toString())
            edt_validate_6.setText(it[5].toString())
        }
    }

    override fun showPhoneNumber(phone_number: String) {
        tv_phone_number.text = phone_number
    }

    override fun showError(message: String) {
        // The synthetic view lookups return null once the view is gone, so nothing here runs after
        // the view is destroyed.
        if (btn_next != null && tv_error_message != null && ll_request_code != null) {
            resumeCountdown()
            isVerifying = false
            btn_next.loadingFinished()
            btn_next.isEnabled = true
            // The dialog always shows this fixed server-problem text with the history icon; the !!
            // operators throw if the fragment has no context or fragment manager.
            val title = context?.getString(R.string.there_was_a_problem_within_our_server_please_wait_and_press_resend_code_button_if_the_problems_is_persistent_please_reach_out_to_our_call_center)!!
            val resourceTemp = context?.let {
                it.getDrawableCompat(R.drawable.ic_history_black)
            }
            val listener = ConfirmListener()
            val confirmDialogFragment = ConfirmDialogFragment(title, resourceTemp!!, listener)
            confirmDialogFragment.show(fragmentManager!!, "fragTerms")
        }
    }

    override fun showSuccess(message: String) {
        // Navigation waits 500 ms on a background coroutine and then hops to the UI thread; the
        // isAdded check skips it if the fragment was detached meanwhile. For example, success at
        // t=0 navigates at about t=500 ms, passing the phone and phone_country arguments.
        GlobalScope.launch {
            delay(500)
            isVerifying = false
            activity?.runOnUiThread {
                if (isAdded) {
                    listener?.navigateNext(
                        bundleOf(
                            "fragment_tag" to fragmentTag,
                            "phone" to arguments!!.getString("phone"),
                            "phone_country" to arguments!!.getString("phone_country")
                        )
                    )
                }
            }
        }
        // These lines run at once, before the delayed navigation above.
        btn_next.loadingFinished()
        btn_next.isEnabled = true
        tv_error_message.text = ""
    }

    override fun showStatus(message: String) {
        if (btn_next != null && tv_error_message != null && ll_request_code != null) {
            resumeCountdown()
            btn_next.loadingFinished()
            btn_next.isEnabled = true
            // Unlike showError, the message itself is shown here, in orange, and isVerifying is
            // left unchanged.
            tv_error_message.text = message
            tv_error_message.setTextColor(context?.getColorCompat(R.color.orange)!!)
        }
    }

    override fun onDestroy() {
        // Requests a pause: the next tick saves the time left and cancels the timer.
        isCounting = true
        // The view may already be gone here
        if (btn_next != null) {
            btn_next.loadingFinished()
            btn_next.isEnabled = true
        }
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        btn_next.loadingFinished()
        btn_next.isEnabled = true
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        // The argument is ignored; the base class is always told that the fragment is visible.
        super.setUserVisibleHint(true)
    }

    /**
     * Attaches one OtpWatcher to each field; each call adds another watcher to every field, so
     * repeated calls run the focus logic more than once per edit.
     */
    override fun showResendTimer() {
        edt_validate_1.addTextChangedListener(OtpWatcher(edt_validate_1))
        edt_validate_2.addTextChangedListener(OtpWatcher(edt_validate_2))
        edt_validate_3.addTextChangedListener(OtpWatcher(edt_validate_3))
        edt_validate_4.addTextChangedListener(OtpWatcher(edt_validate_4))
        edt_validate_5.addTextChangedListener(OtpWatcher(edt_validate_5))
        edt_validate_6.addTextChangedListener(OtpWatcher(edt_validate_6))
    }

    /**
     * Only changes the button's look, green with a ripple foreground or gray with none; it does
     * not change isEnabled.
     */
    fun updateNextButtonState(isEnabled: Boolean) {
        if (isEnabled) {
            btn_next.setBackgroundResource(R.drawable.bg_corner_green_6dp)
            btn_next.foreground = commonFunction.getSelectableBackground(activity)
        } else {
            btn_next.setBackgroundResource(R.drawable.bg_corner_gray_6dp)
            btn_next.foreground = null
        }
    }

    /**
     * Sends a code for the phone and phone_country arguments, then marks verification as in
     * progress so that a recreated fragment does not send again.
     */
    private fun requestNewOtp() {
        registerPhoneValidatePresenter.sendVerificationCode(
            activity!!, "${arguments!!.getString("phone")}",
            arguments?.getString("phone_country")!!
        )
        isVerifying = true
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.apply {
            putBoolean(verifyInProgressKey, isVerifying)
        }
    }

    /**
     * Restores the flag written in onSaveInstanceState; on a fresh start savedInstanceState is
     * null and isVerifying stays false.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        savedInstanceState?.apply {
            isVerifying = getBoolean(verifyInProgressKey)
        }
    }

    override fun setPhoneHint(otp: String) {
        // Shows the loading state unless the button already reports done, then fills the fields
        // from otp.
        if (!btn_next.isDone()) {
            btn_next.loadingStart()
        }

        // A code shorter than six characters throws on indexing; fields filled before that keep
        // their digits and the error is only logged. For example, "1234" fills fields 1 to 4 and
        // leaves fields 5 and 6 unchanged.
        try {
            edt_validate_1.setText(otp[0].toString())
            edt_validate_2.setText(otp[1].toString())
            edt_validate_3.setText(otp[2].toString())
            edt_validate_4.setText(otp[3].toString())
            edt_validate_5.setText(otp[4].toString())
            edt_validate_6.setText(otp[5].toString())
        } catch (e: Exception) {
            Timber.d("OTP NOT INDEXED")
        }
    }

    /**
     * Watches one code field; targetView decides which neighbours can receive focus and which
     * other five fields are checked for completeness.
     */
    inner class OtpWatcher(private val targetView: View) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            //not implemented
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            //not implemented
        }

        @SuppressLint("SetTextI18n")
        override fun afterTextChanged(s: Editable) {
            val edt1 = edt_validate_1
            val edt2 = edt_validate_2
            val edt3 = edt_validate_3
            val edt4 = edt_validate_4
            val edt5 = edt_validate_5
            val edt6 = edt_validate_6
            var isFilled: Boolean
            var focusNext: EditText? = null
            var focusBack: EditText? = null
            // isFilled is true when the five other fields each hold exactly one character; the
            // first field has no focusBack and the last field has no focusNext.
            when (targetView.id) {
                edt1.id -> {
                    isFilled =
                        edt2.text.length == 1 && edt3.text.length == 1 && edt4.text.length == 1 && edt5.text.length == 1 && edt6.text.length == 1
                    focusNext = edt2
                }
                edt2.id -> {
                    isFilled =
                        edt1.text.length == 1 && edt3.text.length == 1 && edt4.text.length == 1 && edt5.text.length == 1 && edt6.text.length == 1
                    focusBack = edt1
                    focusNext = edt3
                }
                edt3.id -> {
                    isFilled =
                        edt1.text.length == 1 && edt2.text.length == 1 && edt4.text.length == 1 && edt5.text.length == 1 && edt6.text.length == 1
                    focusBack = edt2
                    focusNext = edt4
                }
                edt4.id -> {
                    isFilled =
                        edt1.text.length == 1 && edt2.text.length == 1 && edt3.text.length == 1 && edt5.text.length == 1 && edt6.text.length == 1
                    focusBack = edt3
                    focusNext = edt5
                }
                edt5.id -> {
                    isFilled =
                        edt1.text.length == 1 && edt2.text.length == 1 && edt3.text.length == 1 && edt4.text.length == 1 && edt6.text.length == 1
                    focusBack = edt4
                    focusNext = edt6
                }
                edt6.id -> {
                    isFilled =
                        edt1.text.length == 1 && edt2.text.length == 1 && edt3.text.length == 1 && edt4.text.length == 1 && edt5.text.length == 1
                    focusBack = edt5
                }
                else -> {
                    isFilled = false
                }
            }
            when {
                // For example, typing 7 into field 3 while fields 1, 2, 4, 5 and 6 hold a digit
                // turns the button green and hides the keyboard; with field 4 empty, focus moves
                // to field 4 instead. Text longer than one character matches neither branch.
                s.length == 1 -> if (isFilled) {
                    updateNextButtonState(true)
                    commonFunction.hideKeyboard(activity)
                } else if (focusNext != null) {
                    // Focus advances only into an empty next field; if that field already holds a
                    // digit, focus stays where it is.
                    if (focusNext.text.isEmpty()) {
                        moveFocusForward(focusNext)
                    }
                }
                // Clearing a field moves focus back one field and always grays the button.
                s.isEmpty() -> {
                    if (focusBack != null) {
                        moveFocusBack(focusBack)
                    }
                    updateNextButtonState(false)
                }
            }
        }

        private fun moveFocusForward(text: EditText) {
            text.requestFocus()
        }

        private fun moveFocusBack(text: EditText) {
            text.requestFocus()
        }
    }

    @OnClick(
        R.id.edt_validate_1, R.id.edt_validate_2, R.id.edt_validate_3, R.id.edt_validate_4,
        R.id.edt_validate_5, R.id.edt_validate_6, R.id.btn_back, R.id.ll_request_code,
        R.id.btn_next
    )
    /**
     * Bound by ButterKnife; clicks on the six code fields match no branch and do nothing.
     */
    fun onClick(v: View) {
        when (v.id) {
            R.id.btn_back -> {
                listener?.navigateBack(bundleOf("fragment_tag" to fragmentTag))
                // Pauses the countdown after navigating back.
                isCounting = true
            }
            R.id.btn_next -> {
                // Joins the six fields in order; empty fields add nothing, so the result can be
                // shorter than six characters.
                otpCode =
                    "${edt_validate_1.text}${edt_validate_2.text}${edt_validate_3.text}${edt_validate_4.text}" +
                            "${edt_validate_5.text}${edt_validate_6.text}"

                Timber.d("OTPCODE LENGTH ${otpCode.length}")

                // Any code of two or more characters is sent, such as "12" from two filled fields;
                // a single character or an empty code does nothing.
                if (otpCode.length > 1) {
                    btn_next.loadingStart()
                    btn_next.isEnabled = false
                    // Pauses the countdown while the code is checked.
                    isCounting = true
                    registerPhoneValidatePresenter.verifyCode(context as FragmentActivity, otpCode)
                }
            }
            R.id.ll_request_code -> {
                // Restarts a full 60-second countdown and sends a fresh code, without changing
                // isVerifying.
                startCountdown()
                registerPhoneValidatePresenter.sendVerificationCode(
                    activity!!, arguments?.getString("phone")!!,
                    arguments?.getString("phone_country")!!
                )
            }
        }
    }

    /**
     * Milliseconds left when the last pause took effect; startCountdown resets it to 0, and
     * resumeCountdown uses it to build the next timer.
     */
    private var remainingMillis = 0L

    /**
     * The timer started last, until it pauses or finishes.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * True means a pause is requested, so the next tick of the current timer stores the time left
     * and cancels itself; false lets ticks update the label.
     */
    private var isCounting: Boolean = false

    override fun onStop() {
        super.onStop()
        // Pauses the countdown while the fragment is stopped and resets the button in case a
        // verification left it loading.
        isCounting = true
        if (btn_next != null) {
            btn_next.loadingFinished()
            btn_next.isEnabled = true
        }
    }

    override fun onResume() {
        super.onResume()
        // For example, if the fragment stopped with 42,300 ms left, this builds a new 42,300 ms
        // timer. If no tick has happened since the pause request, the old timer still exists and
        // simply keeps running.
        resumeCountdown()
    }

    private fun createCountdownTimer(millisInFuture: Long, countDownInterval: Long): CountDownTimer {
        return object : CountDownTimer(millisInFuture, countDownInterval) {
            @SuppressLint("SetTextI18n")
            override fun onTick(millisUntilFinished: Long) {
                // Pause path: remember the time left, stop, and drop the reference so that
                // resumeCountdown knows to build a new timer.
                if (isCounting) {
                    remainingMillis = millisUntilFinished
                    cancel()
                    // The identity check keeps a superseded timer from clearing the reference to a
                    // newer one.
                    if (countDownTimer === this) countDownTimer = null
                } else {
                    tv_request_new_code.text =
                        getString(R.string.request_new_code_in_01_10) + " " + commonFunction.formatDuration(
                            millisUntilFinished,
                            2
                        )
                    // Keeps the request link disabled while time remains.
                    ll_request_code.isClickable = false
                }
            }
            override fun onFinish() {
                // Clears the reference only if this is the current timer, then enables the request
                // link in the primary colour.
                if (countDownTimer === this) countDownTimer = null
                tv_request_new_code.text = getString(R.string.request_new_code_here)
                tv_request_new_code.setTextColor(context?.getColorCompat(R.color.colorPrimary)!!)
                ll_request_code.isClickable = true
            }
        }
    }

    /**
     * Discards any saved time and starts a new 60,000 ms timer that ticks every 1,000 ms;
     * isCounting ends false so that ticks update the label, and the link stays gray and disabled
     * until the timer finishes.
     */
    private fun startCountdown() {
        isCounting = true
        remainingMillis = 0L
        countDownTimer = createCountdownTimer(60000, 1000).start()
        isCounting = false
        ll_request_code.isClickable = false
        tv_request_new_code.setTextColor(context?.getColorCompat(R.color.gray1)!!)
    }

    @SuppressLint("SetTextI18n")
    private fun resumeCountdown() {
        // Builds a timer from remainingMillis only after the previous one has been paused away;
        // otherwise it just withdraws a pending pause so the existing timer keeps running.
        if (countDownTimer == null) {
            countDownTimer = createCountdownTimer(remainingMillis, 1000).start()
        }
        ll_request_code.isClickable = false
        isCounting = false
        tv_request_new_code.setTextColor(context?.getColorCompat(R.color.gray1)!!)
    }
}
