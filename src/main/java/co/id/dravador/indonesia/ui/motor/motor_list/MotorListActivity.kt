/*
 * Shows motor prices for a chosen model and city, lets the user switch the model with a spinner
 * and the city with a dialog, and opens a detail screen when a row is tapped. The activity
 * attaches itself to the injected presenter in initViews2 and then reacts to its callbacks:
 * showMotorModels fills and preselects the spinner, while showPriceList or showMessage switch
 * between the list, the empty state and the loading view. Picking a model or a city pushes new
 * filter values into the presenter and calls loadMotorPrice. The selected city id sits in the
 * companion object, so it outlives a single activity instance within the process and is handed
 * back to the city dialog.
 */
package co.id.dravador.indonesia.ui.motor.motor_list

import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager

import butterknife.OnClick

import co.id.dravador.indonesia.R
import co.id.dravador.indonesia.ui.base.BaseActivity
import co.id.dravador.indonesia.ui.dialog.cityselection.SelectCityDialogFragment
import co.id.dravador.indonesia.ui.motor.motor_detail.MotorDetailActivity
import co.id.dravador.indonesia.utils.extensions.makeGone
import co.id.dravador.indonesia.utils.extensions.makeVisible

import com.google.android.material.snackbar.Snackbar

import app.apparel.model.CityData
import app.data.model.MotorModel
import app.data.model.MotorPrice as MotorPriceResponse

import javax.inject.Inject

import kotlinx.android.synthetic.main.product_list_act.*
import timber.log.Timber

class MotorListActivity : BaseActivity(), MotorListView, SelectCityDialogFragment.OnCitySelectedListener {

    /**
     * Lateinit and injected, so it must be set before initViews2 runs; touching it earlier throws.
     */
    @Inject
    lateinit var motorListPresenter: MotorListPresenter

    /**
     * Created only in setupRecyclerView; showPriceList calls replaceItems on it, so
     * setupRecyclerView has to run before any price list arrives.
     */
    private lateinit var motorListAdapter: MotorListAdapter

    override fun getLayoutResId(): Int {
        return R.layout.product_list_act
    }

    override fun initViews2() {
        motorListPresenter.attachView(this)
        super.setPresenter(motorListPresenter)
    }

    override fun onEmpty() {
    }

    /**
     * Only the motor id is put on the intent, under the key extras_product_id.
     */
    private fun startDetailActivity(motorData: MotorPriceResponse.MotorPriceData) {
        val intent = Intent(this, MotorDetailActivity::class.java).apply {
            putExtra("extras_product_id", motorData.motorId)
        }

        // Request code -1: no result is expected back
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // The overload that takes an options bundle exists from JELLY_BEAN on; the else branch
            // covers older devices.
            startActivityForResult(intent, -1, null)
        } else {
            startActivityForResult(intent, -1)
        }
    }

    /**
     * The city id is stored first so the next dialog opens with this city; provinceId!! throws if
     * the city has no province id.
     */
    override fun onCitySelected(type: String, cityData: CityData) {
        selectedCityId = cityData.cityId
        motorListPresenter.run {
            setVariant(cityData.cityId)
            setCategory(cityData.provinceId!!)
            setLatitude("")
            setLongitude("")

            loadMotorPrice()
        }
    }

    override fun setupRecyclerView() {
        // Each row tap hands its MotorPriceData to startDetailActivity.
        motorListAdapter = MotorListAdapter(this) { data ->
            startDetailActivity(data)
        }

        rv_product_list.apply {
            layoutManager = LinearLayoutManager(this@MotorListActivity)
            adapter = motorListAdapter
        }
    }

    /**
     * The spinner position indexes both getModelNames() and getMotorModel().data, so both lists
     * must line up entry for entry. Spinner also calls onItemSelected for its initial selection
     * and after setSelection in showMotorModels, so those also set the model and reload prices.
     */
    fun setupMotorModelSpinner() {

        val motorModelSpinner = spinner_motor_model

        val arrayListModelName = motorListPresenter.getModelNames()
        val arrayAdapter =
            ArrayAdapter(this, R.layout.spinner_drop_down_item_white, arrayListModelName)
        motorModelSpinner.adapter = arrayAdapter

        (spinner_motor_model.adapter as ArrayAdapter<*>).setDropDownViewResource(R.layout.spinner_drop_down_black)

        motorModelSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // If data is null, the !! throws; a position past the end of the list throws from
                // get.
                motorListPresenter.setProductModel(motorListPresenter.getMotorModel().data?.get(position)?.motorModelId!!)
                tv_product_title.text = motorListPresenter.getModelNames()[position]
                motorListPresenter.loadMotorPrice()

            }
            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

        }

    }

    /**
     * Also serves as the empty state: the count shows 0, loading and list are hidden, the no-data
     * view is shown and the message appears in a snackbar.
     */
    override fun showMessage(message: String) {
        tv_product_result.text =
            String.format(getString(R.string.showing_s_results), 0)
        ll_product_loading.makeGone()
        ll_product_list_nodata.makeVisible()
        rv_product_list.makeGone()
        Snackbar.make(product_list_root, message, Snackbar.LENGTH_LONG).show()
    }

    @OnClick(
        R.id.ll_motor_model,
        R.id.btn_change_location,
        R.id.btn_back
    )
    /**
     * Tapping the model row opens the spinner through performClick; the location button opens the
     * city dialog with type "1" and the current city id.
     */
    fun onClick(view: View) {
        when (view.id) {
            R.id.ll_motor_model -> {
                spinner_motor_model.performClick()
            }
            R.id.btn_change_location -> {
                SelectCityDialogFragment("1", selectedCityId).show(supportFragmentManager, "fragTerms")
            }
            R.id.btn_back -> {
                onBackPressed()
            }

        }
    }

    override fun showPriceList(motorPrice: MotorPriceResponse) {
        Timber.d("MOTOR PRICE ${motorPrice.toString()}")
        // A null or empty data list is shown as the no-data message instead of an empty list.
        if (motorPrice.data.isNullOrEmpty()) {
            showMessage(getString(R.string.there_is_no_data_in_this_page))
        } else {
            // In this branch data is non-empty, so both lines always hide the no-data view and
            // show the list.
            ll_product_list_nodata.isGone = motorPrice.data.isNotEmpty()
            rv_product_list.isVisible = motorPrice.data.isNotEmpty()
            ll_product_loading.makeGone()
            tv_product_result.text = String.format(
                getString(R.string.showing_s_results),
                motorPrice.data.size
            )
            // The dealer label comes from the first item only, e.g. with three items the result
            // text shows 3 and the dealer is item 0's dname.
            tv_product_dealer.text = motorPrice.data[0].dname.toString()

            motorListAdapter.replaceItems(motorPrice.data)
        }
    }

    /**
     * The spinner is rebuilt on each call, then set to the entry whose id equals the presenter's
     * current product model; if none matches, setSelection is never called.
     */
    override fun showMotorModels(motorModel: MotorModel) {
        setupMotorModelSpinner()
        // A null data list throws here; an empty list skips the loop.
        for(i in 0 until motorModel.data?.size!!) {
            if(motorModel.data?.get(i)?.motorModelId == motorListPresenter.getProductModel()) {
                spinner_motor_model.setSelection(i)
                tv_product_title.text = motorModel.data?.get(i)?.motorModelName
            }
        }
    }

    companion object {
        /**
         * Static, so it is shared by every instance of this activity; it stays empty until a city
         * is picked.
         */
        private var selectedCityId = ""
    }
}
