/*
 * Shows a full-screen popup with the points text and two click targets. The submit button
 * dismisses it and opens MembershipActivity, while a tap on the root view dismisses it and
 * finishes the host activity. onViewCreated wires the clicks through ButterKnife, makes the window
 * transparent and full size, and fills in the text. onDestroy releases that binding.
 */
package co.id.dravador.indonesia.ui.dialog.pointpopup

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder
import co.id.dravador.indonesia.R
import co.id.dravador.indonesia.ui.membership.membership_detail.MembershipActivity

/**
 * Full-screen popup that shows pointAdded exactly as given. Both click targets call dismiss() first.
 * Made again after the phone is turned, it has no points to show (the empty default), so it closes.
 */
class PointPopupDialogFragment(private val pointAdded:String = ""): DialogFragment() {
    private var unbinder: Unbinder? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        if (bundle != null) dismiss()

        // The style is set here, before the dialog is built, so that it takes effect.
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyle)
        setUserVisibleHint(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View{

        return  inflater.inflate(R.layout.dialog_point_added, container, false)
    }

    /**
     * Needs the view to exist, since requireView() throws otherwise, so it is called from
     * onViewCreated.
     */
    fun bindPointText(){
        requireView().findViewById<TextView>(R.id.tv_point_added).setText(pointAdded)
    }

    @OnClick(R.id.btn_submit, R.id.root)
    fun onClick(v: View) {
        when (v.id) {
            R.id.btn_submit -> {
                dismiss()
                // Throws if the fragment is no longer attached to an activity.
                val hostActivity = activity!!
                val intent = Intent(hostActivity, MembershipActivity::class.java)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    // A negative request code means no result is delivered back to the host.
                    hostActivity.startActivityForResult(intent, -1, null)
                } else {
                    hostActivity.startActivityForResult(intent, -1)
                }
            }
            R.id.root -> {
                dismiss()
                activity!!.finish()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        unbinder = ButterKnife.bind(this, view)

        val dialog = getDialog()!!
        val window = dialog.getWindow()!!
        val windowParams = window.getAttributes()

        // A transparent background and match-parent size let the layout itself fill the screen.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        bindPointText()
    }

    override fun onDestroy() {
        super.onDestroy()
        unbinder?.unbind()
    }
}
