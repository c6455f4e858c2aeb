/*
 * Callbacks the login presenter uses to report success and errors, set up views and open
 * registration.
 */
package co.id.dravador.indonesia.ui.login

import co.id.dravador.indonesia.ui.base.BaseView

import app.data.model.UserLogin

interface LoginView : BaseView {
    fun onLoginSuccess(userLogin: UserLogin)
    fun setupViews()
    fun showError(message: String)
    fun openRegister(signupType: String)
}
