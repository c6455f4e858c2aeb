/*
 * Shows a booking success screen and reports the confirm tap back to its caller through
 * BookingSuccessListener. onCreate sets the theme before the dialog exists. onViewCreated then
 * binds the click handler with ButterKnife and stretches the window, and onDestroy releases that
 * binding.
 */
package co.id.dravador.indonesia.ui.dialog.successdialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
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

/**
 * Full-screen, cancelable dialog that calls mListener.onConfirmed() when btn_submit is tapped. The
 * listener is held only in this constructor argument.
 * Made again after the phone is turned, it has none of its caller's values (the defaults), so it closes.
 */
class BookingSuccessDialogFragment(
    message: String = "",
    private val mListener: BookingSuccessListener = object : BookingSuccessListener { override fun onConfirmed() {} }
) : DialogFragment() {

    // Called only after the submit tap has already dismissed the dialog. The default instance does
    // nothing.
    interface BookingSuccessListener {
        fun onConfirmed()
    }

    // Set in onViewCreated and released in onDestroy. It stays null if no view was created, which
    // is why onDestroy uses a safe call.
    private var unbinder: Unbinder? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
        // setStyle has to run here, before the dialog is built, or the full-screen theme is not
        // applied.
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyle)
        this.isCancelable = true

    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_booking_success, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        unbinder?.unbind()
    }

    fun setupViews() {



    }

    @OnClick(
        R.id.btn_submit,
    )
    fun onClick(view: View) {
        when (view.id) {
            R.id.btn_submit -> {
                // Dismissing first means onConfirmed runs after the dismiss has been requested, so
                // it can show other UI without this dialog on top.
                dismiss()
                mListener.onConfirmed()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This binding is what connects btn_submit to onClick, so the view must already exist.
        unbinder = ButterKnife.bind(this, view)

        dialog!!.window!!.attributes
        // A transparent background and a MATCH_PARENT layout let the layout fill the screen in
        // place of the default dialog frame.
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog!!.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)

        setupViews()
    }

}
