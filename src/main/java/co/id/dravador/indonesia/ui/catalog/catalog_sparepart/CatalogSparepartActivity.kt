/*
 * Shows a two-column grid of spare-part categories for a chosen motor and year, with an injected
 * presenter that holds the selection state: selectedIndex, selectedMotorId, selectedYear and
 * yearList. Picking a motor in the dialog stores it on the presenter and asks for that motor's
 * years. onYearsLoaded refreshes the year spinner, and the spinner listener then loads parts for
 * the selected year and motor. Results arrive through showSpareparts, and the search field filters
 * the rows already loaded in the adapter.
 */
package co.id.dravador.indonesia.ui.catalog.catalog_sparepart

import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import butterknife.OnClick
import butterknife.OnTextChanged
import co.id.dravador.indonesia.R
import app.apparel.model.MotorYearData
import app.apparel.model.SparePartCategoryData
import co.id.dravador.indonesia.ui.base.BaseActivity
import co.id.dravador.indonesia.ui.dialog.motorselection.MotorListDialogFragment
import co.id.dravador.indonesia.utils.extensions.makeGone
import co.id.dravador.indonesia.utils.extensions.makeVisible
import javax.inject.Inject
import kotlinx.android.synthetic.main.catalog_sparepart_act.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

class CatalogSparepartActivity : BaseActivity(), CatalogSparepartView,
    MotorListDialogFragment.MotorSelectionListener {

    private lateinit var catalogSparepartAdapter: CatalogSparepartAdapter

    @Inject
    lateinit var catalogSparepartPresenter: CatalogSparepartPresenter


    /**
     * Attaching the view first lets the presenter's callbacks reach this activity, and the base
     * class also receives the presenter.
     */
    override fun initViews2() {
        catalogSparepartPresenter.attachView(this)
        setPresenter(catalogSparepartPresenter)
    }

    /**
     * This activity implements the dialog's selection listener, and this is that callback. The
     * index is kept so it can be passed back to the dialog the next time it opens.
     */
    override fun onMotorSelected(index: Int, motor_id: String, motor_name: String) {
        catalogSparepartPresenter.selectedIndex = index
        tv_selected_motor_name.text = motor_name
        catalogSparepartPresenter.selectedMotorId = motor_id
        catalogSparepartPresenter.loadMotorYears()
    }

    /**
     * Stores a motor and year into the presenter and shows the name, without starting any load.
     */
    override fun showSelectedMotor(motor_id: String, year:String, motorName: String) {
        catalogSparepartPresenter.selectedMotorId = motor_id
        catalogSparepartPresenter.selectedYear = year
        tv_selected_motor_name.text = motorName
    }


    override fun getLayoutResId(): Int {
        return R.layout.catalog_sparepart_act
    }



    /**
     * An empty list clears the adapter's rows and shows the no-data layout.
     */
    override fun showSpareparts(list: MutableList<SparePartCategoryData>?) {
        // Both branches replace the adapter's rows, so a later search filters the new set rather
        // than the old one.
        if(list!!.isEmpty()){
            catalogSparepartAdapter.replaceData(list)
            rv_sparepart.makeGone()
            ll_sparepart_nodata.makeVisible()
        } else {
            catalogSparepartAdapter.replaceData(list)
            rv_sparepart.makeVisible()
            ll_sparepart_nodata.makeGone()
        }

    }




    override fun initView() {
        setupUI(sparepart_root_layout)

        catalogSparepartAdapter = CatalogSparepartAdapter(this)
        with(rv_sparepart) {
            layoutManager = GridLayoutManager(this@CatalogSparepartActivity, 2)
            adapter = catalogSparepartAdapter
        }


        // The spinner wraps the presenter's own yearList. Once the presenter changes that list, a
        // notify on this adapter is enough to refresh the spinner.
        spinner_year.adapter = ArrayAdapter(
            this,
            R.layout.spinner_drop_down_item_black,
            catalogSparepartPresenter.yearList
        )
        (spinner_year.adapter as ArrayAdapter<*>).setDropDownViewResource(R.layout.spinner_drop_down_black)
        spinner_year.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {

            }

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The year is read from the spinner's current item. loadSpareparts runs in a
                // GlobalScope coroutine on the default dispatcher, which is not tied to this
                // activity's lifecycle.
                catalogSparepartPresenter.selectedYear = spinner_year.selectedItem.toString()
                GlobalScope.launch {
                    catalogSparepartPresenter.loadSpareparts(catalogSparepartPresenter.selectedYear, catalogSparepartPresenter.selectedMotorId)
                }

            }
        }

    }



    /**
     * Filters the grid by category name, then, once the filter has published its result, switches
     * between the grid and the no-data layout using the adapter's item count.
     */
    @OnTextChanged(R.id.edt_sparepart_search)
    fun afterTextChanged(charSequence: CharSequence) {
        Timber.d("afterTextChanged $charSequence")
        catalogSparepartAdapter.filter.filter(charSequence.toString()) {
            if (catalogSparepartAdapter.itemCount == 0){
                rv_sparepart.makeGone()
                ll_sparepart_nodata.makeVisible()
            }
            else{
                rv_sparepart.makeVisible()
                ll_sparepart_nodata.makeGone()
            }
        }
    }

    override fun onFailed(message: String) {

        Toast.makeText(this, message, Toast.LENGTH_LONG).show()

        GlobalScope.launch(Dispatchers.Main) {
            delay(500)
        }

    }

    @OnClick(R.id.ll_motor_dialog, R.id.btn_back, R.id.img_search_sparepart)
    fun onClick(view: View) {
        when (view.id) {
            R.id.ll_motor_dialog -> {
                // Returns the last selected index to the dialog. A new pick comes back through
                // onMotorSelected.
                MotorListDialogFragment(catalogSparepartPresenter.selectedIndex).show(supportFragmentManager, "fragMotorListFragmnet")
                return
            }
            R.id.btn_back -> {
                onBackPressed()
                return
            }
            R.id.img_search_sparepart -> {
                // Passes two empty strings rather than the stored motor and year.
                catalogSparepartPresenter.loadSparepartsFromApi("","")
                return
            }
        }
    }

    /**
     * The spinner reads yearList directly. setSelection(0) moves to the first year, and a
     * selection there runs onItemSelected, which loads that year's parts.
     */
    override fun onYearsLoaded(list: MutableList<MotorYearData>?) {
        (spinner_year.adapter as ArrayAdapter<*>).notifyDataSetChanged()
        spinner_year.setSelection(0)
    }


}
