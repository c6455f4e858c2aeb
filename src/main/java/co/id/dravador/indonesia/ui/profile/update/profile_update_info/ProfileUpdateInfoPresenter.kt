/*
 * Fills a profile edit form from local area, province and profile data and sends the edited
 * profile to the server. handleArguments first asks the view to build its option controls and
 * disable the form. It then launches a coroutine on the main dispatcher that loads the areas, the
 * provinces and the stored profile one after another, updating the view after each. The province
 * list backs getAreaList and getAreaNames, and the profile becomes profileModelData. updateProfile
 * sends the form fields together with facebookId and loginType; the Facebook login callback sets
 * facebookId and resetFacebookId clears it.
 */
package co.id.dravador.indonesia.ui.profile.update.profile_update_info

import android.content.Context
import android.os.Bundle
import app.apparel.model.AreaData
import app.apparel.model.ProfileData
import app.apparel.model.ProvinceUserData
import app.data.model.BaseResponse
import app.data.request.RequestRegister
import app.network.api.ResponseCallback
import app.remote.usecase.RemoteUseCase
import co.id.dravador.indonesia.R
import co.id.dravador.indonesia.data.local.area.AreaRepository
import co.id.dravador.indonesia.data.local.dao.profile.ProfileRepository
import co.id.dravador.indonesia.data.local.dao.province.ProvinceRepository
import co.id.dravador.indonesia.data.local.dao.provinceuser.ProvinceUserRepository
import co.id.dravador.indonesia.ui.base.BasePresenter
import co.id.dravador.indonesia.utils.AppUtils
import co.id.dravador.indonesia.utils.preferences.PreferenceStore
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.gson.Gson
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import timber.log.Timber

class ProfileUpdateInfoPresenter(
    iProfileDataRepo: ProfileRepository, iAreaDataRepo: AreaRepository,
    preferenceUtils: PreferenceStore,
    remoteUseCase: RemoteUseCase,
    iProvinceDataRepo: ProvinceRepository,
    iProvinceUserDataRepo: ProvinceUserRepository,
    commonFunction: AppUtils
) : BasePresenter<ProfileUpdateInfoView>(), CoroutineScope {

    private val profileDataRepo = iProfileDataRepo
    private val areaDataRepo = iAreaDataRepo
    private val preferenceUtils = preferenceUtils
    private val remoteUseCase = remoteUseCase
    private val provinceUserDataRepo = iProvinceUserDataRepo
    private val commonFunction = commonFunction
    /**
     * Public and lateinit, so reading it before the launched coroutine finishes the profile query
     * throws.
     */
    lateinit var profileModelData: ProfileData
    private lateinit var baseModel: BaseResponse
    private var areaDataList: List<AreaData>? = null
    /**
     * Starts empty, so the getters are usable before the query finishes; until then getAreaNames
     * returns only the placeholder.
     */
    private var areaList: List<ProvinceUserData> = emptyList()
    /**
     * Empty until a Facebook login succeeds, and sent as-is with every profile update.
     */
    var facebookId: String = ""
    private var loginType = "facebook"
    /**
     * Both lists are read once from AppUtils when the presenter is built, and the getters below
     * return them unchanged.
     */
    private val genderList = commonFunction.getOccupations()
    private val incomeList = commonFunction.getIncomeRanges()

    /**
     * A SupervisorJob keeps one failing child from cancelling the others. Combined with
     * Dispatchers.Main, launched blocks start on the main thread, so the view calls inside them
     * need no thread switch.
     */
    private var coroutineJob: Job = SupervisorJob()
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + coroutineJob

    override fun handleArguments(args: Bundle?) {
        super.handleArguments(args)
        view?.showLoading()
        view?.showIncomeOptions()
        view?.showProvinceOptions()
        view?.showGenderOptions()
        view?.showAreaOptions()
        view?.setFormEnabled(false)
        view?.hideLoading()
        // Each async is awaited at once, so the three queries run one after another, not in
        // parallel.
        launch {
            val areaDataDeferred = async { queryAreaData("") }
            areaDataList = areaDataDeferred.await()
            view?.showAreaSpinner()

            val provinceUserDeferred = async { queryProvinceData("") }
            areaList = provinceUserDeferred.await()
            view?.showAreaSpinner()

            val deferred = async { queryProfileData() }
            // Assigned before the view is called, so profileModelData is already set when
            // showProfileData runs.
            profileModelData = deferred.await()
            // Awaiting a completed Deferred again returns the same value without running the query
            // a second time.
            view?.showProfileData(deferred.await())
        }

    }

    private val profileUpdateCallback: ResponseCallback = object :
        ResponseCallback {
        // The reply's message goes to showFullName, or an empty string if the reply has none.
        override fun onSuccess(response: Any?) {
            baseModel = Gson().fromJson(
                response.toString(),
                BaseResponse::class.java
            )
            view?.showFullName(
                baseModel.message ?: ""
            )
        }

        override fun onError(errorCode: Int, message: String) {
            // Every error code is handled the same way: only the message reaches the view.
            view?.showError(message)
        }
    }

    /**
     * The values go into RequestRegister by position, in an order that differs from this method's
     * parameters. facebookId comes from presenter state, and loginType is always "facebook".
     */
    fun updateProfile(
        fname: String,
        birthdate: String,
        occupation: String,
        provinceId: String,
        income: String,
        gender: String,
        email: String,
        hasSocialMedia: Boolean
    ) {
        remoteUseCase.postProfileUpdateV2(
            preferenceUtils.accessToken,
            RequestRegister(
                birthdate,
                email,
                fname,
                income,
                occupation,
                gender,
                provinceId,
                facebookId,
                loginType,
                hasSocialMedia
            ),
            profileUpdateCallback
        )
    }


    private suspend fun queryAreaData(query: String): List<AreaData> {
        // Wraps the query in percent signs, so the empty query from handleArguments becomes "%%".
        return areaDataRepo.searchAreasSuspend("%$query%")
    }

    private suspend fun queryProvinceData(query: String): List<ProvinceUserData> {
        return provinceUserDataRepo.fetchProvinceUsers("%$query%")
    }

    fun getIncomeList(): List<String> {
        return incomeList
    }

    fun getGenderList(): List<String> {
        return genderList
    }

    private suspend fun queryProfileData(): ProfileData {
        return profileDataRepo.fetchProfile()
    }

    fun getAreaList(): List<ProvinceUserData> {
        return areaList
    }

    /**
     * Index 0 is the localized placeholder, so position n in the returned list corresponds to
     * areaList[n - 1]. The !! throws if any province has no name.
     */
    fun getAreaNames(context: Context): ArrayList<String> {
        val areaNames = java.util.ArrayList<String>()
        areaNames.add(context.getString(R.string.please_select_domicile))
        areaList.forEach {
            areaNames.add(it.provinceName!!)
        }
        return areaNames
    }


    /**
     * Only registers a callback on the shared LoginManager for the given CallbackManager; it does
     * not start a login.
     */
    fun loginWithFacebook(callbackManager: CallbackManager) {

        LoginManager.getInstance()
            .registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
                override fun onSuccess(loginResult: LoginResult) {

                    val accessToken: AccessToken = loginResult.accessToken
                    // Only the Facebook user id is kept, for the next updateProfile call.
                    val userId: String = accessToken.userId
                    facebookId = userId
                    view?.setFacebookLoginEnabled(true)
                }

                // Cancel and error are only logged, and facebookId keeps its previous value.
                override fun onCancel() {
                    Timber.d("FBLOGIN_FAILD " + "Cancel")
                }

                override fun onError(error: FacebookException) {
                    Timber.d("FBLOGIN_FAILD " + "ERROR $error")
                }
            })
    }

    /**
     * After this, updates send an empty facebookId.
     */
    fun resetFacebookId() {
        facebookId = ""
        view?.setFacebookLoginEnabled(true)
    }
}
