/*
 * Base for Dagger-injected fragments: initData runs in onCreate before any view exists, the layout
 * from getLayoutResId is inflated without attaching to the container, and onViewCreated binds
 * views and passes the fragment arguments to the optional presenter. The presenter, when set, is
 * active between onStart and onStop. Errors reported through BaseView end the session and send the
 * user to FirstPageActivity in a fresh task.
 */
package co.id.dravador.indonesia.ui.base

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import butterknife.ButterKnife
import butterknife.Unbinder
import co.id.dravador.indonesia.R
import co.id.dravador.indonesia.ui.firstpage.FirstPageActivity
import co.id.dravador.indonesia.utils.AppUtils
import com.facebook.login.LoginManager
import dagger.android.support.DaggerFragment
import javax.inject.Inject

abstract class BaseFragment : DaggerFragment(), BaseView {

    private var unbinder: Unbinder? = null
    /**
     * Nullable, so a fragment that never calls setPresenter just skips the presenter calls below.
     */
    private var presenter: BasePresenter<*>? = null

    protected fun setPresenter(presenter: BasePresenter<*>) {
        this.presenter = presenter
    }

    abstract fun getLayoutResId(): Int

    protected abstract fun initData()
    /**
     * No-op hook that onDestroyView invokes, letting subclasses reload data when their view is
     * torn down.
     */
    open fun refreshData() {}

    @Inject
    lateinit var commonFunction: AppUtils

    override fun onError(message: String) {
        logout()
    }

    /**
     * Unlike the activity version this signs out of Facebook without clearing stored preferences;
     * the clear-task and new-task flags wipe the back stack before FirstPageActivity starts, and
     * the EXIT extra is set to true for that screen to read.
     */
    private fun logout(){
        LoginManager.getInstance().logOut()
        val i = Intent(activity, FirstPageActivity::class.java)
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        i.putExtra("EXIT", true)
        startActivity(i)
        Toast.makeText(activity,
            R.string.logout,
            Toast.LENGTH_SHORT)
            .show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()
    }

    override fun onCreateView(inflater: LayoutInflater,
                    container: ViewGroup?,
                    savedInstanceState: Bundle?): View? {
        return inflater.inflate(getLayoutResId(), container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // unbinder stays null until onViewCreated has run, so this unbind is then a no-op.
        unbinder?.unbind()
    }

    override fun onStart() {
        super.onStart()
        presenter?.activate()
    }

    override fun onStop() {
        super.onStop()
        presenter?.deactivate()
    }

    /**
     * Changes the hosting activity's window, so the resize mode stays in force for that activity
     * after this fragment leaves.
     */
    open fun setAdjustResizeInput(){
        val window: Window? = this.activity?.window
        window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        unbinder = ButterKnife.bind(this, view)
        presenter?.handleArguments(arguments)
        // Marks the fragment as visible to the user each time a new view is created.
        setUserVisibleHint(true)

    }

    override fun onDestroyView(){
        super.onDestroyView()
        refreshData()
    }

    private var rootView: View? = null
    /**
     * Same keyboard-hiding traversal as in BaseActivity, using the host activity for hideKeyboard.
     */
    fun setupUI(view: View){

        rootView = view
        // Set up touch listener for non-text box views to hide keyboard.
        if (view !is EditText) {
            view.setOnTouchListener(object : View.OnTouchListener {
                override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                    commonFunction.hideKeyboard(activity)
                    return false
                }
            })
        }
        // For text boxes, hide the keyboard when the Done action is pressed.
        if (view is EditText){
            view.setOnEditorActionListener(object : TextView.OnEditorActionListener {
                override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        commonFunction.hideKeyboard(activity)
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
