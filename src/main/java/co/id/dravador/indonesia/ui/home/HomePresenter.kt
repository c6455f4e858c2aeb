/*
 * Loads the home screen's data from the remote use case, passes it to the view, and copies
 * reference lists into local repositories. handleArguments is the entry point. It calls
 * fetchNewData, which starts every remote request when the device is connected and otherwise shows
 * the cached profile. It then runs the welcome check and subscribes to two event bus streams. Each
 * response callback either parses the JSON text with Gson and hands the result to the view, or
 * blocks on a setDB suspend function that saves the parsed list off the main dispatcher. Marking a
 * notification read, registering the device token and a refresh event all lead to
 * fetchUnreadNotificationCount, which stores the count and shows it.
 */
package co.id.dravador.indonesia.ui.home

import android.annotation.SuppressLint
import android.os.Bundle
import app.apparel.model.AreaData
import app.apparel.model.CityData
import app.apparel.model.ProfileData
import app.apparel.model.ProvinceData
import app.data.model.AreaResponse
import app.data.model.CityResponse
import app.data.model.MotorBasic
import app.data.model.MotorModel
import app.data.model.NotificationUnread
import app.data.model.PhotoGallery
import app.data.model.Province
import app.data.model.ProvinceUser
import app.data.model.ProfileResponse
import app.data.request.RequestProfileDeviceIdUpdate
import app.network.api.ResponseCallback
import app.remote.usecase.RemoteUseCase
import co.id.dravador.indonesia.data.local.area.AreaRepository
import co.id.dravador.indonesia.data.local.city.CityRepository
import co.id.dravador.indonesia.data.local.motor.MotorRepository
import co.id.dravador.indonesia.data.local.motormodel.MotorModelRepository
import co.id.dravador.indonesia.data.local.dao.profile.ProfileRepository
import co.id.dravador.indonesia.data.local.dao.province.ProvinceRepository
import co.id.dravador.indonesia.data.local.dao.provinceuser.ProvinceUserRepository
import co.id.dravador.indonesia.data.local.dao.sparepart.SparePartRepository
import co.id.dravador.indonesia.ui.base.BasePresenter
import co.id.dravador.indonesia.utils.AppUtils
import co.id.dravador.indonesia.utils.preferences.PreferenceStore
import co.id.dravador.indonesia.utils.event.EventBus
import co.id.dravador.indonesia.utils.event.EventBusHelper
import co.id.dravador.indonesia.utils.event.EventPayload
import com.facebook.login.LoginManager
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.iid.InstanceIdResult
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Presenter for HomeView that holds one response callback per remote request, so each request is
 * routed to its own parsing and saving step.
 */
@SuppressLint("CheckResult")
class HomePresenter(
    iSparePartDataRepo: SparePartRepository,
    private val iProfileDataRepo: ProfileRepository,
    private val iCityDataRepo: CityRepository,
    private val iProvinceDataRepo: ProvinceRepository,
    private val iMotorDataRepo: MotorRepository,
    private val iMotorModelRepo: MotorModelRepository,
    private val iAreaDataRepo: AreaRepository,
    private val iProvinceUserDataRepo: ProvinceUserRepository,
    private val preferenceUtils: PreferenceStore,
    private val remoteUseCase: RemoteUseCase,
    private val commonFunction: AppUtils
) : BasePresenter<HomeView>() {

    /**
     * Gson parses responseObject.toString(), so the object must render as the JSON text of a
     * PhotoGallery; the safe call on view drops results that arrive after the view has gone.
     */
    private val photoGalleryCallback = object : ResponseCallback {
        override fun onSuccess(responseObject: Any?) {
            val banners = Gson().fromJson(responseObject.toString(), PhotoGallery::class.java)
            view?.showBanners(banners)
        }

        override fun onError(statuscode: Int, message: String) {
            view?.showError(message)
        }
    }

    /**
     * Used only by checkSession; a successful logout request ends the local session, a 401 is
     * treated the same way, and every error message, 401 included, is still passed to the view.
     */
    private val logoutCallback = object : ResponseCallback {
        override fun onSuccess(responseObject: Any?) {
            logout()
        }

        override fun onError(statuscode: Int, message: String) {
            if (statuscode == 401) {
                logout()
            }
            view?.showError(message)
        }
    }

    /**
     * Shows the parsed profile only when both the view and the profile field are non-null, then
     * persists the raw response through setDBProfile.
     */
    private val profileCallback = object : ResponseCallback {
        override fun onSuccess(responseObject: Any?) {
            view?.let {
                Gson().fromJson(responseObject.toString(), ProfileResponse::class.java).profile?.let(it::showProfile)
            }

            // Gson().toJson on a String logs it as a quoted, escaped JSON string rather than the
            // raw object.
            Timber.d("PROFILE DATA ${Gson().toJson(responseObject.toString())}")

            // runBlocking holds the callback's thread until setDBProfile returns, which happens
            // only after both its save and its read subscription have finished starting.
            runBlocking { setDBProfile(responseObject) }
        }

        // Only 401 leads to logout; every other status code is ignored here and the view is not
        // told.
        override fun onError(statuscode: Int, message: String) {
            if (statuscode == 401) {
                logout()
            }
        }
    }

    /**
     * On success the city list is saved through setDBCity; an error calls no save, so the local
     * city data is not touched by this callback.
     */
    private val cityCallback = object : ResponseCallback {
        override fun onSuccess(responseObject: Any?) {
            runBlocking { setDBCity(responseObject) }
        }

        override fun onError(statuscode: Int, message: String) {

        }
    }

    /**
     * Same pattern as cityCallback, routing the response into setDBProvince.
     */
    private val provinceCallback = object : ResponseCallback {
        override fun onSuccess(responseObject: Any?) {
            runBlocking { setDBProvince(responseObject) }
        }

        override fun onError(statuscode: Int, message: String) {

        }
    }

    /**
     * Routes the response into setDBProvinceUser, which saves without logging a read-back.
     */
    private val provinceUserCallback = object : ResponseCallback {
        override fun onSuccess(responseObject: Any?) {
            runBlocking { setDBProvinceUser(responseObject) }
        }

        override fun onError(statuscode: Int, message: String) {

        }
    }

    /**
     * Routes the response into setDBArea, which saves the areas and logs the stored list.
     */
    private val areaCallback = object : ResponseCallback {
        override fun onSuccess(responseObject: Any?) {
            runBlocking { setDBArea(responseObject) }
        }

        override fun onError(statuscode: Int, message: String) {

        }
    }

    /**
     * Logs the raw response before saving it, so the server payload can be compared with what Gson
     * parses in setDBMotorList.
     */
    private val motorListCallback = object : ResponseCallback {
        override fun onSuccess(responseObject: Any?) {
            Timber.d("API MOTOR LIST CALLBACK $responseObject")
            runBlocking {
                setDBMotorList(responseObject)
            }
        }

        override fun onError(statuscode: Int, message: String) {
        }
    }

    private val motorModelCallback = object : ResponseCallback {
        override fun onSuccess(responseObject: Any?) {
            runBlocking {
                setDBMotorModel(responseObject)
            }
        }

        override fun onError(statuscode: Int, message: String) {

        }
    }

    /**
     * Kept so the refresh subscription can be replaced on a repeat subscribe and released in
     * disposeEvents.
     */
    private var refreshDisposable: io.reactivex.disposables.Disposable? = null

    private var notificationDisposable: io.reactivex.disposables.Disposable? = null

    private fun subscribeRefreshEvent() {
        // Disposing first means calling handleArguments again leaves one subscription, not two
        // that would each start a count request per event.
        refreshDisposable?.dispose()
        refreshDisposable = EventBus.instance
            .observe(EventBusHelper::class.java)
            .subscribe(object : io.reactivex.functions.Consumer<EventBusHelper> {
                override fun accept(event: EventBusHelper) {
                    fetchUnreadNotificationCount()
                }
            })
    }

    /**
     * Each EventPayload posted on the bus marks that notification read on the server, which in
     * turn refreshes the unread count.
     */
    private fun subscribeNotificationEvent() {
        notificationDisposable?.dispose()
        notificationDisposable = EventBus.instance
            .observe(EventPayload::class.java)
            .subscribe(object : io.reactivex.functions.Consumer<EventPayload> {
                override fun accept(payload: EventPayload) {
                    markNotificationRead(payload.payload!!)
                }
            })
    }

    /** Called when the screen is destroyed, so the event bus no longer holds this presenter. */
    fun disposeEvents() {
        refreshDisposable?.dispose()
        notificationDisposable?.dispose()
    }

    /**
     * Stateless singleton used as the onNext consumer in setDBArea; it only logs the list the
     * repository emits.
     */
    private object AreaDataLogger : io.reactivex.functions.Consumer<List<AreaData>> {
        override fun accept(model: List<AreaData>) {
            Timber.d("AREA MODEL DATA $model")
        }
    }

    /**
     * Error consumer for the area read; passing it to subscribe means an error in that stream is
     * logged instead of reaching RxJava's global error handler.
     */
    private object AreaErrorLogger : io.reactivex.functions.Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            Timber.d("RxJava Error getting info from interactor into presenter = $throwable")
        }
    }

    private object CityDataLogger : io.reactivex.functions.Consumer<List<CityData>> {
        override fun accept(model: List<CityData>) {
            Timber.d("CITY MODEL DATA $model")
        }
    }

    private object CityErrorLogger : io.reactivex.functions.Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            Timber.d("RxJava Error getting info from interactor into presenter = $throwable")
        }
    }

    private object ProfileDataLogger : io.reactivex.functions.Consumer<ProfileData> {
        override fun accept(model: ProfileData) {
            Timber.d("PROFILE MODEL DATA $model")
        }
    }

    private object ProfileErrorLogger : io.reactivex.functions.Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            Timber.d("RxJava Error getting info from interactor into presenter = $throwable")
        }
    }

    private object ProvinceDataLogger : io.reactivex.functions.Consumer<List<ProvinceData>> {
        override fun accept(model: List<ProvinceData>) {
            Timber.d("PROVINCE MODEL DATA $model")
        }
    }

    private object ProvinceErrorLogger : io.reactivex.functions.Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            Timber.d("RxJava Error getting info from interactor into presenter = $throwable")
        }
    }

    fun fetchProfile() {
        // The access token is read from preferences on every call, so a token cleared by logout is
        // picked up at once.
        remoteUseCase.getProfile(preferenceUtils.getAccessToken(), profileCallback)
    }

    fun fetchProvinces() {
        remoteUseCase.getProvince("1", provinceCallback)
    }

    fun fetchProvinceUsers() {
        remoteUseCase.getProvinceUser(provinceUserCallback)
    }

    /**
     * A non-empty notification id saved in preferences is sent to markNotificationRead; an empty
     * string means nothing is pending and no request is made.
     */
    fun handlePendingNotification() {
        if(preferenceUtils.getNotificationRead().length > 0){
            markNotificationRead(preferenceUtils.getNotificationRead())
        }
    }

    fun showWelcomeIfNeeded() {
        // The flag is reset right after the empty state is shown, so it appears once per set of
        // the flag and later calls do nothing.
        if (preferenceUtils.isRateApp()) {
            view?.showEmptyState()
            preferenceUtils.setRateApp(false)
        }
    }

    fun fetchNewData() {
        // Connected: all ten requests start at once and none waits for another, so the order in
        // which their callbacks run is not fixed by this code.
        if (commonFunction.isConnected()) {
            fetchProfile()
            fetchCities()
            fetchProvinces()
            fetchProvinceUsers()
            fetchAreas()
            fetchPhotoGallery()
            fetchMotorList()
            fetchMotorModels()
            fetchUnreadNotificationCount()
            registerFcmToken()
        } else {
            // Offline: the cached profile is read on a background coroutine and shown on Main; the
            // view is captured when the coroutine starts, so a null view at that moment skips the
            // read entirely.
            GlobalScope.launch {
                view?.let {
                    val profileData = iProfileDataRepo.fetchProfile()
                    withContext(Dispatchers.Main) {
                        it.showProfile(profileData)
                    }
                }
            }
        }
    }

    /**
     * Clears every stored preference, the access token included, ends the Facebook login session
     * and reports to the view through onError with an empty message.
     */
    fun logout() {
        preferenceUtils.clearAll()
        LoginManager.getInstance().logOut()
        view?.onError("")
    }

    /**
     * withContext waits for both launched children before returning, so the returned Job, the one
     * from the second launch, is already complete; no order is set between the save and the read
     * subscription, so the logged list may come before or after the save.
     */
    suspend fun setDBArea(m: Any?): Job {
        return withContext(Dispatchers.Default) {
            launch {
                iAreaDataRepo.saveAreas(Gson().fromJson(m.toString(), AreaResponse::class.java).items)
            }
            launch {
                // The Disposable returned by subscribe is not kept, so this subscription stays
                // active until its source completes or errors.
                iAreaDataRepo
                    .getAreas()
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(AreaDataLogger, AreaErrorLogger)
            }
        }
    }

    /**
     * Same save-and-log pattern as setDBArea, applied to CityResponse items and the city
     * repository.
     */
    suspend fun setDBCity(m: Any?): Job {
        return withContext(Dispatchers.Default) {
            launch {
                iCityDataRepo.saveCities(Gson().fromJson(m.toString(), CityResponse::class.java).items)
            }
            launch {
                iCityDataRepo
                    .getCities()
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(CityDataLogger, CityErrorLogger)
            }
        }
    }

    /**
     * One launched child, so the returned Job has finished by the time withContext returns.
     */
    suspend fun setDBMotorList(m: Any?): Job {
        return withContext(Dispatchers.Default) {
            launch {
                Timber.d("setDBMotorList $m")
                iMotorDataRepo.saveMotors(Gson().fromJson(m.toString(), MotorBasic::class.java).data)
            }
        }
    }

    suspend fun setDBMotorModel(m: Any?): Job {
        return withContext(Dispatchers.Default) {
            launch {
                iMotorModelRepo.saveMotorModels(Gson().fromJson(m.toString(), MotorModel::class.java).data)
            }
        }
    }

    /**
     * Both async blocks run inside coroutineScope, and local is awaited before browse; the value
     * of browse.await(), the read subscription's Disposable, becomes the return value, which
     * profileCallback does not use.
     */
    suspend fun setDBProfile(l: Any?): io.reactivex.disposables.Disposable? {
        return withContext(Dispatchers.Default) {
            coroutineScope {
                val local = async {
                    // A response without a profile saves nothing.
                    Gson().fromJson(l.toString(), ProfileResponse::class.java).profile?.let { iProfileDataRepo.saveProfile(it) }
                }
                val browse = async {
                    iProfileDataRepo
                        .observeProfile()
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(ProfileDataLogger, ProfileErrorLogger)
                }
                local.await()
                browse.await()
            }
        }
    }

    /**
     * Same save-and-log pattern as setDBArea, applied to the Province data list.
     */
    suspend fun setDBProvince(m: Any?): Job {
        return withContext(Dispatchers.Default) {
            launch {
                iProvinceDataRepo.saveProvinces(Gson().fromJson(m.toString(), Province::class.java).data!!)
            }
            launch {
                iProvinceDataRepo
                    .loadProvinces()
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(ProvinceDataLogger, ProvinceErrorLogger)
            }
        }
    }

    /**
     * Saves the ProvinceUser data list only, without a read-back logger.
     */
    suspend fun setDBProvinceUser(m: Any?): Job {
        return withContext(Dispatchers.Default) {
            launch {
                iProvinceUserDataRepo.saveProvinceUsers(Gson().fromJson(m.toString(), ProvinceUser::class.java).data!!)
            }
        }
    }

    /**
     * Requests start before the event bus subscriptions, so an event posted while they are in
     * flight is only seen if it arrives after this method returns.
     */
    override fun handleArguments(args: Bundle?) {
        super.handleArguments(args)
        fetchNewData()
        showWelcomeIfNeeded()

        // subscribe event
        subscribeRefreshEvent()
        subscribeNotificationEvent()
    }

    fun fetchAreas() {
        remoteUseCase.getArea("", areaCallback)
    }

    fun fetchCities() {
        remoteUseCase.getCity("", cityCallback)
    }

    fun registerFcmToken() {
        // Fetches the Firebase instance ID token asynchronously; only a success listener is
        // attached, so if the token cannot be obtained no update is sent.
        FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(object : OnSuccessListener<InstanceIdResult> {
            override fun onSuccess(instanceIdResult: InstanceIdResult) {
                val token: String = instanceIdResult.token
                // Sends the token with the current access token; a successful update refreshes the
                // unread count, and an error is ignored.
                remoteUseCase.postProfileDeviceIdUpdate(
                    preferenceUtils.getAccessToken(),
                    RequestProfileDeviceIdUpdate(token),
                    object : ResponseCallback {
                        override fun onSuccess(responseObject: Any?) {
                            fetchUnreadNotificationCount()
                        }

                        override fun onError(statuscode: Int, message: String) {

                        }

                    })
            }
        })
    }

    /**
     * Sends the logout request with the current token; logoutCallback clears the local session on
     * success or on a 401.
     */
    fun checkSession() {
        remoteUseCase.postLogout(preferenceUtils.getAccessToken(), logoutCallback)
    }

    fun fetchMotorList() {
        // All seven filter arguments are passed as empty strings, and the result goes through
        // motorListCallback into setDBMotorList.
        remoteUseCase.searchMotor(
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            motorListCallback
        )
    }

    fun fetchMotorModels() {
        remoteUseCase.getMotorModel(motorModelCallback)
    }

    /**
     * Posts the read mark for the given id, then refreshes the unread count on success; an error
     * leaves the count as it was.
     */
    fun markNotificationRead(notif_id: String) {
        remoteUseCase.postNotificationRead(
            preferenceUtils.getAccessToken(),
            notif_id,
            object : ResponseCallback {
                override fun onSuccess(responseObject: Any?) {
                    fetchUnreadNotificationCount()
                }

                override fun onError(statuscode: Int, message: String) {

                }
            }
        )
    }

    /**
     * On success the parsed count is written to preferences before the view is updated, so the
     * stored value is current even when the view is null.
     */
    fun fetchUnreadNotificationCount() {
        remoteUseCase.getNotificationUnreadCount(
            preferenceUtils.getAccessToken(),
            object : ResponseCallback {
                override fun onSuccess(responseObject: Any?) {
                    val data = Gson().fromJson(responseObject.toString(), NotificationUnread::class.java)
                    preferenceUtils.setNotificationCount(data.data)
                    view?.showStatusCode(data.data)
                }

                override fun onError(statuscode: Int, message: String) {

                }
            }
        )
    }

    /**
     * The banner list goes through photoGalleryCallback straight to the view and is not stored
     * locally.
     */
    fun fetchPhotoGallery() {
        remoteUseCase.getPhotoGallery(photoGalleryCallback)
    }
}
