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

/**
 * presenter is nullable and set by subclasses. Every call on it is skipped while it is null.
 */
abstract class BaseFragment : DaggerFragment(), BaseView {

    private var unbinder: Unbinder? = null
    protected var presenter: BasePresenter<*>? = null

    abstract val layoutResId: Int

    protected abstract fun initData()
    abstract fun refreshData()

    @Inject
    lateinit var commonFunction: AppUtils

    override fun onError(message: String) {
        logout()
    }

    /**
     * CLEAR_TASK together with NEW_TASK replaces the whole task, so no earlier screen stays on the
     * back stack. EXIT=true travels with FirstPageActivity's intent.
     */
    private fun logout(){
        LoginManager.getInstance().logOut()
        val i = Intent(a0(), FirstPageActivity::class.java)
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        i.putExtra("EXIT", true)
        startActivity(i)
        Toast.makeText(a0(),
            R.string.logout,
            Toast.LENGTH_SHORT)
            .show()
    }

    override fun Q1(savedInstanceState: Bundle?) {
        super.Q1(savedInstanceState)
        initData()
    }

    override fun U1(inflater: LayoutInflater,
                    container: ViewGroup?,
                    savedInstanceState: Bundle?): View? {
        // attachToRoot is false, so the returned view is not yet added to container.
        return inflater.inflate(layoutResId, container, false)
    }

    override fun V1() {
        super.V1()
        // unbinder stays null until p2 has run, so this unbind is then a no-op.
        unbinder?.unbind()
    }

    override fun n2() {
        super.n2()
        presenter?.activate()
    }

    override fun o2() {
        super.o2()
        presenter?.deactivate()
    }

    open fun setAdjustResizeInput(){
        val window: Window? = this.a0()?.window
        window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }


    override fun p2(view: View, savedInstanceState: Bundle?) {
        super.p2(view, savedInstanceState)
        // Views are bound against the given view here; ButterKnife fields are unusable before this
        // call.
        unbinder = ButterKnife.bind(this, view)
        presenter?.handleArguments(D0())
        c3(true)

    }

    override fun X1(){
        super.X1()
        refreshData()
    }

    private var rootView: View? = null
    fun setupUI(view: View){

        // Each recursive call reassigns rootView, so after a walk it holds the last view visited.
        rootView = view
        // Set up touch listener for non-text box views to hide keyboard.
        if (view !is EditText) {
            view.setOnTouchListener(object : View.OnTouchListener {
                override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                    // Returning false below leaves the touch event unconsumed.
                    commonFunction.hideKeyboard(a0())
                    return false
                }
            })
        }
        // For text boxes, hide the keyboard when the Done action is pressed.
        if (view is EditText){
            view.setOnEditorActionListener(object : TextView.OnEditorActionListener {
                override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        commonFunction.hideKeyboard(a0())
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
