/*
 * Gives screen activities a shared lifecycle: onCreate injects dependencies, inflates the subclass
 * layout, binds views and lets the subclass register a presenter, which then receives the intent
 * extras and saved state. The presenter is active between onStart and onStop and saves its state
 * with the activity. Any error reported through BaseView ends the session and returns to
 * FirstPageActivity. It also offers a progress dialog and a recursive helper that hides the
 * keyboard on touch or Done.
 */
package co.id.dravador.indonesia.ui.base

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import butterknife.ButterKnife
import butterknife.Unbinder
import co.id.dravador.indonesia.ui.firstpage.FirstPageActivity
import co.id.dravador.indonesia.utils.AppUtils
import co.id.dravador.indonesia.utils.i.LocaleManager
import co.id.dravador.indonesia.utils.preferences.PreferenceStore
import com.facebook.login.LoginManager
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.android.AndroidInjection
import javax.inject.Inject

abstract class BaseActivity : AppCompatActivity(), BaseView{

    @Inject
    lateinit var preferenceUtils: PreferenceStore

    @Inject
    lateinit var commonFunction: AppUtils

    private var unbinder: Unbinder? = null
    private var progressDialog: f.y.c? = null

    lateinit var  firebaseAnalytics: FirebaseAnalytics

    /**
     * Clears every stored preference before signing out of Facebook, then opens FirstPageActivity
     * with request code -1, which Android treats like startActivity with no result expected;
     * finishAffinity then closes this activity and those below it in the task so Back cannot
     * return to a signed-in screen.
     */
    private fun logout(){
        preferenceUtils.clearAll()
        LoginManager.getInstance().logOut()
        val intent =  Intent(this, FirstPageActivity::class.java)
        val emptyIntentBlock: Intent.() -> Unit = {}
        intent.emptyIntentBlock()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            startActivityForResult(intent, -1, null)
        } else {
            startActivityForResult(intent, -1)
        }
        finishAffinity()
    }

    /**
     * A subclass must call setPresenter in initViews2 at the latest, or onCreate throws
     * UninitializedPropertyAccessException when it reaches handleArguments.
     */
    private lateinit var presenter: BasePresenter<*>

    protected fun setPresenter(presenter: BasePresenter<*>) {
        this.presenter = presenter
    }

    abstract fun getLayoutResId(): Int
    protected abstract fun initViews2()

    protected open fun setActivityTitle() {
        try {
            val activityInfo = packageManager.getActivityInfo(componentName, PackageManager.GET_META_DATA)
            // A labelRes of 0 means the manifest gives no label resource for this activity, so the
            // title is left unchanged.
            if (activityInfo.labelRes != 0) {
                setTitle(activityInfo.labelRes)
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

    }

    private fun injectDependencies() = AndroidInjection.inject(this)

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(LocaleManager().wrapContext(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setActivityTitle()
        // Injection runs before super.onCreate so fields are set before any restored fragments
        // attach; preferenceUtils and commonFunction are unusable until this line.
        injectDependencies()
        super.onCreate(savedInstanceState)
        setContentView(getLayoutResId())
        unbinder = ButterKnife.bind(this)
        initViews2()
        presenter.handleArguments(intent.extras)
        presenter.restoreState(savedInstanceState)

        progressDialog = f.y.c(this)
        firebaseAnalytics = FirebaseAnalytics.getInstance(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        unbinder?.unbind()
    }

    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        super.onSaveInstanceState(savedInstanceState)
        presenter.saveState(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        presenter.activate()
    }

    override fun onStop() {
        super.onStop()
        presenter.deactivate()
    }

    /**
     * The message is ignored; every error logs the user out.
     */
    override fun onError(message: String) {
        logout()
    }

    fun showProgressDialog() {
        if (progressDialog ==  null) {
            progressDialog = f.y.c(this)
        }

        if (!(progressDialog?.isShowing!!)) {
            progressDialog?.i("Please wait...")
            progressDialog?.show()
        }
    }

    fun dismissProgressDialog() {
        progressDialog ?: return
        if (progressDialog!!.isShowing) {
            progressDialog?.dismiss()
        }
    }

    /**
     * Listeners replace any the view already had. Non-text views hide the keyboard on touch but
     * return false so the touch still reaches the view; EditTexts consume only the Done action. A
     * ViewGroup gets the touch listener itself and then each child is visited, so calling this on
     * the root covers the whole hierarchy.
     */
    fun setupUI(view: View){
        // Set up touch listener for non-text box views to hide keyboard.
        if (view !is EditText) {
            view.setOnTouchListener(object : View.OnTouchListener {
                override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                    commonFunction.hideKeyboard(this@BaseActivity)
                    return false
                }
            })
        }
        // For text boxes, hide the keyboard when the Done action is pressed.
        if (view is EditText){
            view.setOnEditorActionListener(object : TextView.OnEditorActionListener {
                override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        commonFunction.hideKeyboard(this@BaseActivity)
                        return true
                    }
                    return false

                }
            })
        }
        //If a layout container, iterate over children and seed recursion.
        if (view is ViewGroup) {

            for (i in 0 until view.childCount) {
                val innerView = view.getChildAt(i)
                setupUI(innerView)
            }

        }
    }
}
