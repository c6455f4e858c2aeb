/*
 * Screen where a user enters an email to request a password reset. Tapping next shows a loading
 * state on the button and hands the text to the presenter. The presenter answers through
 * showResetResult on success or showError on failure, and both hide the loading state and show a
 * short Snackbar.
 */
package co.id.dravador.indonesia.ui.forgotpassword

import android.view.View

import butterknife.OnClick

import app.data.model.BaseResponse

import co.id.dravador.indonesia.R
import co.id.dravador.indonesia.ui.base.BaseActivity

import com.google.android.material.snackbar.Snackbar

import javax.inject.Inject

import kotlinx.android.synthetic.main.forgot_password_act.*

class ForgotPasswordActivity : BaseActivity(), ForgotPasswordView {
    @Inject
    lateinit var forgotPasswordPresenter: ForgotPasswordPresenter

    override fun getLayoutResId(): Int = R.layout.forgot_password_act

    override fun initViews2() {
        forgotPasswordPresenter.attachView(this)
        setPresenter(forgotPasswordPresenter)
    }

    @OnClick(R.id.btn_back,
             R.id.btn_next)
    fun onClick(view: View) {
        when (view.id) {
            R.id.btn_back -> onBackPressed()
            R.id.btn_next -> {
                // The loading state stays until one of the two presenter callbacks hides it.
                btn_next.showLoading()
                val email = edt_email.text.toString()
                forgotPasswordPresenter.resetPassword(email)
            }
        }
    }

    override fun showResetResult(response: BaseResponse?) {
        btn_next.hideLoading()
        // The field is cleared only on a successful reply, so an error keeps the typed email.
        edt_email.setText("")
        // A null response or a null message is shown as an empty message here.
        Snackbar.make(forgot_password_root_layout, response?.message.orEmpty(), Snackbar.LENGTH_SHORT)
            .show()
    }

    override fun showError(message: String) {
        btn_next.hideLoading()
        Snackbar.make(forgot_password_root_layout, message, Snackbar.LENGTH_SHORT)
            .show()
    }

}
