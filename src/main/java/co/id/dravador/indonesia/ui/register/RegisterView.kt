/*
 * Operations the registration presenter calls on its screen: showing fragments, errors and
 * loading, handling back, and finishing after login.
 */
package co.id.dravador.indonesia.ui.register

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.apparel.model.UserLoginData
import co.id.dravador.indonesia.ui.base.BaseView

interface RegisterView : BaseView {
    fun showError(message: String)
    fun setupKeyboardAware()
    fun onBackRequested()
    fun showFragment(fragment: Fragment, tag: String, bundle: Bundle, addToBackStack: Boolean)
    fun onUserLoggedIn(userLogin: UserLoginData)
    fun showLoading()
    fun hideLoading()
}
