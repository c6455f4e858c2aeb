/*
 * Drives a three-step spare part catalogue: it loads motors, then the years for the selected
 * motor, then the spare part categories for that motor and year, and passes each result to the
 * view. Each step checks AppUtils.isConnected() and then either calls RemoteUseCase or reads a
 * local repository through RxJava on the IO and main schedulers. Network results are parsed with
 * Gson, shown, and saved locally in coroutines on Dispatchers.IO. Control runs from
 * handleArguments to loadMotorListData, applySelectedMotor, loadMotorYears, setupMotorYears and
 * loadSpareparts. The steps share selectedMotorId, selectedYear and motorList, so handleArguments
 * must run before the rest.
 */
package co.id.dravador.indonesia.ui.catalog.catalog_sparepart

import android.annotation.SuppressLint
import android.os.Bundle
import app.apparel.model.MotorBasicData
import app.apparel.model.MotorYearData
import app.apparel.model.SparePartCategoryData
import app.data.model.MotorBasic
import app.data.model.MotorYear as MotorYearResponse
import app.data.model.SparePartCategoryResponse
import app.network.api.ResponseCallback
import app.remote.usecase.RemoteUseCase
import co.id.dravador.indonesia.data.local.motor.MotorRepository
import co.id.dravador.indonesia.data.local.dao.motoryear.MotorYearRepository
import co.id.dravador.indonesia.data.local.dao.sparepart.SparePartRepository
import co.id.dravador.indonesia.ui.base.BasePresenter
import co.id.dravador.indonesia.utils.AppUtils
import com.google.gson.Gson
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Subscriptions below discard the Disposable that subscribe returns, which the CheckResult lint
 * check would otherwise flag.
 */
@SuppressLint("CheckResult")
class CatalogSparepartPresenter(
    val iMotorDataRepo: MotorRepository,
    private val remoteUseCase: RemoteUseCase,
    private val commonFunction: AppUtils,
    val iSparePartDataRepo: SparePartRepository,
    val iMotorYearDataRepo: MotorYearRepository,
    override val coroutineContext: CoroutineContext
) : BasePresenter<CatalogSparepartView>(), CoroutineScope {

    /**
     * Always replaced with a new list sorted by motor name, never changed in place.
     */
    var motorList = listOf<MotorBasicData>()
    /**
     * Holds the year strings of the selected motor only, cleared and rebuilt by each
     * setupMotorYears call.
     */
    val yearList = mutableListOf<String>()
    var selectedYear = ""
    var selectedMotorId = ""
    /**
     * Position of the selected motor in motorList, set only when the selection comes from a
     * product id.
     */
    var selectedIndex = 0
    /**
     * Set to true only by handleArguments when the bundle carries a product id. It makes
     * applySelectedMotor match by id instead of taking the first motor.
     */
    private var fromProductExtras = false

    private val motorListCallback: ResponseCallback = object : ResponseCallback {
        override fun onSuccess(subscribable: Any?) {
            // The !! on the next line throws if the response has no data field.
            val baseData = Gson().fromJson(subscribable.toString(), MotorBasic::class.java).data
            motorList = baseData!!
            motorList = motorList.sortedWith(MotorNameComparator())

            // SAVE MOTOR TO LOCAL
            Timber.d("API MOTOR LIST CALLBACK $subscribable")
            // The save runs in the presenter's own scope, and applySelectedMotor continues without
            // waiting for it.
            launch {
                saveMotorData(motorList)
            }

            applySelectedMotor()
        }

        override fun onError(code: Int, message: String) {
            view?.onFailed(message)
        }
    }

    private val motorYearCallback: ResponseCallback = object : ResponseCallback {
        override fun onSuccess(subscribable: Any?) {
            // The request carries no motor filter, so every motor's years arrive and all of them
            // are saved. setupMotorYears then keeps only those of selectedMotorId.
            val yearList = Gson().fromJson(subscribable.toString(), MotorYearResponse::class.java).data.toList()
            // SAVE MOTOR YEAR TO LOCAL
            launch {
                setMotorYearData(yearList)
            }
            setupMotorYears(yearList)
        }

        override fun onError(code: Int, message: String) {
            view?.onFailed(message)
        }
    }

    private val sparePartCallback: ResponseCallback = object : ResponseCallback {
        override fun onSuccess(subscribable: Any?) {

            // The save parses the response on its own. The view below gets a separately parsed
            // list, so the two never share one list object.
            launch {
                val sparepartList =
                    Gson().fromJson(subscribable.toString(), SparePartCategoryResponse::class.java).getCategories()
                setSparepartData(
                    sparepartList
                )
            }

            view?.showSpareparts(Gson().fromJson(subscribable.toString(), SparePartCategoryResponse::class.java).getCategories().toMutableList())
        }

        override fun onError(code: Int, message: String) {
            view?.onFailed(message)
        }
    }

    /**
     * With a product id it scans the whole list, and each motor whose id matches updates
     * selectedIndex and the view, so with duplicate ids the last match wins. For [A,B,C] with id
     * "B", selectedIndex becomes 1. If nothing matches, the view gets no selection.
     */
    private fun applySelectedMotor() {
        if (fromProductExtras) {
            for (i in 0 until motorList.size) {
                if (motorList[i].motorId == selectedMotorId) {
                    selectedIndex = i
                    view?.showSelectedMotor(
                        motorList[i].motorId,
                        selectedYear,
                        motorList[i].motorName!!
                    )
                }
            }
        } else if (motorList.isNotEmpty()) {
            // Without a product id the first motor becomes the selection; an empty list selects
            // nothing.
            selectedMotorId = motorList[0].motorId
            view?.showSelectedMotor(
                motorList[0].motorId,
                selectedYear,
                motorList[0].motorName!!
            )
        }

        // Years load on every path, even when no motor was selected.
        loadMotorYears()
    }

    private fun setupMotorYears(list: List<MotorYearData>) {
        yearList.clear()
        Timber.d("SETUP MOTOR YEAR $list")
        Timber.d("SETUP MOTOR YEAR ID $selectedMotorId")

        // Example: for [(m1,2019),(m2,2020),(m1,2021)] with selectedMotorId m1, yearList becomes
        // [2019,2021] and selectedYear becomes 2019.
        if (list.size > 0) {
            for (data in list) {
                if (data.motorId == selectedMotorId) {
                    Timber.d("YEARRR SELECTEDD $data")
                    // The first matching year is the one whose spare parts load, the one the view
                    // selects at position 0. If the list is non-empty but nothing matches,
                    // yearList stays empty and the previous selectedYear is kept.
                    if (yearList.isEmpty()) selectedYear = data.motorYear
                    yearList.add(data.motorYear)
                }
            }
        } else {
            // An empty source list clears the year and shows a placeholder entry instead of
            // leaving yearList empty.
            selectedYear = ""
            yearList.add("No year available")
        }

        // Spare parts are requested after every year setup, even when selectedYear is empty.
        loadSpareparts(selectedYear, selectedMotorId)
        // The view receives the full unfiltered list, not the filtered yearList.
        view?.onYearsLoaded(list.toMutableList())
    }

    /**
     * Only stores the values and triggers no loading. Callers must call loadSpareparts themselves.
     */
    fun setSelection(
        motorid: String,
        year: String
    ) {
        selectedMotorId = motorid
        selectedYear = year
    }

    suspend fun setMotorYearData(dataList: List<MotorYearData>) {
        withContext(Dispatchers.IO) {
            iMotorYearDataRepo.saveMotorYears(dataList)
        }
    }

    suspend fun setSparepartData(dataList: List<SparePartCategoryData>) {
        withContext(Dispatchers.IO) {
            iSparePartDataRepo.saveSpareParts(dataList)
        }
    }

    override fun handleArguments(bundle: Bundle?) {
        super.handleArguments(bundle)

        // A present product id is treated as a motor id, and the year is reset to empty.
        val productId = bundle?.getString("extras_product_id")
        productId?.let {
            fromProductExtras = true
            setSelection(it, "")
        }

        // initView runs before the first load, so the views exist before callbacks start to fill
        // them.
        view?.initView()
        loadMotorListData()
    }

    fun loadMotorList() {
        remoteUseCase.searchMotor(
            "",
            "",
            "",
            "",
            "",
            "",
            "all",
            motorListCallback
        )
    }

    fun loadMotorYearsFromApi() {
        // An empty filter is passed, so filtering by motor happens in setupMotorYears.
        remoteUseCase.getMotorYear("", motorYearCallback)
    }

    fun loadSparepartsFromApi(param_year: String, motor_id: String) {
        remoteUseCase.getMotorPriceByYear(param_year, motor_id, sparePartCallback)
    }

    fun loadMotorYears() {
        if (commonFunction.isConnected()) {
            loadMotorYearsFromApi()
        } else {
            iMotorYearDataRepo.loadMotorYears()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response ->
                        Timber.d("motorYearData DATA $response")

                        setupMotorYears(response)
                    },
                    { e -> Timber.d("RxJava Error getting info from interactor into presenter = $e") }
                )
        }
    }

    fun loadSpareparts(year: String, motor_id: String) {
        Timber.d("SPAREPARTTTT YEAR $year")
        Timber.d("SPAREPARTTTT MOTOR ID $motor_id")

        if (commonFunction.isConnected()) {
            loadSparepartsFromApi(year, motor_id)
        } else {
            // The year is wrapped in percent signs before the local search, so an empty year
            // becomes "%%".
            iSparePartDataRepo.searchSpareParts(motor_id, "%$year%")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response ->
                        Timber.d("sparePartData DATA $response")

                        view?.showSpareparts(response.toMutableList())
                    },
                    { e -> Timber.d("RxJava Error getting info from interactor into presenter = $e") }
                )
        }
    }

    fun loadMotorListData() {
        if (commonFunction.isConnected()) {
            loadMotorList()
        } else {
            // The coroutine only starts the subscription, and the Rx schedulers decide where the
            // query and the callback run.
            GlobalScope.launch {
                iMotorDataRepo.observeMotors()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { response ->
                            Timber.d("motorData DATA $response")
                            motorList = response
                            // The offline list is sorted with the same name order as the online
                            // list.
                            motorList = motorList.sortedWith(MotorYearNameComparator())

                            applySelectedMotor()
                        },
                        { e -> Timber.d("RxJava Error getting info from interactor into presenter = $e") }
                    )
            }
        }
    }

    suspend fun saveMotorData(list: List<MotorBasicData>) {
        withContext(Dispatchers.IO) {
            iMotorDataRepo.saveMotors(list)
        }
    }

    /**
     * compareValues places motors with a null name before all named ones.
     */
    private class MotorNameComparator : Comparator<MotorBasicData> {
        override fun compare(o1: MotorBasicData, o2: MotorBasicData): Int =
            compareValues(o1.motorName, o2.motorName)
    }

    private class MotorYearNameComparator : Comparator<MotorBasicData> {
        override fun compare(o1: MotorBasicData, o2: MotorBasicData): Int =
            compareValues(o1.motorName, o2.motorName)
    }
}
