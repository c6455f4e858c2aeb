/*
 * Shows a phone-verification screen for an Indonesian number and starts Firebase phone
 * authentication as soon as it is created. onCreate reads the "phone_number" extra and shows it
 * with the +62 prefix. startPhoneVerification then passes the same number to PhoneAuthProvider
 * together with the callbacks object. When Firebase reports a completed verification that carries
 * an SMS code, the callbacks spread its digits across six input boxes. When Firebase sends a code,
 * the verification id and resend token are kept in the activity's fields, and failures appear only
 * as a toast.
 */
package co.id.dravador.indonesia.ui.base.placeholder

import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.resource.ResourceIds
import co.id.dravador.indonesia.R
import com.google.firebase.FirebaseException
import com.google.firebase.auth.PhoneAuthCredential
import com.google.firebase.auth.PhoneAuthProvider
import com.google.firebase.auth.PhoneAuthProvider.ForceResendingToken
import com.google.firebase.auth.PhoneAuthProvider.OnVerificationStateChangedCallbacks
import java.util.concurrent.TimeUnit

class PlaceholderActivity : AppCompatActivity() {
    /**
     * Filled by onCodeSent with the id Firebase returns for the sent SMS; null until then.
     */
    private var verificationId: String? = null
    /**
     * Resend token handed over in onCodeSent; null until a code has been sent.
     */
    private var resendToken: PhoneAuthProvider.ForceResendingToken? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.register_phone_validate_frag)
        val tvPhoneNumber: TextView = findViewById(ResourceIds.tv_phone_number)
        // The display puts a space after the country code, so extra "81234" shows "+62 81234"; a
        // missing extra shows "+62 null".
        tvPhoneNumber.text = "+62 " + intent.getStringExtra("phone_number")
        Toast.makeText(
            this,
            "Making Request, Please wait...",
            Toast.LENGTH_LONG
        ).show()
        // Called from onCreate, so every time the activity is created again a new verification
        // request goes out.
        startPhoneVerification()
    }

    private fun startPhoneVerification() {
        // No space here: extra "81234" becomes "+6281234", the form handed to Firebase.
        val phoneNumber = "+62" + intent.getStringExtra("phone_number")
        // Sets a 60-second timeout, and passing the activity ties the callbacks to its lifecycle.
        PhoneAuthProvider.getInstance().verifyPhoneNumber(
            phoneNumber,
            60L, TimeUnit.SECONDS, this, callbacks
        )
    }

    // setup PhoneAuth Provider Callbacks
    private val callbacks: OnVerificationStateChangedCallbacks =
        object : OnVerificationStateChangedCallbacks() {
            override fun onVerificationCompleted(phoneAuthCredential: PhoneAuthCredential) {
                // smsCode is null when Firebase verifies without reading an SMS, and then no box
                // is filled.
                val smsCode = phoneAuthCredential.smsCode
                if (smsCode != null) {
                    // Each box takes one character in order, so code "123456" puts "1" in box 1
                    // and "6" in box 6.
                    val edtValidate1: EditText = findViewById(ResourceIds.edt_validate_1)
                    edtValidate1.setText(smsCode[0].toString())
                    val edtValidate2: EditText = findViewById(ResourceIds.edt_validate_2)
                    edtValidate2.setText(smsCode[1].toString())
                    val edtValidate3: EditText = findViewById(ResourceIds.edt_validate_3)
                    edtValidate3.setText(smsCode[2].toString())
                    val edtValidate4: EditText = findViewById(ResourceIds.edt_validate_4)
                    edtValidate4.setText(smsCode[3].toString())
                    val edtValidate5: EditText = findViewById(ResourceIds.edt_validate_5)
                    edtValidate5.setText(smsCode[4].toString())
                    val edtValidate6: EditText = findViewById(ResourceIds.edt_validate_6)
                    edtValidate6.setText(smsCode[5].toString())
                    Toast.makeText(this@PlaceholderActivity, smsCode, Toast.LENGTH_LONG).show()
                }
            }

            override fun onVerificationFailed(e: FirebaseException) {
                Toast.makeText(this@PlaceholderActivity, e.message, Toast.LENGTH_LONG).show()
            }

            // Firebase calls this once the SMS is out; the qualified this is needed because the
            // parameter shadows the field of the same name.
            override fun onCodeSent(verificationId: String, forceResendingToken: ForceResendingToken) {
                super.onCodeSent(verificationId, forceResendingToken)
                this@PlaceholderActivity.verificationId = verificationId
                resendToken = forceResendingToken
            }
        }


}
