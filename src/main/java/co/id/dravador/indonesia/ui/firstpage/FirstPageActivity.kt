/*
 * Landing screen that sends the user to registration or login through two buttons, or straight to
 * the home screen once its presenter finds a stored login. After initViews2 attaches the injected
 * presenter, the presenter calls back logOutFacebook and openHomePage through the FirstPageView
 * interface. Each navigation uses startActivityForResult with request code -1, which Android
 * treats like a plain start, so no result ever comes back here.
 */
package co.id.dravador.indonesia.ui.firstpage

import android.content.Intent
import android.os.Build
import android.view.View

import butterknife.OnClick

import co.id.dravador.indonesia.R
import co.id.dravador.indonesia.ui.base.BaseActivity
import co.id.dravador.indonesia.ui.home.HomeActivity
import co.id.dravador.indonesia.ui.login.LoginActivity
import co.id.dravador.indonesia.ui.register.RegisterActivity
import co.id.dravador.indonesia.utils.NavigationUtils

import com.facebook.CallbackManager

import javax.inject.Inject

class FirstPageActivity : BaseActivity(), FirstPageView {

    @Inject
    lateinit var firstPagePresenter: FirstPagePresenter

    override fun getLayoutResId(): Int = R.layout.first_page_act

    override fun initViews2() {
        firstPagePresenter.attachView(this)
        setPresenter(firstPagePresenter!!)
    }

    @OnClick(
        R.id.btn_signup_phone,
        R.id.txt_login)
    fun onClick(view: View) {
        when (view.id) {
            R.id.btn_signup_phone -> openRegisterPage("extras_register_type_email")
            R.id.txt_login -> openLoginPage()
        }
    }

    fun openLoginPage() {
        val intent = Intent(this, LoginActivity::class.java)
        NavigationUtils.EmptyIntentBlock.invoke(intent)
        // The overload that takes an options Bundle exists only from API 16, so older devices use
        // the two-argument call.
        if (Build.VERSION.SDK_INT >= 16) {
            startActivityForResult(intent, -1, null)
        } else {
            startActivityForResult(intent, -1)
        }
    }

    fun openRegisterPage(signup_type: String) {
        val intent = Intent(this, RegisterActivity::class.java)
        intent.putExtra("register_type", signup_type)
        if (Build.VERSION.SDK_INT >= 16) {
            startActivityForResult(intent, -1, null)
        } else {
            startActivityForResult(intent, -1)
        }
    }

    override fun openHomePage() {
        val intent = Intent(this, HomeActivity::class.java)
        NavigationUtils.EmptyIntentBlock.invoke(intent)
        if (Build.VERSION.SDK_INT >= 16) {
            startActivityForResult(intent, -1, null)
        } else {
            startActivityForResult(intent, -1)
        }
        // finishAffinity closes this screen and the ones below it in the task, so Back from the
        // home screen does not return to the landing page.
        finishAffinity()
    }

    override fun logOutFacebook() {
        CallbackManager.Factory.create()
    }

}
