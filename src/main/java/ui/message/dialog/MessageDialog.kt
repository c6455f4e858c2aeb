package ui.message.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import co.id.dravador.indonesia.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class MessageDialog : BottomSheetDialogFragment() {

    /**
     * The caller's "message" argument, which the system keeps when it makes the dialog again.
     */
    private val message: String? get() = arguments?.getString("message")

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_bottom_message, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val tvMessage = view!!.findViewById<TextView>(R.id.tv_message)
        // A missing message leaves tv_message empty. It is read only here, so the arguments must be
        // set before the view is created.
        tvMessage.text = message

        // Submit calls dismiss() and nothing else.
        view!!.findViewById<Button>(R.id.btn_submit).setOnClickListener {
            dismiss()
        }
    }
    override fun onDestroyView() {

        super.onDestroyView()
    }
}
