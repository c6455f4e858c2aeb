/*
 * Shows a full-screen dialog with an icon and a message, and reports a confirm to the caller's
 * callback. The constructor stores the values and onCreate picks the full-screen style.
 * onCreateView inflates the layout, and onViewCreated binds the click handler, stretches the
 * window and then fills the views through bindContent. A tap on the submit button or on the root
 * closes the dialog and then calls onConfirm, and onDestroy releases the ButterKnife binding.
 */
package co.id.dravador.indonesia.ui.dialog.confirmdialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder
import co.id.dravador.indonesia.R
import co.id.dravador.indonesia.injection.GlideApp
import kotlinx.android.synthetic.main.dialog_confirm.*

class ConfirmDialogFragment : DialogFragment {



    // Held only in memory and never put in a Bundle, so these three values exist only in the
    // instance the caller built.
    private val message: String

    private val callback: ConfirmCallback
    private val icon: Drawable

    constructor(message: String, icon: Drawable, callback: ConfirmCallback) : super() {
        this.message = message
        this.callback = callback
        this.icon = icon



    }

    // Made again after the phone is turned, it has none of its caller's values, so onCreate closes it.
    constructor() : this("", ColorDrawable(), object : ConfirmCallback { override fun onConfirm() {} })

    private var unbinder: Unbinder? =null

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreate(icicle: Bundle?) {
        super.onCreate(icicle)
        if (icicle != null) dismiss()
        // setStyle takes effect only before the dialog is built, which happens after onCreate, so
        // it belongs here.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogStyle)
        isCancelable = true

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_confirm, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        unbinder?.unbind()
    }

    /**
     * Binds the icon and the message to the views.
     */
    fun bindContent() {
        GlideApp.with(this)
                .load(icon)
                .into(ic_top)
        tv_message.text=message

    }



    // Both ids run the same branch, so a tap on the root confirms just as the button does; dismiss
    // comes first, so the callback runs with the dialog already closing.
    @OnClick(R.id.btn_submit, R.id.root)
    fun onClick(view: View) {
        when (view.id) {
            R.id.btn_submit -> {
                dismiss()
                callback.onConfirm()
            }
            R.id.root -> {
                dismiss()
                callback.onConfirm()
            }
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding here wires the @OnClick handler to the inflated views and keeps the Unbinder
        // that onDestroy releases.
        unbinder = ButterKnife.bind(this, view)
        val dialog = this.dialog!!
        val window = dialog.window!!
        window.attributes
        // A transparent background with MATCH_PARENT width and height lets the layout's root cover
        // the whole screen.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)

        bindContent()
    }

    interface ConfirmCallback{
        fun onConfirm()
    }
}
