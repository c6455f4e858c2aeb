/*
 * Lets the user change their password. Save checks the three fields locally and then hands their
 * text to the presenter, which sends the request and reports back through showMessage or
 * onChangeFailed. The stored login type drives two choices: the old-password field is hidden for
 * Facebook logins and required only for plain "android" logins. The presenter is attached in
 * initViews2 and triggers setupViews from its handleArguments.
 */
package co.id.dravador.indonesia.ui.profile.update.profile_update_password

import android.view.View
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout

import butterknife.OnClick

import co.id.dravador.indonesia.R
import co.id.dravador.indonesia.ui.base.BaseActivity
import co.id.dravador.indonesia.utils.extensions.makeGone
import co.id.dravador.indonesia.utils.extensions.makeVisible

import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText

import javax.inject.Inject

class ProfileUpdatePasswordActivity : BaseActivity(), ProfileUpdatePasswordView {

    @Inject
    lateinit var profileUpdatePasswordPresenter: ProfileUpdatePasswordPresenter

    @OnClick(R.id.btn_back, R.id.btn_save)
    fun onClick(view: View) {
        // The keyboard is hidden before any branch runs, so this happens for the back button too.
        commonFunction.hideKeyboard(this)

        when (view.id) {
            R.id.btn_back -> onBackPressed()

            R.id.btn_save -> {
                // Nothing is sent unless validation passes; the fields are then read again as
                // plain strings.
                if (validateInputs()) {
                    val oldPassword = findViewById<TextInputEditText>(R.id.edt_old_password).text.toString()
                    val newPassword = findViewById<TextInputEditText>(R.id.edt_new_password).text.toString()
                    val confirmPassword = findViewById<TextInputEditText>(R.id.edt_confirm_password).text.toString()

                    profileUpdatePasswordPresenter.changePassword(oldPassword, newPassword, confirmPassword)
                }
            }
        }
    }

    override fun getLayoutResId(): Int = R.layout.profile_update_password_act

    override fun initViews2() {
        profileUpdatePasswordPresenter.attachView(this)
        setPresenter(profileUpdatePasswordPresenter)
    }

    override fun showMessage(message: String) {
        Snackbar.make(findViewById<ConstraintLayout>(R.id.profile_update_password_root_layout), message, Snackbar.LENGTH_SHORT)
                .show()
    }

    override fun setupViews() {
        setupUI(findViewById<ConstraintLayout>(R.id.profile_update_password_root_layout))

        // Only the exact string "android_social_facebook" hides the old-password row; every other
        // login type shows it.
        if (profileUpdatePasswordPresenter.getLoginType() == "android_social_facebook")
            findViewById<View>(R.id.layout_old_password).makeGone()
        else
            findViewById<View>(R.id.layout_old_password).makeVisible()
    }

    override fun onChangeFailed(message: String) {
        // The server message gets a re-login hint appended, and all three fields are cleared so
        // the user must retype them.
        Toast.makeText(this, "$message, please re-login", Toast.LENGTH_LONG).show()
        findViewById<TextInputEditText>(R.id.edt_old_password).setText("")
        findViewById<TextInputEditText>(R.id.edt_new_password).setText("")
        findViewById<TextInputEditText>(R.id.edt_confirm_password).setText("")
    }

    /**
     * Checks run in order and stop at the first failure, each showing a snackbar and setting an
     * error on the field at fault. The old password is required only when the login type is
     * exactly "android", so an empty old password with type "android_social_facebook" passes. An
     * empty confirm field has no check of its own: with new "abc" and confirm empty, the mismatch
     * check catches it.
     */
    private fun validateInputs(): Boolean {
        if (findViewById<TextInputEditText>(R.id.edt_old_password).text.isNullOrEmpty()) {
            if (profileUpdatePasswordPresenter.getLoginType() == "android") {
                showMessage(getString(R.string.password_cant_empty))
                findViewById<TextInputEditText>(R.id.edt_old_password).error = getString(R.string.password_cant_empty)
                return false
            }
        }
        if (findViewById<TextInputEditText>(R.id.edt_new_password).text.isNullOrEmpty()) {
            showMessage(getString(R.string.password_cant_empty))
            findViewById<TextInputEditText>(R.id.edt_new_password).error = getString(R.string.password_cant_empty)
            return false
        }
        if (findViewById<TextInputEditText>(R.id.edt_new_password).text.toString() != findViewById<TextInputEditText>(R.id.edt_confirm_password).text.toString()) {
            showMessage(getString(R.string.password_isnt_same))
            findViewById<TextInputEditText>(R.id.edt_confirm_password).error = getString(R.string.password_isnt_same)
            findViewById<TextInputEditText>(R.id.edt_new_password).error = getString(R.string.password_isnt_same)
            return false
        }

        return true
    }
}
