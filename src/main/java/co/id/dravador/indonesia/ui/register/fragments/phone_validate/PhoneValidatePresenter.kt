/*
 * Runs Firebase phone sign-in for the code-entry screen. On arguments it signs out any current
 * user, starts the view's resend timer and marks the view ready. sendVerificationCode converts the
 * number to E.164 form and asks PhoneAuthProvider to send a code. verificationCallback stores the
 * verification id and resend token once the code is sent, and on automatic completion fills the
 * code and signs in. verifyCode needs that stored id: it builds a credential from the typed code,
 * saves id, code, number and token to PreferenceStore, then signs in and reports success or the
 * failure message.
 */
package co.id.dravador.indonesia.ui.register.fragments.phone_validate

import android.os.Bundle
import android.os.Handler
import androidx.fragment.app.FragmentActivity
import app.remote.usecase.RemoteUseCase
import co.id.dravador.indonesia.R
import co.id.dravador.indonesia.ui.base.BasePresenter
import co.id.dravador.indonesia.utils.AppUtils
import co.id.dravador.indonesia.utils.preferences.PreferenceStore
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseException
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.PhoneAuthCredential
import com.google.firebase.auth.PhoneAuthProvider
import java.util.concurrent.TimeUnit
import timber.log.Timber

class PhoneValidatePresenter(
	private val preferenceUtils: PreferenceStore,
	remoteUseCase: RemoteUseCase,
	private val commonFunction: AppUtils
) : BasePresenter<PhoneValidateView>() {
	/**
	 * Set only by onCodeSent; while null, verifyCode cannot build a credential.
	 */
	private var mVerificationId : String? = null
	/**
	 * Comes from onCodeSent or, for a matching signed-in number, from preferences; passed to
	 * verifyPhoneNumber so a repeat request can resend.
	 */
	private var resendToken : PhoneAuthProvider.ForceResendingToken? = null
	/**
	 * E.164 form set by sendVerificationCode and saved by verifyCode.
	 */
	private var phoneNumber : String = ""

	override fun handleArguments(bundle: Bundle?) {
		super.handleArguments(bundle)
		val mFirebaseAuth = FirebaseAuth.getInstance()

		//delete session
		if(mFirebaseAuth.currentUser != null){
			signOut()
		}

		//start resend code
		getView()?.showResendTimer()

		getView()?.onViewReady()

	}

	fun sendVerificationCode(context: FragmentActivity, phone_number: String, phone_country: String) {
		phoneNumber = commonFunction.toE164(phone_number, phone_country)
		getView()?.showPhoneNumber(phoneNumber)
		val mFirebaseAuth = FirebaseAuth.getInstance()
		val currentUser = mFirebaseAuth.currentUser
		// A stored resend token is reused only when the new number equals currentUser?.phoneNumber. A null
		// user never matches, because phoneNumber is non-null.
		if(phoneNumber == currentUser?.phoneNumber){
			if(preferenceUtils.getForceResendToken() != null){
				resendToken = preferenceUtils.getForceResendToken()
				Timber.d("INI RESEND TOKEN $resendToken")
			}
		}

		// The 60-second timeout bounds automatic SMS retrieval; when it passes,
		// onCodeAutoRetrievalTimeOut shows the server-problem message.
		PhoneAuthProvider.getInstance().verifyPhoneNumber(phoneNumber, 60, TimeUnit.SECONDS, context, verificationCallback, resendToken)
	}

	private val verificationCallback = object : PhoneAuthProvider.OnVerificationStateChangedCallbacks(){
		override fun onCodeAutoRetrievalTimeOut(verificationId: String) {
			super.onCodeAutoRetrievalTimeOut(verificationId)
			getView()?.showError(commonFunction.getStringRes(R.string.there_was_a_problem_within_our_server_please_wait_and_press_resend_code_button_if_the_problems_is_persistent_please_reach_out_to_our_call_center))
		}

		override fun onCodeSent(verificationId: String, forceResendingToken: PhoneAuthProvider.ForceResendingToken) {
			super.onCodeSent(verificationId, forceResendingToken)
			this@PhoneValidatePresenter.mVerificationId = verificationId
			// Replaces any token loaded from preferences, so the next request uses the newest one.
			resendToken = forceResendingToken
			getView()?.showStatus(commonFunction.getStringRes(R.string.requesting_otp))
		}

		override fun onVerificationCompleted(phoneAuthCredential: PhoneAuthCredential) {
			val code = phoneAuthCredential.smsCode
			if(code != null){
				// an incomplete auto-retrieved code is ignored
				if(code.length < 6)return
				getView()?.fillCode(code)
			}else{
				// When the credential carries no SMS code, the last code saved by verifyCode is
				// shown as a hint.
				getView()?.setPhoneHint(preferenceUtils.getVerificationPhoneCode())
			}
			// Both branches clear the status and sign in with the credential.
			getView()?.showStatus("")
			FirebaseAuth.getInstance().signInWithCredential(phoneAuthCredential)
				.addOnCompleteListener { task ->
					if (task.isSuccessful) {
						getView()?.showSuccess(commonFunction.getStringRes(R.string.success))
					} else {
						getView()?.showStatus(task.exception!!.localizedMessage)
					}
				}
		}

		override fun onVerificationFailed(e: FirebaseException) {
			getView()?.showError(e.localizedMessage)
		}

	}

	fun signOut(){
		FirebaseAuth.getInstance().signOut()
	}

	fun verifyCode(context: FragmentActivity, code: String){
		//start login
		if(mVerificationId != null){
			val credential = PhoneAuthProvider.getCredential(mVerificationId!!, code)
			preferenceUtils.setVerificationPhoneId(mVerificationId)
			preferenceUtils.setVerificationPhoneCode(code)
			preferenceUtils.setVerificationPhone(phoneNumber)
			// resendToken is assigned in onCodeSent together with mVerificationId, so it is set
			// whenever this branch runs.
			preferenceUtils.setForceResendToken(resendToken!!)
			signInWithCredential(context, credential)
		}else{
			// Without a verification id, the wrong-pin status appears after 2000 ms on the calling
			// thread's Looper.
			Handler().postDelayed({
				getView()?.showStatus(commonFunction.getStringRes(R.string.wrong_pin))
			},2000)
		}
	}

	private fun signInWithCredential(activity: FragmentActivity, credential: PhoneAuthCredential) {
		FirebaseAuth.getInstance().signInWithCredential(credential)
			.addOnCompleteListener(activity, object : OnCompleteListener<AuthResult> {
				override fun onComplete(task: Task<AuthResult>) {
					if (task.isSuccessful) {
						getView()?.showSuccess(commonFunction.getStringRes(R.string.success))
					} else {
						task.exception
						getView()?.showStatus(task.exception!!.localizedMessage)
					}
				}
			})
	}


}
