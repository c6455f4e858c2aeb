/*
 * Screen callbacks for the reset outcome: a parsed reply, which may be null, or an error message.
 */
package co.id.dravador.indonesia.ui.forgotpassword

import app.data.model.BaseResponse

import co.id.dravador.indonesia.ui.base.BaseView

interface ForgotPasswordView : BaseView {
    fun showResetResult(response: BaseResponse?)
    fun showError(message: String)
}
