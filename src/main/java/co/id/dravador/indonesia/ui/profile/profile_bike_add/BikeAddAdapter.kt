/*
 * Drives a RecyclerView form in which each row collects one bike's data, such as the frame number
 * and the type and model spinners, backed by a list of ApiBody entries. onBindViewHolder fills in
 * the frame number and sets up the add/remove control: the first row appends an empty entry, up to
 * three, and each later row removes itself, with both paths refreshing the whole list through
 * notifyDataSetChanged. Each BikeViewHolder fills its type spinner from the presenter's model
 * names when it is created, and refills the model spinner whenever a type is chosen; in edit mode
 * it preselects the presenter's stored detail data. Typing in the frame-number field writes back
 * into bikes at the holder's current position. The presenter's motorModelData must hold a non-null
 * first entry before any row is created.
 */
package co.id.dravador.indonesia.ui.profile.profile_bike_add

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import butterknife.ButterKnife

import co.id.dravador.indonesia.R
import co.id.dravador.indonesia.utils.extensions.getDrawableCompat

import app.data.request.ApiBody
import app.apparel.model.MotorBasicData as MotorListData
import app.apparel.model.MotorModelData
import timber.log.Timber

/**
 * editMode hides the add/remove control and makes each new holder preselect the type and model
 * from presenter.profileMotorDetailData; barcodeListener receives the row's entry and its
 * frame-number field when the scan button is tapped.
 */
class BikeAddAdapter(
    private val context: Context,
    private val editMode: Boolean,
    private var presenter: ProfileBikeAddPresenter,
    private val barcodeListener: (ApiBody, EditText) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * One ApiBody per row; the private setter means callers change the list only through addBike
     * or the row controls, and each of those ends with notifyDataSetChanged.
     */
    var bikes: MutableList<ApiBody> = mutableListOf<ApiBody>()
        private set

    /**
     * Row 0 acts as the add button: with 2 entries a tap appends a blank ApiBody to make 3, and
     * with 3 it returns without any change. Any other position removes its own entry, so tapping
     * position 2 of 3 leaves 2 rows.
     */
    private fun addOrRemoveBike(position: Int) {
        if (position == 0) {
            if(bikes.count() == 3) return

            bikes.add(ApiBody())
        } else {
            bikes.removeAt(position)
        }

        notifyDataSetChanged()
    }

    /**
     * Appends without the three-entry cap that addOrRemoveBike applies.
     */
    fun addBike(newdata : ApiBody){
        bikes.add(newdata)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return bikes.count()
    }

    /**
     * Both branches write the entry's frameNumber into the field, so a recycled row shows the text
     * of its current entry; they differ only in whether the add/remove control is shown.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if(editMode) {
            val llAddRemove = holder.itemView.findViewById<LinearLayout>(R.id.ll_add_remove)
            llAddRemove.visibility = View.GONE

            val edtFrameNumber = holder.itemView.findViewById<EditText>(R.id.edt_frm_number)
            edtFrameNumber.setText(bikes[position].frameNumber)
        }else{
            val llAddRemove = holder.itemView.findViewById<LinearLayout>(R.id.ll_add_remove)
            llAddRemove.visibility = View.VISIBLE

            holder.itemView.findViewById<EditText>(R.id.edt_frm_number)
                .setText(bikes[position].frameNumber)
        }
        // Row 0 gets the plus icon and the add label, and every other row the minus icon and the
        // remove label, matching the branch addOrRemoveBike takes for that position.
        if (position == 0) {
            holder.itemView.findViewById<ImageView>(R.id.img_add_remove)
                .setImageDrawable(getDrawableCompat(context, R.drawable.ic_plus_with_bg_white))
            holder.itemView.findViewById<TextView>(R.id.tv_add_remove).text =
                context.getString(R.string.add_more_bike)
        } else {
            holder.itemView.findViewById<ImageView>(R.id.img_add_remove)
                .setImageDrawable(getDrawableCompat(context, R.drawable.ic_minus_with_bg_red))
            holder.itemView.findViewById<TextView>(R.id.tv_add_remove).text =
                context.getString(R.string.remove_this_bike)
        }

        // The listener captures the position given to this bind; notifyDataSetChanged after each
        // add or remove rebinds the rows, which gives the listeners their new positions.
        holder.itemView.findViewById<LinearLayout>(R.id.ll_add_remove).setOnClickListener {
            addOrRemoveBike(position)
        }

        // Passes the entry object itself together with the field, so the listener can update
        // either one.
        holder.itemView.findViewById<LinearLayout>(R.id.btn_barcode_scan).setOnClickListener {
            barcodeListener(bikes[position], holder.itemView.findViewById(R.id.edt_frm_number))
        }


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View =
            LayoutInflater.from(parent.context).inflate(R.layout.row_bike_register, parent, false)
        return BikeViewHolder(view)
    }

    /**
     * All spinner and watcher setup happens here in init, once per created holder, and not in
     * onBindViewHolder.
     */
    inner class BikeViewHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {
        init {
            view.setOnClickListener(this)
            ButterKnife.bind(this, view)
            setupTypeSpinner(view)

            // Loads the models of the first type so the model spinner has items before any type is
            // picked; this throws if motorModelData is empty or its first entry is null.
            var motorModelId : String = presenter.motorModelData[0]!!.motorModelId
            updateModelSpinner(view,motorModelId)

            // In edit mode the model spinner is refilled for the stored type id, then both
            // spinners are set by matching against the stored name and id; if several entries
            // match, the last matching index is the one selected.
            if(editMode) {
                updateModelSpinner(view, presenter.profileMotorDetailData.motorModelId!!)

                for (x in 0..presenter.getMotorNamesForModel(presenter.profileMotorDetailData.motorModelId!!).size - 1) {
                    if (presenter.getMotorNamesForModel(presenter.profileMotorDetailData.motorModelId!!)[x] == presenter.profileMotorDetailData.motorName) {
                        //  Set selection to index x
                        view.findViewById<Spinner>(R.id.spinner_bike_model).setSelection(x)
                        Timber.d("SPINNER BIKE LIST " +  presenter.getMotorNamesForModel(presenter.profileMotorDetailData.motorModelId!!)[x])
                    }
                }

                // onItemSelected on the type spinner indexes motorModelData with the spinner
                // position, so the type names from getMotorModelNames are taken to follow the same
                // order as motorModelData.
                for (x in 0..presenter.motorModelData.size - 1) {
                    if (presenter.motorModelData[x]!!.motorModelId == presenter.profileMotorDetailData.motorModelId) {
                        //  Set selection to index x
                        view.findViewById<Spinner>(R.id.spinner_bike_type).setSelection(x)

                    }

                    }
                }

            // Copies the field into bikes on every text change, using adapterPosition so the write
            // goes to whichever entry the holder currently shows.
            view.findViewById<EditText>(R.id.edt_frm_number)
                .addTextChangedListener(object : TextWatcher {
                    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                        bikes[adapterPosition].frameNumber = view.findViewById<EditText>(R.id.edt_frm_number).text.toString()
                    }

                    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                    override fun afterTextChanged(s: Editable) {}
                })
            view.findViewById<EditText>(R.id.edt_engine_number).addTextChangedListener(
                EngineNumberWatcher()
            )
            view.findViewById<EditText>(R.id.edt_year).addTextChangedListener(YearWatcher())
            view.findViewById<EditText>(R.id.edt_police_number).addTextChangedListener(
                PoliceNumberWatcher()
            )
        }

        override fun onClick(v: View?) {
        }

        private fun setupTypeSpinner(view: View) {
            val spinner = view.findViewById<Spinner>(R.id.spinner_bike_type)
            spinner.adapter =
                ArrayAdapter<String>(
                    spinner.context,
                    R.layout.spinner_drop_down_item_black,
                    presenter.getMotorModelNames()
                )
            (view.findViewById<Spinner>(R.id.spinner_bike_type).adapter as ArrayAdapter<*>)
                .setDropDownViewResource(R.layout.spinner_drop_down_black)

            // The first type is selected before the listener is attached, so this call cannot
            // reach updateModelSpinner.
            spinner.setSelection(0, false)
            spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(adapterView: AdapterView<*>?, v: View?, i: Int, l: Long) {
                    // Position i indexes motorModelData directly, so picking the third type name
                    // loads the models for motorModelData[2].
                    val selectedModel:MotorModelData = presenter.motorModelData[i]!!
                    updateModelSpinner(view,selectedModel.motorModelId)
                }

                override fun onNothingSelected(adapterView: AdapterView<*>?) {}
            }
        }

        /**
         * Replaces the model spinner's adapter with the names for the given type id and, in edit
         * mode, selects the entry equal to the stored motorName, without animation.
         */
        private fun updateModelSpinner(view:View,motorModelId:String){
            val editMode = isEditMode()

            var motorNames : List<String> = presenter.getMotorNamesForModel(motorModelId)
            val bikeModelSpinner = view.findViewById<Spinner>(R.id.spinner_bike_model)

            bikeModelSpinner.adapter =
                ArrayAdapter<String>(
                    bikeModelSpinner.context,
                    R.layout.spinner_drop_down_item_black,
                    motorNames
                )

            (bikeModelSpinner.findViewById<Spinner>(R.id.spinner_bike_model).adapter as ArrayAdapter<*>)
                .setDropDownViewResource(R.layout.spinner_drop_down_black)

            if (editMode) {

                for (x in 0..motorNames.size-1) {
                    if (motorNames[x] == presenter.profileMotorDetailData.motorName) {
                        //  Set selection to index x
                        bikeModelSpinner.setSelection(x,false)
                    }
                }
            }

            // Compares each entry of presenter.motorListData by name with the selected item of the
            // model spinner.
            bikeModelSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(adapterView: AdapterView<*>?, v: View?, i: Int, l: Long) {

                    val motorList: List<MotorListData> = presenter.motorListData

                    for (dataModel in motorList) {
                        val motor_name = dataModel.motorName

                        // The matching entry is not used any further
                        if(motor_name == view.findViewById<Spinner>(R.id.spinner_bike_model).getSelectedItem()){
                        }
                    }
                }

                override fun onNothingSelected(adapterView: AdapterView<*>?) {}
            }
        }

        inner class EngineNumberWatcher : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun afterTextChanged(s: Editable) {

            }
        }

        inner class YearWatcher : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun afterTextChanged(s: Editable) {
            }
        }

        inner class PoliceNumberWatcher : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable) {}
        }

    }

    fun isEditMode(): Boolean {
        return editMode
    }

    fun getPresenter(): ProfileBikeAddPresenter {
        return presenter
    }
}
