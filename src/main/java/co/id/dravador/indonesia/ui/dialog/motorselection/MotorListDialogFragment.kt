/*
 * Shows a searchable list of motors from the local repository and hands the chosen one to the
 * host. onAttach injects the repository and takes the host context as the listener. onViewCreated
 * binds ButterKnife, stretches the window and calls initView, which attaches the adapter and
 * starts loading rows. Each text change is passed to the adapter's filter, and the submit button
 * passes the adapter's selected position, key and name to the host only when a key is set.
 */
package co.id.dravador.indonesia.ui.dialog.motorselection

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.OnTextChanged
import butterknife.Unbinder
import co.id.dravador.indonesia.R
import co.id.dravador.indonesia.data.local.motor.MotorRepository
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import kotlinx.android.synthetic.main.dialog_select_motor.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Made again after the phone is turned, it has none of its caller's values (the defaults), so it closes.
 */
class MotorListDialogFragment(private val selectionType: Int = 0) : DialogFragment() {

    /**
     * Filled by AndroidSupportInjection in onAttach, before initView first uses it.
     */
    @Inject
    lateinit var iMotorDataRepo: MotorRepository

    private var listener: MotorSelectionListener?= null

    /**
     * Set in initView; afterTextChanged or onClick running before then would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var motorListDialogAdapter: MotorSelectionAdapter
    private var unbinder: Unbinder? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            AndroidSupportInjection.inject(this)
            // The host context must implement MotorSelectionListener; a failed cast is thrown
            // again with the context's text in the message, so attaching fails.
            listener = context as MotorSelectionListener
        } catch (e: ClassCastException) {
            throw ClassCastException(context.toString() + " must implement OnCompleteListener")
        }
    }

    override fun onCreate(icicle: Bundle?) {
        super.onCreate(icicle)
        if (icicle != null) dismiss()
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogStyle)
        isCancelable = true

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_select_motor, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        unbinder?.unbind()

    }

    fun initView() {

        rv_dialog_motor.layoutManager=LinearLayoutManager(context)
        // selectionType is 0 unless the caller gave another value, and it goes straight to the
        // adapter.
        motorListDialogAdapter= MotorSelectionAdapter(context!!,selectionType)
        rv_dialog_motor.adapter=motorListDialogAdapter
        runBlocking {
            setDBMotor("")
        }
    }



    @OnTextChanged
    fun afterTextChanged(charSequence: CharSequence) {
        Timber.d("afterTextChanged $charSequence")
        // Each change hands the full text to the adapter's filter; setDBMotor is not called here.
        motorListDialogAdapter.filter.filter(charSequence.toString())
    }


    @OnClick
    fun onClick(view: View) {
        when (view.id) {
            R.id.btn_submit -> {
                // An empty selected key means nothing was picked, so the toast shows and the
                // dialog stays open.
                if (motorListDialogAdapter.getSelectedKey() != ""){
                    listener?.onMotorSelected(motorListDialogAdapter.getSelectedPosition(),motorListDialogAdapter.getSelectedKey(),motorListDialogAdapter.getSelectedName())
                    dismiss()

                }else{
                    Toast.makeText(context, getString(R.string.please_select_atleast_one_motor_model),Toast.LENGTH_SHORT).show()

                }
            }
            R.id.root -> dismiss()
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        unbinder = ButterKnife.bind(this, view)
        val dialog = this.dialog!!
        val window = dialog.window!!
        window.attributes
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        // initView comes after bind and sizing because it uses the synthetic rv_dialog_motor,
        // which needs the inflated view.
        initView()
    }



    // Launched, not awaited: runBlocking on the main thread returns at once; Room searches on IO
    // (it refuses the main thread) and the rows are shown on the main thread.
    private suspend fun setDBMotor(m:String) = GlobalScope.launch(Dispatchers.Main) {
        launch {
            // The search text is wrapped in percent signs, so "vario" becomes "%vario%"; the list
            // comes back from IO and updateData then runs on Main.
            motorListDialogAdapter.updateData(withContext(Dispatchers.IO) { iMotorDataRepo.searchMotors("%$m%") })
        }
    }

    interface MotorSelectionListener{
        /**
         * Called once for each submit that has a set key, before dismiss.
         */
        fun onMotorSelected (position:Int, key:String, name:String)
    }

}
