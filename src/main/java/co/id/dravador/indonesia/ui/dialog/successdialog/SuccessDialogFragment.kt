package co.id.dravador.indonesia.ui.dialog.successdialog

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment

import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder

import co.id.dravador.indonesia.R

/**
 * Shows message full-screen. Tapping the button or the root marks the host activity RESULT_OK and
 * backs out of it.
 * Made again after the phone is turned, it has none of its caller's values (the defaults), so it closes.
 */
class SuccessDialogFragment(private val message: String = "") : DialogFragment() {

    private var unbinder: Unbinder? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyle)
        this.isCancelable = true

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_confirm, container, false)
}

override fun onDestroy() {
    super.onDestroy()
    // This releases the bindings made in onViewCreated. It is null if the view was never created.
    unbinder?.unbind()
}

fun setMessageText() {
    // requireView() throws IllegalStateException before onCreateView has returned a view, so call
    // this only from onViewCreated or later.
    requireView().findViewById<AppCompatTextView>(R.id.tv_message).text = message
}

/**
 * root is bound as well, so a tap anywhere on the backdrop confirms just like the button.
 */
@OnClick(
        R.id.btn_submit,R.id.root
)
fun onClick(view: View) {
    when (view.id) {
        R.id.btn_submit -> {
            dismiss()
            // The result is set before onBackPressed, so it is already in place when the activity
            // finishes.
            activity?.setResult(Activity.RESULT_OK)
            activity?.onBackPressed()
        }
        R.id.root -> {
            dismiss()
            activity?.setResult(Activity.RESULT_OK)
            activity?.onBackPressed()
        }
    }
}

override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    unbinder = ButterKnife.bind(this, view)

    dialog!!.window!!.attributes
    dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    dialog!!.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
    // Runs after the window is sized, once the view exists for requireView().
    setMessageText()
}

}
