/*
 * Hosts the registration flow as a stack of fragments in frame_container, driven by an injected
 * RegisterPresenter. Fragments call navigateNext or navigateBack through RegisterNavigator, the
 * activity hands the bundle to the presenter, and the presenter calls back through RegisterView
 * (showFragment, showLoading, showError, onUserLoggedIn). Hardware back, onBackPressed and
 * onBackRequested all go to handleBack, which reads the presenter's savedBundle "fragment_tag" to
 * decide how far to pop.
 */
package co.id.dravador.indonesia.ui.register

import android.content.Intent
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.apparel.model.UserLoginData
import co.id.dravador.indonesia.R
import co.id.dravador.indonesia.ui.base.BaseActivity
import co.id.dravador.indonesia.ui.home.HomeActivity
import co.id.dravador.indonesia.ui.register.fragments.bike_information.RegisterBikeInfo
import co.id.dravador.indonesia.ui.register.fragments.phone.RegisterPhone
import co.id.dravador.indonesia.ui.register.fragments.phone_validate.RegisterPhoneValidate
import javax.inject.Inject
import timber.log.Timber

class RegisterActivity : BaseActivity(), RegisterView, RegisterNavigator {

    @Inject
    lateinit var registerPresenter: RegisterPresenter

    override fun getLayoutResId(): Int = R.layout.register_act

    /**
     * Attaches the presenter to this activity as its view, then registers it with the base
     * activity through setPresenter.
     */
    override fun initViews2() {
        registerPresenter.attachView(this)
        setPresenter(registerPresenter)
    }

    /**
     * With one or no back-stack entries the activity finishes. Otherwise one entry is popped,
     * except when the saved tag names the phone-validate or bike-info screen and exactly three
     * entries exist. In that case everything down to and including the entry named with
     * RegisterPhoneValidate's tag is popped. Example: three entries with saved tag
     * REGISTER_BIKE_INFO removes that named entry and all above it in one step.
     */
    fun handleBack() {
        if (supportFragmentManager.backStackEntryCount > 1) {
            if (supportFragmentManager.backStackEntryCount == 0) {
                finish()
            } else {
                if (registerPresenter.savedBundle.getString("fragment_tag") == RegisterPhoneValidate().fragmentTag ||
                        registerPresenter.savedBundle.getString("fragment_tag") == RegisterBikeInfo().fragmentTag) {
                    if (supportFragmentManager.backStackEntryCount == 3) {
                        supportFragmentManager.popBackStack(RegisterPhoneValidate().fragmentTag, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                        return
                    }
                }
                if (registerPresenter.savedBundle.getString("fragment_tag") == RegisterPhone().fragmentTag) {
                    supportFragmentManager.popBackStack()
                } else {
                    supportFragmentManager.popBackStack()
                }
            }
        } else finish()


    }

    override fun showError(message: String) {
        // Closes any open progress dialog before showing the alert.
        dismissProgressDialog()
        commonFunction.showAlert(this, message)
    }

    override fun setupKeyboardAware() {
        setupUI(findViewById(R.id.register_root_layout))
        findViewById<ConstraintLayout>(R.id.register_root_layout).viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                try {
                    // Height hidden by the soft keyboard, compared with 200dp; the result is not acted on.
                    val r = Rect()
                    findViewById<ConstraintLayout>(R.id.register_root_layout).getWindowVisibleDisplayFrame(r)
                    val screenHeight = findViewById<ConstraintLayout>(R.id.register_root_layout).rootView.height
                    val keypadHeight = (screenHeight - (r.bottom - r.top)).toFloat()
                    val threshold = commonFunction.dpToPx(this@RegisterActivity, 200f)
                    when {
                        keypadHeight > threshold -> {
                        }
                        keypadHeight == threshold -> {
                        }
                        else -> {
                        }
                    }
                } catch (e: Exception) {
                    // Any exception thrown while measuring the layout is logged and swallowed, so
                    // the listener keeps running on later layouts.
                    Timber.d("EXCEPTIION")
                }
            }
        })
    }

    override fun onBackRequested() {
        handleBack()
    }

    override fun navigateNext(bundle: Bundle) {
        // The activity does not pick the next screen itself; the presenter decides from the bundle
        // the fragment sent.
        registerPresenter.onFragmentForward(bundle)
    }

    override fun showFragment(fragment: Fragment, tag: String, bundle: Bundle, addToBackStack: Boolean) {
        fragment.arguments = bundle
        // Adding keeps earlier fragments under the new one and names the back-stack entry with the
        // tag, so popBackStack(tag, POP_BACK_STACK_INCLUSIVE) in handleBack can find it.
        if (addToBackStack) {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.add(R.id.frame_container, fragment, tag)
            transaction.addToBackStack(tag)
            transaction.commit()
        } else {
            // Replacing removes the current fragment, but the change is still recorded in the back
            // stack (unnamed), so back reverses it.
            val transaction = supportFragmentManager.beginTransaction()
            transaction.replace(R.id.frame_container, fragment, tag)
            transaction.addToBackStack(null)
            transaction.commit()
        }
    }

    override fun onBackPressed() {
        handleBack()
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        if (event != null)
            if (event.keyCode == KeyEvent.KEYCODE_BACK) {
                handleBack()
            }
        // Returning false leaves the key-up event reported as not handled.
        return false
    }

    override fun onUserLoggedIn(userLogin: UserLoginData) {
        commonFunction.logEvent(firebaseAnalytics, "login", "user_registered_email", userLogin.email)
        // Open home and close every activity of the registration task.
        val intent = Intent(this, HomeActivity::class.java)
        // The overload with an options Bundle exists from API 16; a negative request code means no
        // result is delivered, so both branches act like a plain start.
        if (Build.VERSION.SDK_INT >= 16) {
            startActivityForResult(intent, -1, null)
        } else {
            startActivityForResult(intent, -1)
        }
        finishAffinity()
    }

    override fun showLoading() {
        showProgressDialog()
    }

    override fun navigateBack(bundle: Bundle) {
        // Back presses from a fragment's own button also go through the presenter with that
        // fragment's bundle.
        registerPresenter.onFragmentBack(bundle)
    }

    override fun hideLoading() {
        dismissProgressDialog()
    }
}
