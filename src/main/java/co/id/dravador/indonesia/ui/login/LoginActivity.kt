/*
 * Runs the login screen: it reads email and password, passes them to LoginPresenter, and reacts
 * through the LoginView callbacks. loginPresenter is lateinit, so it must be assigned before
 * initViews2 runs. initViews2 attaches the view to the presenter and creates the Facebook
 * CallbackManager, and onActivityResult later forwards results to that manager. On success it logs
 * analytics, opens HomeActivity and finishes the login stack. On error it shows a Snackbar. A
 * layout listener hides the login-method row while the visible window is much shorter than the
 * root view.
 */
package co.id.dravador.indonesia.ui.login

import android.content.Intent
import android.graphics.Rect
import android.os.Build
import android.view.View
import android.view.ViewTreeObserver

import butterknife.OnClick

import co.id.dravador.indonesia.R
import co.id.dravador.indonesia.injection.GlideApp
import co.id.dravador.indonesia.ui.base.BaseActivity
import co.id.dravador.indonesia.ui.forgotpassword.ForgotPasswordActivity
import co.id.dravador.indonesia.ui.home.HomeActivity
import co.id.dravador.indonesia.ui.register.RegisterActivity
import co.id.dravador.indonesia.utils.uiutils.SocialLinks

import app.data.model.UserLogin

import com.facebook.CallbackManager
import com.facebook.login.LoginManager
import com.google.android.material.snackbar.Snackbar

import kotlinx.android.synthetic.main.login_act.*

class LoginActivity : BaseActivity(), LoginView {
    // Flipped on each tap of ll_remember_me; it only chooses which checkbox icon is shown.
    private var rememberMe = false
    lateinit var loginPresenter: LoginPresenter

    // Stays null until initViews2 runs. While it is null, the Facebook check is skipped and
    // activity results are not forwarded.
    private var callbackManager: CallbackManager? = null

    // Makes three analytics calls from the returned user. If userLogin.data is null, each call
    // receives null values instead of failing.
    private fun logUserLogin(userLogin: UserLogin) {
        commonFunction.logSelectContent(
            firebaseAnalytics,
            "testing_logged_in_name",
            userLogin.data?.fname
        )
        commonFunction.setAnalyticsUserId(firebaseAnalytics, userLogin.data?.uid)
        commonFunction.logEvent(
            firebaseAnalytics,
            "login",
            "user_login_email",
            userLogin.data?.email
        )
    }

    override fun showError(message: String) {
        // Stops the spinner started by the sign-in tap so the button can be used again.
        btn_signup_phone.hideLoading()
        Snackbar.make(login_root_layout, message, Snackbar.LENGTH_SHORT).show()
    }

    override fun initViews2() {
        loginPresenter.attachView(this)
        setPresenter(loginPresenter)
        callbackManager = CallbackManager.Factory.create()
    }

    fun toggleRememberMe() {
        if (rememberMe) {
            rememberMe = false
            GlideApp.with(this).load(R.drawable.ic_unchecked_green).into(img_remember_me)
        } else {
            GlideApp.with(this).load(R.drawable.ic_checked_green).into(img_remember_me)
            rememberMe = true
        }
    }

    override fun onLoginSuccess(userLogin: UserLogin) {
        logUserLogin(userLogin)
        btn_signup_phone.hideLoading()
        val intent = Intent(this, HomeActivity::class.java)
        if (Build.VERSION.SDK_INT >= 16) {
            // A negative request code means no result is returned, so this acts as a plain start.
            startActivityForResult(intent, -1, null)
        } else {
            startActivityForResult(intent, -1)
        }
        // Closes this activity and the ones below it in the task, so Back from Home does not
        // return to login.
        finishAffinity()
    }

    fun loginWithFacebook() {
        LoginManager.getInstance().logInWithReadPermissions(this, SocialLinks.loginPermissions)
        // The presenter receives the manager that onActivityResult feeds, so the Facebook result
        // reaches its callback.
        callbackManager?.let { loginPresenter.checkFacebookLogin(it) }
    }

    fun openForgotPassword() {
        val intent = Intent(this, ForgotPasswordActivity::class.java)
        if (Build.VERSION.SDK_INT >= 16) {
            startActivityForResult(intent, -1, null)
        } else {
            startActivityForResult(intent, -1)
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.login_act
    }

    override fun setupViews() {
        setupUI(login_root_layout)
        login_root_layout.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val r = Rect()
                login_root_layout.getWindowVisibleDisplayFrame(r)
                // Worked example: root height 1920 px with a visible frame from 0 to 1100 gives
                // heightDiff 820, which is compared with 200 dp converted to pixels.
                val heightDiff: Int = login_root_layout.rootView.height - (r.bottom - r.top)
                if (heightDiff > commonFunction.dpToPx(this@LoginActivity, 200f)) { // if more than 200 dp, it's probably a keyboard...
                    ll_login_method.visibility = View.GONE
                } else {
                    ll_login_method.visibility = View.VISIBLE
                }
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Without this call, the Facebook SDK never receives the login result started in
        // loginWithFacebook.
        callbackManager?.onActivityResult(requestCode, resultCode, data)
    }

    @OnClick(
        R.id.btn_back,
        R.id.btn_signup_phone,
        R.id.ll_forgot_password,
        R.id.ll_login_facebook,
        R.id.ll_remember_me
    )
    fun onClick(view: View) {
        when (view.id) {
            R.id.btn_back -> {
                onBackPressed()
            }
            R.id.ll_forgot_password -> {
                openForgotPassword()
            }
            R.id.ll_login_facebook -> {
                loginWithFacebook()
            }
            R.id.btn_signup_phone -> {
                // Every presenter outcome must end in onLoginSuccess or showError, since only
                // those two calls hide this spinner.
                btn_signup_phone.showLoading()
                val email = edt_email.text.toString()
                val password = edt_password.text.toString()

                loginPresenter.login(email, password, "2.0.5")
            }
            R.id.ll_remember_me -> {
                toggleRememberMe()
            }
        }
    }

    override fun openRegister(signupType: String) {
        // An Intent extension lambda that attaches the signup type under the "register_type" key.
        val register: Intent.() -> Unit = {
            putExtra("register_type", signupType)
        }
        val intent = Intent(this, RegisterActivity::class.java)
        intent.register()
        if (Build.VERSION.SDK_INT >= 16) {
            startActivityForResult(intent, -1, null)
        } else {
            startActivityForResult(intent, -1)
        }
    }
}
