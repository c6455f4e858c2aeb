// Stand-in for firebase-auth's phone sign-in (FirebaseAuth, FirebaseUser, AuthResult,
// PhoneAuthProvider, PhoneAuthCredential). No SMS can be sent from here: verifyPhoneNumber fails
// unless a test has set PhoneAuthProvider.testSmsCode, the code the SMS would bring; then the code
// counts as sent, and signing in accepts that code only.
package com.google.firebase.auth

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseException
import java.util.concurrent.TimeUnit

class FirebaseAuth private constructor() {
    var currentUser: FirebaseUser? = null
        private set

    fun signOut() {
        currentUser = null
    }

    fun signInWithCredential(credential: PhoneAuthCredential): Task<AuthResult> {
        val sent = PhoneAuthProvider.sent[credential.verificationId]
        if (sent == null || sent.second != credential.smsCode)
            return Tasks.forException(FirebaseException("The SMS code is not the one sent."))
        val user = FirebaseUser(sent.first)
        currentUser = user
        return Tasks.forResult(object : AuthResult {
            override val user = user
        })
    }

    companion object {
        private val instance = FirebaseAuth()

        @JvmStatic
        fun getInstance() = instance
    }
}

class FirebaseUser internal constructor(val phoneNumber: String)

interface AuthResult {
    val user: FirebaseUser?
}

class PhoneAuthCredential internal constructor(internal val verificationId: String, val smsCode: String?)

class PhoneAuthProvider private constructor() {
    fun verifyPhoneNumber(
        phoneNumber: String, timeout: Long, unit: TimeUnit, activity: Activity,
        callbacks: OnVerificationStateChangedCallbacks, token: ForceResendingToken? = null
    ) {
        val main = Handler(Looper.getMainLooper())
        val code = testSmsCode
        if (code == null) {
            main.post { callbacks.onVerificationFailed(FirebaseException("No SMS can be sent to $phoneNumber.")) }
            return
        }
        val verificationId = "verification-${sent.size + 1}"
        sent[verificationId] = phoneNumber to code
        main.post { callbacks.onCodeSent(verificationId, ForceResendingToken()) }
        main.postDelayed({ callbacks.onCodeAutoRetrievalTimeOut(verificationId) }, unit.toMillis(timeout))
    }

    abstract class OnVerificationStateChangedCallbacks {
        abstract fun onVerificationCompleted(phoneAuthCredential: PhoneAuthCredential)
        abstract fun onVerificationFailed(e: FirebaseException)
        open fun onCodeSent(verificationId: String, forceResendingToken: ForceResendingToken) {}
        open fun onCodeAutoRetrievalTimeOut(verificationId: String) {}
    }

    class ForceResendingToken

    companion object {
        private val instance = PhoneAuthProvider()

        /** Verification id -> (phone number, code sent). */
        internal val sent = HashMap<String, Pair<String, String>>()

        /** Test hook: the code an SMS brings; null (the default): no SMS can be sent. */
        @JvmStatic
        var testSmsCode: String? = null

        @JvmStatic
        fun getInstance() = instance

        @JvmStatic
        fun getCredential(verificationId: String, smsCode: String) = PhoneAuthCredential(verificationId, smsCode)
    }
}
