/*
 * Drives a multi-step sign-up flow and the reference data it needs. handleArguments reads the
 * register type and starts five remote fetches, and their callbacks parse the JSON with Gson into
 * local repositories. Each step's fragment calls onFragmentForward with a bundle whose
 * "fragment_tag" names that step. saveRegistrationData then copies the step's fields into one
 * shared RequestRegisterV2, and the tag picks the next fragment. After the user-detail step,
 * startRegister sends either an email registration or a Facebook login with a Firebase token.
 * handleArguments must run before restoreState or onFragmentForward, because REGISTER_TYPE is
 * lateinit and reading it unassigned throws UninitializedPropertyAccessException.
 */
package co.id.dravador.indonesia.ui.register

import android.net.Uri
import android.os.Bundle

import androidx.core.os.bundleOf

import co.id.dravador.indonesia.data.local.area.AreaRepository
import co.id.dravador.indonesia.data.local.login.UserLoginRepository
import co.id.dravador.indonesia.data.local.motor.MotorRepository
import co.id.dravador.indonesia.data.local.motormodel.MotorModelRepository
import co.id.dravador.indonesia.data.local.dao.province.ProvinceRepository
import co.id.dravador.indonesia.data.local.dao.provinceuser.ProvinceUserRepository
import co.id.dravador.indonesia.ui.base.BasePresenter
import co.id.dravador.indonesia.ui.register.fragments.bike_information.RegisterBikeInfo
import co.id.dravador.indonesia.ui.register.fragments.bike_register.RegisterBike
import co.id.dravador.indonesia.ui.register.fragments.complete.RegisterComplete
import co.id.dravador.indonesia.ui.register.fragments.phone.RegisterPhone
import co.id.dravador.indonesia.ui.register.fragments.phone_validate.RegisterPhoneValidate
import co.id.dravador.indonesia.ui.register.fragments.user_detail.RegisterUserDetail
import co.id.dravador.indonesia.ui.register.fragments.user_photo.RegisterUserPhoto
import co.id.dravador.indonesia.utils.i.FileUtils
import co.id.dravador.indonesia.utils.preferences.PreferenceStore

import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.iid.InstanceIdResult
import com.google.gson.Gson

import app.data.request.ApiBody
import app.data.request.Motor
import app.data.request.RequestLoginFacebookV2
import app.data.request.RequestRegisterV2
import app.data.model.AreaResponse
import app.data.model.MotorBasic
import app.data.model.MotorModel
import app.data.model.Province
import app.data.model.ProvinceUser
import app.data.model.UserLogin
import app.network.api.ResponseCallback
import app.remote.usecase.RemoteUseCase

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import timber.log.Timber

class RegisterPresenter(
    private val preferenceUtils: PreferenceStore,
    private val userdataHelper: UserLoginRepository,
    private val remoteUseCase: RemoteUseCase,
    iProvinceDataRepo: ProvinceRepository,
    iAreaDataRepo: AreaRepository,
    iMotorDataRepo: MotorRepository,
    iMotorModelRepo: MotorModelRepository,
    iProvinceUserDataRepo: ProvinceUserRepository,
    fileUtils: FileUtils
) : BasePresenter<RegisterView>() {

    /**
     * Assigned only inside the two success callbacks, so reading it before a successful response
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var userLogin: UserLogin
    private lateinit var REGISTER_TYPE: String
    private val provinceRepo = iProvinceDataRepo
    private val areaRepo = iAreaDataRepo
    private val motorRepo = iMotorDataRepo
    private val motorModelRepo = iMotorModelRepo
    private val provinceUserRepo = iProvinceUserDataRepo
    private val fileUtils = fileUtils
    /**
     * One request object for the presenter's whole lifetime; each step overwrites only its own
     * fields, so values from steps revisited later replace the earlier ones.
     */
    private val registerRequest = RequestRegisterV2()
    /**
     * Holds the last bundle passed to onFragmentBack or saveRegistrationData, or the first-step
     * bundle seeded by restoreState; outside code can read it but not assign it.
     */
    var savedBundle = bundleOf()
        private set
    /**
     * Kept as a field because restoreState shows this exact instance; the other steps create fresh
     * fragments on each comparison just to read their tags.
     */
    private val registerPhone = RegisterPhone()

    private fun startRegister() {

        view?.showLoading()

        // Any other value, including the string "null" that handleArguments produces when the
        // argument is absent, goes through the Firebase-token path.
        if (REGISTER_TYPE == "extras_register_type_email") {
            remoteUseCase.postRegisterV2(registerRequest, emailLoginCallback)
        } else {
            registerWithToken()
        }


    }

    /**
     * The request is sent only from the success listener, so it goes out only after Firebase
     * returns a token; no failure listener is attached.
     */
    private fun registerWithToken() {
        Timber.d("REQUEST REGISTER $registerRequest} && ${registerRequest.fname}")
        val instanceId = FirebaseInstanceId.getInstance()
        instanceId.instanceId.addOnSuccessListener(object : OnSuccessListener<InstanceIdResult> {
            override fun onSuccess(result: InstanceIdResult) {
                Timber.d("TOKEN ASDIASD " + result.token)
                // Arguments are positional and are built from whatever the earlier steps stored in
                // registerRequest; the stored Facebook access token is passed last.
                remoteUseCase.postLoginFacebookV2(
                    RequestLoginFacebookV2(
                        registerRequest.birthdate,
                        result.token,
                        registerRequest.fname,
                        registerRequest.income,
                        registerRequest.lang,
                        registerRequest.occupation,
                        registerRequest.phone,
                        registerRequest.phoneCountry,
                        registerRequest.utid,
                        "2.0.5",
                        registerRequest.newsNotification,
                        registerRequest.gender,
                        registerRequest.provinceId,
                        "android_social_facebook",
                        registerRequest.motors,
                        registerRequest.photo,
                        registerRequest.photoMime,
                        preferenceUtils.getFacebookToken()
                    ),
                    facebookLoginCallback
                )
            }


        })

    }


    /**
     * Handles the email registration reply by parsing m.toString() as UserLogin JSON, persisting
     * the user, storing the token and logged-in flag, then showing the completion step.
     */
    private val emailLoginCallback = object : ResponseCallback {
        override fun onSuccess(m: Any?) {
            userLogin = Gson().fromJson(
                m.toString(),
                UserLogin::class.java
            )

            // The coroutine is not joined, so hideLoading and the preference writes below run
            // without waiting for the database save; async/await only orders work inside that
            // coroutine.
            GlobalScope.launch {
                val query = async {
                    userdataHelper.saveUserLogin(userLogin.data!!)
                }
                query.await()
            }

            view?.hideLoading()

            Timber.d("LOGIN SUCCESS " + userLogin.data?.fname)
            preferenceUtils.saveAccessToken(userLogin.data?.token)
            preferenceUtils.setUserLoggedIn(true)

            // When a bundle carrying RegisterComplete's tag later reaches onFragmentForward, the
            // userLogin saved above is passed to view.onUserLoggedIn.
            view?.showFragment(
                RegisterComplete(),
                RegisterComplete().getFragmentTag(),
                bundleOf(),
                true
            )
        }

        override fun onError(errorCode: Int, message: String) {
            view?.showError(message)
            view?.hideLoading()
        }
    }

    /**
     * Unlike the email path, this records the login type and calls onUserLoggedIn directly instead
     * of showing the completion step; hideLoading is not called here.
     */
    private val facebookLoginCallback = object : ResponseCallback {
        override fun onSuccess(m: Any?) {
            userLogin = Gson().fromJson(
                m.toString(),
                UserLogin::class.java
            )

            GlobalScope.launch {
                val query = async {
                    userdataHelper.saveUserLogin(userLogin.data!!)
                }
                query.await()
            }

            Timber.d("LOGIN SUCCESS " + userLogin.data?.fname)
            preferenceUtils.saveAccessToken(userLogin.data?.token)
            preferenceUtils.setUserLoggedIn(true)
            preferenceUtils.setLoginType("android_social_facebook")

            view?.onUserLoggedIn(userLogin.data!!)

        }

        // Only the message is shown; the loading started in startRegister is not hidden on this
        // path.
        override fun onError(errorCode: Int, message: String) {

            view?.showError(message)

        }
    }

    /**
     * Stores the bundle in savedBundle before asking the view to go back.
     */
    fun onFragmentBack(bundle: Bundle) {
        savedBundle = bundle
        Timber.d("fragmentNavigationBack $bundle")
        view?.onBackRequested()
    }

    // Opens the next registration step after the fragment named in the bundle
    fun onFragmentForward(bundle: Bundle) {

        Timber.d("Fragment Navigation Forward $bundle")

        // Saving first means that, when the user-detail tag triggers startRegister below, the
        // request already holds that step's values.
        saveRegistrationData(bundle)

        // Independent checks on the same tag; a tag matching none of them only saves data. Order
        // with a bike: Phone, PhoneValidate, BikeInfo, Bike, UserPhoto, UserDetail, then
        // registration.
        if (bundle.getString("fragment_tag") == RegisterPhone().fragmentTag) {

            view?.showFragment(
                RegisterPhoneValidate(),
                RegisterPhoneValidate().fragmentTag,
                bundle,
                true
            )
        }

        if (bundle.getString("fragment_tag") == RegisterPhoneValidate().fragmentTag) {

            // The only step shown with false as the last argument; the first two steps forward the
            // whole incoming bundle, and later steps receive only register_type.
            view?.showFragment(
                RegisterBikeInfo(),
                RegisterBikeInfo().fragmentTag,
                bundle,
                false
            )
        }

        if (bundle.getString("fragment_tag") == RegisterBikeInfo().fragmentTag) {

            // A missing "own_bike" key reads as false, so the bike step is skipped and the flow
            // goes straight to the photo step.
            if (bundle.getBoolean("own_bike")) {

                view?.showFragment(
                    RegisterBike(),
                    RegisterBike().fragmentTag,
                    bundleOf("register_type" to REGISTER_TYPE),
                    true
                )
            } else {

                view?.showFragment(
                    RegisterUserPhoto(),
                    RegisterUserPhoto().fragmentTag,
                    bundleOf("register_type" to REGISTER_TYPE),
                    true
                )
            }


        }


        if (bundle.getString("fragment_tag") == RegisterBike().fragmentTag) {

            view?.showFragment(
                RegisterUserPhoto(),
                RegisterUserPhoto().fragmentTag,
                bundleOf("register_type" to REGISTER_TYPE),
                true
            )
        }

        if (bundle.getString("fragment_tag") == RegisterUserPhoto().fragmentTag) {

            view?.showFragment(
                RegisterUserDetail(),
                RegisterUserDetail().fragmentTag,
                bundleOf("register_type" to REGISTER_TYPE),
                true
            )
        }

        if (bundle.getString("fragment_tag") == RegisterUserDetail().fragmentTag) {

            startRegister()
        }

        // Compared through getFragmentTag(), not the fragmentTag property used above; userLogin
        // must already be set by a successful email registration.
        if (bundle.getString("fragment_tag") == RegisterComplete().getFragmentTag()) {
            view?.onUserLoggedIn(userLogin.data!!)
        }
    }

    // Copies the values of the finished step into the register request
    fun saveRegistrationData(bundle: Bundle) {
        savedBundle = bundle

        if (bundle.getString("fragment_tag") == RegisterUserPhoto().fragmentTag) {

            // The "photo" key must be present, because a missing key throws here; an empty string
            // is allowed and leaves the photo fields unchanged.
            val photoPath = bundle.getString("photo")!!
            Timber.d("FILE PHOTO $photoPath")

            if (bundle.getString("photo") != "") {

                val file: File
                val uri: Uri

                uri = Uri.parse(bundle.getString("photo")!!)
                // A null result from getFile or getMimeType throws NullPointerException at these
                // assertions.
                file = fileUtils.getFile(uri)!!

                registerRequest.photo = file
                registerRequest.photoMime = fileUtils.getMimeType(file)!!
            }

        }

        // Phone fields are taken when the validation step finishes, not from the phone-entry step.
        if (bundle.getString("fragment_tag") == RegisterPhoneValidate().fragmentTag) {
            registerRequest.phoneCountry = bundle.getString("phone_country")!!
            registerRequest.phone = bundle.getString("phone")!!
        }

        // Every key read here except email and password is required for both register types; email
        // and password are read only for the email type.
        if (bundle.getString("fragment_tag") == RegisterUserDetail().fragmentTag) {
            registerRequest.fname = bundle.getString("fname")!!

            if (REGISTER_TYPE == "extras_register_type_email") {
                registerRequest.email = bundle.getString("email")!!
                registerRequest.password = bundle.getString("password")!!
            }

            registerRequest.birthdate = bundle.getString("birthdate")!!
            registerRequest.income = bundle.getString("income")!!
            registerRequest.occupation = bundle.getString("occupation")!!
            registerRequest.gender = bundle.getString("gender")!!
            registerRequest.provinceId = bundle.getString("province_id")!!
        }

        if (bundle.getString("fragment_tag") == RegisterBike().fragmentTag) {

            // Each ApiBody keeps only its frameNumber; a missing "motors" list yields an empty
            // list instead of null.
            val motorDetailList = ArrayList<Motor>()
            val motorDetailDataList: ArrayList<ApiBody>? =
                bundle.getParcelableArrayList("motors")

            if (motorDetailDataList != null) {
                for (motorDetailData in motorDetailDataList) {
                    val motorDetail = Motor(
                        motorDetailData.frameNumber
                    )
                    motorDetailList.add(motorDetail)
                }
            }

            registerRequest.motors = motorDetailList

        }

        // Booleans go to the API as "1"/"0"; for example, own_bike=true with no news_notification
        // key gives utid "1" and newsNotification "0".
        if (bundle.getString("fragment_tag") == RegisterBikeInfo().fragmentTag) {
            registerRequest.utid = if (bundle.getBoolean("own_bike")) "1" else "0"
            registerRequest.newsNotification =
                if (bundle.getBoolean("news_notification")) "1" else "0"

            if (!bundle.getBoolean("own_bike")) {
                // Clears motors so that a list saved by an earlier pass through the bike step is
                // not sent once the user picks no bike.
                registerRequest.motors = ArrayList()
            }
        }


        // These lines run on every forward step whatever the tag, so each step registers another
        // token listener that overwrites deviceId.
        registerRequest.lang = "en"
        registerRequest.version = "2.0.5"
        // The device id arrives later, once Firebase returns the instance token
        val instanceId = FirebaseInstanceId.getInstance()
        instanceId.instanceId.addOnSuccessListener(object : OnSuccessListener<InstanceIdResult> {
            override fun onSuccess(result: InstanceIdResult) {
                registerRequest.deviceId = result.token
            }
        })
        registerRequest.referral = "android"

        Timber.d("Fragment Navigation Forward saveRegistrationData $bundle")
        Timber.d("Current Request Register MotorDetailData $registerRequest")

    }

    /**
     * withContext waits for its child launch, so this returns only after the areas are saved;
     * callers inside runBlocking therefore block until the write finishes.
     */
    suspend fun saveAreaData(m: Any?) = withContext(Dispatchers.IO) {

        launch {
            areaRepo.saveAreas(
                Gson().fromJson<AreaResponse>(
                    m.toString(),
                    AreaResponse::class.java
                ).items
            )
        }
    }

    suspend fun saveMotorList(m: Any?) = withContext(Dispatchers.IO) {
        launch {
            motorRepo.saveMotors(
                Gson().fromJson<MotorBasic>(
                    m.toString(),
                    MotorBasic::class.java
                ).data
            )
        }

    }

    suspend fun saveMotorModel(m: Any?) = withContext(Dispatchers.IO) {
        launch {
            motorModelRepo.saveMotorModels(
                Gson().fromJson<MotorModel>(
                    m.toString(),
                    MotorModel::class.java
                ).data
            )
        }


    }

    /**
     * The two launches run concurrently, so loadProvinces may start before saveProvinces has
     * finished; the Rx subscription outlives the coroutine and delivers to the loggers on the main
     * thread.
     */
    suspend fun saveProvinceData(m: Any?) = withContext(Dispatchers.IO) {
        launch {
            provinceRepo.saveProvinces(
                Gson().fromJson<Province>(
                    m.toString(),
                    Province::class.java
                ).data!!
            )
        }

        launch {
            provinceRepo.loadProvinces()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(ProvinceDataLogger, ThrowableLogger)
        }

    }

    /**
     * A null data field in the parsed JSON throws at the !! assertion inside the child coroutine.
     */
    suspend fun saveProvinceUserData(m: Any?) = withContext(Dispatchers.IO) {
        launch {
            provinceUserRepo.saveProvinceUsers(
                Gson().fromJson<ProvinceUser>(
                    m.toString(),
                    ProvinceUser::class.java
                ).data!!
            )
        }
    }



    /**
     * Also starts all five reference-data fetches each time it is called; their results arrive
     * later through the callbacks below.
     */
    override fun handleArguments(args: Bundle?) {
        super.handleArguments(args)
        // A null args or absent key turns into the literal string "null" through toString().
        REGISTER_TYPE = args?.getString("register_type").toString()
        fetchProvinces()
        fetchProvinceUsers()
        fetchAreas()
        fetchMotorList()
        fetchMotorModels()
        view?.setupKeyboardAware()
    }

    /**
     * Only a fresh start (null state) shows the phone step and seeds savedBundle with that same
     * tag and register type, so savedBundle already names the first step before any navigation.
     */
    override fun restoreState(savedState: Bundle?) {
        super.restoreState(savedState)
        if (savedState == null) {
            view?.showFragment(
                registerPhone,
                registerPhone.fragmentTag,
                bundleOf(
                    "register_type" to REGISTER_TYPE,
                    "fragment_tag" to registerPhone.fragmentTag
                ),
                true
            )
            savedBundle = bundleOf(
                "register_type" to REGISTER_TYPE,
                "fragment_tag" to registerPhone.fragmentTag
            )
        }
    }


    /**
     * runBlocking holds the callback's thread until the IO save completes; onError is empty, so a
     * failed fetch has no effect beyond returning.
     */
    private val areaDataCallback = object : ResponseCallback {
        override fun onSuccess(m: Any?) {
            runBlocking {
                saveAreaData(m)
            }
        }

        override fun onError(errorCode: Int, message: String) {

        }
    }

    private val motorListCallback = object : ResponseCallback {
        override fun onSuccess(m: Any?) {
            runBlocking {
                saveMotorList(m)
            }
        }

        override fun onError(errorCode: Int, message: String) {

        }
    }

    private val motorModelCallback = object : ResponseCallback {
        override fun onSuccess(m: Any?) {
            runBlocking {
                saveMotorModel(m)
            }
        }

        override fun onError(errorCode: Int, message: String) {

        }
    }


    private val provinceDataCallback = object : ResponseCallback {
        override fun onSuccess(m: Any?) {
            runBlocking {
                saveProvinceData(m)
            }
        }

        override fun onError(errorCode: Int, message: String) {

        }
    }

    private val provinceUserDataCallback = object : ResponseCallback {
        override fun onSuccess(m: Any?) {
            runBlocking {
                saveProvinceUserData(m)
            }
        }

        override fun onError(errorCode: Int, message: String) {

        }
    }

    /**
     * Each fetch passes its own callback, which hands a successful response to the matching save
     * method above.
     */
    fun fetchAreas() {
        remoteUseCase.getArea("", areaDataCallback)
    }

    fun fetchMotorList() {
        remoteUseCase.searchMotor("", "", "", "", "", "", "", motorListCallback)
    }

    fun fetchMotorModels() {
        remoteUseCase.getMotorModel(motorModelCallback)
    }

    fun fetchProvinces() {
        remoteUseCase.getProvince("1", provinceDataCallback)
    }

    fun fetchProvinceUsers() {
        remoteUseCase.getProvinceUser(provinceUserDataCallback)
    }

}
