/*
 * Drives a RecyclerView of bike-entry rows, each backed by an ApiBody in the mutable motors list.
 * onCreateViewHolder inflates a row into a BikeViewHolder. That holder's init fills the type and
 * model spinners from the presenter and adds a watcher that copies the typed frame number back
 * into motors. onBindViewHolder picks the add or remove control by position, hides the divider on
 * the last row and loads the frame-number field from the model. Row 0's control appends an empty
 * ApiBody, up to three rows, and any other row's control removes that row; the scan button hands
 * the row's ApiBody and field to barcodeListener.
 */
package co.id.dravador.indonesia.ui.register.fragments.bike_register

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.data.request.ApiBody
import butterknife.ButterKnife
import co.id.dravador.indonesia.R
import co.id.dravador.indonesia.utils.extensions.getDrawableCompat
import co.id.dravador.indonesia.utils.extensions.makeGone
import co.id.dravador.indonesia.utils.extensions.makeVisible
import kotlinx.android.synthetic.main.row_bike_register.view.*
import timber.log.Timber

/**
 * The presenter supplies all spinner data, and barcodeListener receives the row's model together
 * with its frame-number field so the caller can fill in both.
 */
class BikeRegisterAdapter(
    private val context: Context,
    val presenter: RegisterBikePresenter,
    private val barcodeListener: (motor: ApiBody, edt: EditText) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This is the single source of row data: getItemCount returns its size, and rows, watchers and
     * the fragment's getMotors all index or copy from it.
     */
    var motors = mutableListOf<ApiBody>()
    val dispatchedScanForm = ArrayList<ApiBody>()

    // The first row adds a new bike (at most 3), any other row removes itself.
    private fun addOrRemove(position: Int) {
        if (position == 0) {
            if(motors.size == 3){
                return
            }
            motors.add(ApiBody())
        } else {
            // Removing shifts every later row down by one, so a full refresh is needed to rebind
            // the click listeners with their new positions.
            motors.removeAt(position)
        }
        notifyDataSetChanged()
    }

    /**
     * Unlike addOrRemove, this appends without checking the three-row cap.
     */
    fun addMotor(newdata: ApiBody){
        motors.add(newdata)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return motors.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with(holder.itemView) {
            // Only the first row ever adds; every other row shows the red minus icon and removes
            // itself.
            if (position == 0) {
                img_add_remove.setImageDrawable(getDrawableCompat(this@BikeRegisterAdapter.context, R.drawable.ic_plus_with_bg_white))
                tv_add_remove.text = this@BikeRegisterAdapter.context.getString(R.string.add_more_bike)
            } else {
                img_add_remove.setImageDrawable(getDrawableCompat(this@BikeRegisterAdapter.context, R.drawable.ic_minus_with_bg_red))
                tv_add_remove.text = this@BikeRegisterAdapter.context.getString(R.string.remove_this_bike)
            }

            // The divider is hidden only under the last row; with 3 rows, position 2 hides it and
            // positions 0 and 1 show it.
            if (position == itemCount - 1) view_bar.makeGone() else view_bar.makeVisible()

            // setText runs only when the field differs, so the row's own TextWatcher does not fire
            // needlessly; a null frameNumber counts as an empty string, so a blank field is left
            // alone.
            if (edt_frm_number.text.toString() != (motors[position].frameNumber ?: "")) {
                edt_frm_number.setText(motors[position].frameNumber)
            }

            // Both listeners capture position at bind time and stay correct only because every add
            // or remove triggers notifyDataSetChanged and a rebind.
            ll_add_remove.setOnClickListener {
                addOrRemove(position)
            }

            btn_barcode_scan.setOnClickListener {
                barcodeListener(motors[position], holder.itemView.edt_frm_number)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.row_bike_register, parent, false)
        return BikeViewHolder(v)
    }

    inner class BikeViewHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {
        override fun onClick(view: View) {}

        /**
         * init runs once per inflated view, so spinners and watchers are attached once; recycled
         * views keep them across binds.
         */
        init {
            view.setOnClickListener(this)
            ButterKnife.bind(this, view)
            setupBikeTypeSpinner(view)
            // The model spinner starts with the models of the first entry of getMotorModelData,
            // which matches the type spinner's default selection at index 0.
            setupBikeModelSpinner(view, presenter.getMotorModelData()[0]!!.motorModelId)
            view.edt_frm_number.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(editable: Editable) {

                }

                override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {

                }

                // Each keystroke is written into the ApiBody at the holder's current
                // adapterPosition, so motors stays current without reading views back at submit
                // time.
                override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                    motors[adapterPosition].frameNumber = view.edt_frm_number.text.toString()
                }

            })
            view.edt_engine_number.addTextChangedListener(EngineNumberWatcher())
            view.edt_year.addTextChangedListener(YearWatcher())
            view.edt_police_number.addTextChangedListener(PoliceNumberWatcher())
        }

        /**
         * The type spinner lists getMotorModelNames, and choosing index i reloads the model
         * spinner from getMotorModelData()[i], so both presenter lists must share the same order.
         */
        private fun setupBikeTypeSpinner(view: View) {
            val arrayAdapter =
                ArrayAdapter(
                    view.spinner_bike_type.context,
                    R.layout.spinner_drop_down_item_black,
                    presenter.getMotorModelNames()
                )
            view.spinner_bike_type.adapter = arrayAdapter
            arrayAdapter.setDropDownViewResource(R.layout.spinner_drop_down_black)

            view.spinner_bike_type.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onNothingSelected(parent: AdapterView<*>?) {}

                override fun onItemSelected(parent: AdapterView<*>?, selectedView: View?, position: Int, rowId: Long) {
                    Timber.d("REGISTER BIKE INT $position")
                    setupBikeModelSpinner(view, presenter.getMotorModelData()[position]!!.motorModelId)
                }
            }
        }

        /**
         * Each call builds a new ArrayAdapter from getMotorNamesByModelId(id), replacing the
         * previous model list and listener.
         */
        private fun setupBikeModelSpinner(view: View, id: String) {
            val arrayAdapter =
                ArrayAdapter(
                    view.spinner_bike_model.context,
                    R.layout.spinner_drop_down_item_black,
                    presenter.getMotorNamesByModelId(id)
                )
            view.spinner_bike_model.adapter = arrayAdapter
            arrayAdapter.setDropDownViewResource(R.layout.spinner_drop_down_black)
            view.spinner_bike_model.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onNothingSelected(parent: AdapterView<*>?) {}

                override fun onItemSelected(parent: AdapterView<*>?, selectedView: View?, position: Int, rowId: Long) {
                    val name = presenter.getMotorListData()
                    for (motor in name) {
                        if (motor.motorName == view.spinner_bike_model.selectedItem) {

                        }
                    }
                }
            }
        }


        inner class EngineNumberWatcher() : TextWatcher {
            override fun afterTextChanged(editable: Editable) {}

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}
        }

        inner class YearWatcher() : TextWatcher {
            override fun afterTextChanged(editable: Editable) {}

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}
        }

        inner class PoliceNumberWatcher : TextWatcher {
            override fun afterTextChanged(editable: Editable) {}

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}

        }
    }
}
