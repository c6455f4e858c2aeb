/*
 * Runs the user-detail step of registration: when arguments arrive it has the view set up its
 * widgets, then queries three local repositories for area, province and province-user lists. Each
 * reactive query delivers its result on the main thread, stores it in a lateinit field and asks
 * the view to refresh its spinners. The view then reads those lists, plus two fixed string lists
 * taken from AppUtils, through the getters.
 */
package co.id.dravador.indonesia.ui.register.fragments.user_detail

import android.content.Context
import android.os.Bundle

import co.id.dravador.indonesia.R
import co.id.dravador.indonesia.data.local.area.AreaRepository
import co.id.dravador.indonesia.data.local.dao.province.ProvinceRepository
import co.id.dravador.indonesia.data.local.dao.provinceuser.ProvinceUserRepository
import co.id.dravador.indonesia.ui.base.BasePresenter
import co.id.dravador.indonesia.utils.AppUtils

import app.apparel.model.AreaData
import app.apparel.model.ProvinceData
import app.apparel.model.ProvinceUserData

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

import timber.log.Timber

class RegisterUserDetailPresenter(
    iAreaDataRepo: AreaRepository,
    iProvinceDataRepo: ProvinceRepository,
    iProvinceUserDataRepo: ProvinceUserRepository,
    private val commonFunction: AppUtils
) :
    BasePresenter<RegisterUserDetailView>() {
    /**
     * Assigned only in handleArguments, so calling getBundle before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var bundle: Bundle

    private lateinit var provinceList: List<ProvinceData>
    private lateinit var areaList: List<AreaData>
    /**
     * These stay unset until their query first emits, and stay unset if it fails, so reading one
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var listProvinceUserData: List<ProvinceUserData>


    private val areaDataRepo = iAreaDataRepo
    private val provinceDataRepo = iProvinceDataRepo
    private val provinceUserDataRepo = iProvinceUserDataRepo

    /**
     * Both lists are read once, when the presenter is built, and never reloaded.
     */
    private var firstStrings: List<String> = commonFunction.getOccupations()
    private var secondStrings: List<String> = commonFunction.getIncomeRanges()

    override fun handleArguments(ada: Bundle?) {
        super.handleArguments(ada)

        // A null argument throws NullPointerException here, before any view setup runs.
        this.bundle = ada!!

        // Each call is skipped when no view is attached; loading is switched on here and not
        // switched off anywhere in this presenter.
        view?.setupView()
        view?.showFirstStrings()
        view?.showDomicileOptions()
        view?.setLoading(true)
        view?.showSecondStrings()
        view?.showProvinceUserOptions()
        view?.setupSpinners()


        // Loads the area, province and province-user lists from the local database
        runBlocking {
            // runBlocking returns once the three subscriptions exist, not when data arrives; the
            // lists then land on the main thread in any order.
            getDBArea("")
            getDBProvince("")
            getDBProvinceUser("")
        }
    }

    fun getBundle(): Bundle {
        return this.bundle
    }

    /**
     * Wraps the keyword in percent signs, so "jak" becomes "%jak%" and the empty keyword used here
     * becomes "%%". The launched child ends as soon as subscribe returns, so withContext waits
     * only for that.
     */
    private suspend fun getDBArea(keyword: String) = withContext(Dispatchers.IO) {
        launch {
            areaDataRepo.searchAreas("%" + keyword + "%")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ areaModelData ->

                    Timber.d("AREA MODEL DATA $areaModelData")

                    areaList = areaModelData

                    // Runs after each emission, so the spinners may refresh while other lists are
                    // still unset.
                    view?.refreshSpinners()

                }, {
                    // On error the list is left unset and the spinners are not refreshed.
                    Timber.d("RxJava Error getting info from interactor into presenter = $it")

                })
        }
    }

    private suspend fun getDBProvince(keyword: String) = withContext(Dispatchers.IO) {
        launch {
            provinceDataRepo.searchProvinces("%" + keyword + "%")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ provinceModelData ->

                    Timber.d("Province MODEL DATA $provinceModelData")

                    provinceList = provinceModelData

                    view?.refreshSpinners()

                }, {
                    Timber.d("RxJava Error getting info from interactor into presenter = $it")

                })
        }
    }

    private suspend fun getDBProvinceUser(keyword: String) = withContext(Dispatchers.IO) {
        launch {
            provinceUserDataRepo.searchProvinceUsers("%" + keyword + "%")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ provinceModelData ->

                    Timber.d("Province USER MODEL DATA $provinceModelData")

                    listProvinceUserData = provinceModelData

                    view?.refreshSpinners()

                }, {
                    Timber.d("RxJava Error getting info from interactor into presenter = $it")

                })
        }
    }

    fun getSecondStrings(): List<String> { return secondStrings }
    fun getFirstStrings(): List<String> { return firstStrings }
    fun getProvinceUserData(): List<ProvinceUserData> { return listProvinceUserData }

    /**
     * The prompt string sits at index 0, so a province at position i appears at i + 1; two records
     * give a list of size 3.
     */
    fun getDomicileOptions(context: Context): ArrayList<String> {
        val dataList: ArrayList<String> = ArrayList()

        dataList.add(context.getString(R.string.please_select_domicile))

        // Throws if the province-user query has not yet emitted, or if any provinceName is null.
        listProvinceUserData.forEach { user ->
            dataList.add(user.provinceName!!)
        }

        return dataList
    }
}
