/*
 * Gathers one service booking over five fragment steps into a single BookingData and submits it.
 * Each step's bundle reaches navigateForward, where saveRegistrationData first copies that step's
 * fields into motorDetailData, chosen by the "fragment_tag" value. The same tag then picks what
 * comes next: motor type, date, time, service type, detail, and from detail the remote submit.
 * handleArguments fills in the dealer fields and starts the profile fetch that later supplies
 * userId. restoreState shows the first step only on a fresh start. requestCallback turns the
 * remote result into the view's success or error dialog.
 */
package co.id.dravador.indonesia.ui.bookingservice.register

import android.os.Bundle
import androidx.core.os.bundleOf
import app.data.request.BookingData
import app.apparel.model.ProfileData
import app.network.api.ResponseCallback
import app.remote.usecase.RemoteUseCase
import co.id.dravador.indonesia.data.local.area.AreaRepository
import co.id.dravador.indonesia.data.local.login.UserLoginRepository
import co.id.dravador.indonesia.data.local.motor.MotorRepository
import co.id.dravador.indonesia.data.local.motormodel.MotorModelRepository
import co.id.dravador.indonesia.data.local.dao.profile.ProfileRepository
import co.id.dravador.indonesia.data.local.dao.province.ProvinceRepository
import co.id.dravador.indonesia.data.local.dao.provinceuser.ProvinceUserRepository
import co.id.dravador.indonesia.ui.base.BasePresenter
import co.id.dravador.indonesia.ui.bookingservice.register.fragments.booking_date.BookingServiceDate
import co.id.dravador.indonesia.ui.bookingservice.register.fragments.booking_detail.BookingServiceDetail
import co.id.dravador.indonesia.ui.bookingservice.register.fragments.booking_motor_selection.BookingServiceMotorType
import co.id.dravador.indonesia.ui.bookingservice.register.fragments.booking_time.BookingServiceTime
import co.id.dravador.indonesia.ui.bookingservice.register.fragments.booking_type.BookingServiceType
import co.id.dravador.indonesia.utils.i.FileUtils
import co.id.dravador.indonesia.utils.preferences.PreferenceStore
import com.google.gson.Gson
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import timber.log.Timber

class BookingServicePresenter(
    preferenceUtils: PreferenceStore,
    userdataHelper: UserLoginRepository,
    remoteUseCase: RemoteUseCase,
    iProvinceDataRepo: ProvinceRepository,
    iAreaDataRepo: AreaRepository,
    iMotorDataRepo: MotorRepository,
    iMotorModelRepo: MotorModelRepository,
    iProvinceUserDataRepo: ProvinceUserRepository,
    fileUtils: FileUtils,
    profileDataHelper: ProfileRepository
) : BasePresenter<BookingServiceView>() {
    private val preferenceUtils: PreferenceStore = preferenceUtils
    private val remoteUseCase: RemoteUseCase = remoteUseCase
    private val profileDataHelper: ProfileRepository = profileDataHelper

    /**
     * One mutable request shared by every step. It is filled field by field as steps move forward
     * and is never reset here, so values from earlier steps remain after going back.
     */
    private var motorDetailData: BookingData = BookingData(0, "", "", 0, 1, 0, 0)

    /**
     * Reused as the first step; its fragmentTag is what the first step's bundle carries.
     */
    private var motorTypeFragment: BookingServiceMotorType = BookingServiceMotorType()

    /**
     * Adds the first step only when there is no saved state, so a recreated activity does not get
     * a second copy on top of the fragments the fragment manager restores. The first step's bundle
     * holds its own tag under "fragment_tag".
     */
    override fun restoreState(savedInstanceState: Bundle?) {
        super.restoreState(savedInstanceState)

        if (savedInstanceState == null) {
            val startFragmentBundle = Bundle()
            startFragmentBundle.putString("fragment_tag", motorTypeFragment.fragmentTag)

            getView()?.let {
                it.showFragment(motorTypeFragment, motorTypeFragment.fragmentTag, startFragmentBundle, true)
            }


        }
    }


    /**
     * Shows the loading dialog, then sends the access token and the accumulated request;
     * requestCallback hides the loading dialog when the result arrives.
     */
    private fun submitBooking() {
        getView()?.showLoading()
        remoteUseCase.submitBookingService(preferenceUtils.getAccessToken(), motorDetailData, requestCallback)
    }

    /**
     * dealer_id is parsed as an integer. A missing or non-numeric value becomes 0, so "12" gives
     * 12 and "abc" gives 0. Missing dealer name or address becomes an empty string.
     */
    override fun handleArguments(arguments: Bundle?) {
        super.handleArguments(arguments)
        getView()?.setupUI()
        fetchProfileData()

        motorDetailData.apply {
            dealerId = arguments?.getString("dealer_id")?.toIntOrNull()
                    ?: "0".toIntOrNull()
            dealerName = arguments?.getString("dealer_name")
                    ?: ""
            dealerAddress = arguments?.getString("dealer_address")
                    ?: ""
        }


    }

    /**
     * Assigned only when the profile stream emits; saveRegistrationData checks isInitialized
     * before reading it.
     */
    private lateinit var profileData: ProfileData

    /**
     * The coroutine only sets up the subscription: the work runs on the io scheduler and the
     * result arrives later on the main thread. So profileData may still be unset when the first
     * steps move forward. Errors are only logged.
     */
    fun fetchProfileData() {
        runBlocking {
            launch {

                profileDataHelper.observeProfile()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            profileData = it
                        }, {
                            Timber.d("RxJava Error getting info from interactor into presenter = $it")
                        })
            }
        }


    }


    /**
     * The bundle is only logged; the view decides whether to pop a step or ask to leave.
     */
    fun navigateBack(bundle: Bundle) {

        Timber.d("fragmentNavigationBack $bundle")
            getView()?.handleBackNavigation()

    }

    /**
     * Data is saved before the next step is chosen, so the detail step's JSON includes the current
     * step's fields. Each check compares against the tag of a freshly built fragment, so tags must
     * differ or two branches would fire. Example: the service type tag opens the detail step with
     * a new bundle holding only "booking_data". The detail tag submits instead of showing a
     * fragment. An unknown tag only refreshes userId.
     */
    fun navigateForward(bundle: Bundle) {
        Timber.d("Fragment Navigation Forward $bundle")

        saveRegistrationData(bundle)

        if (bundle.getString("fragment_tag") == BookingServiceMotorType().fragmentTag) {
            getView()?.showFragment(BookingServiceDate(), BookingServiceDate().fragmentTag, bundle, true)

        }

        if (bundle.getString("fragment_tag") == BookingServiceDate().fragmentTag) {
            getView()?.showFragment(BookingServiceTime(), BookingServiceTime().getFragmentTag(), bundle, false)

        }

        if (bundle.getString("fragment_tag") == BookingServiceTime().getFragmentTag()) {
            getView()?.showFragment(BookingServiceType(), BookingServiceType().getFragmentTag(), bundle, true)

        }

        if (bundle.getString("fragment_tag") == BookingServiceType().getFragmentTag()) {
            getView()?.showFragment(BookingServiceDetail(), BookingServiceDetail().screenTag, bundleOf(
                "booking_data" to Gson().toJson(motorDetailData)
            ), true)

        }

        if (bundle.getString("fragment_tag") == BookingServiceDetail().screenTag) {
            submitBooking()
        }



    }

    /**
     * Each step's bundle must contain that step's keys, or the !! throws NullPointerException. Ids
     * go through toIntOrNull, so non-numeric text stores null. The note set at the service type
     * step is overwritten by the detail step's note.
     */
    fun saveRegistrationData(bundle: Bundle) {
        if (bundle.getString("fragment_tag") == BookingServiceMotorType().fragmentTag) {
            motorDetailData.apply {
                userMotorId = bundle.getString("user_motor_id")!!.toIntOrNull()
                motorFrame = bundle.getString("user_frame_motor")!!
                motorName = bundle.getString("user_motor_name")!!
            }
        }

        if (bundle.getString("fragment_tag") == BookingServiceDate().fragmentTag) {
            motorDetailData.apply {
                serviceDate = bundle.getString("service_date")!!
            }
        }

        if (bundle.getString("fragment_tag") == BookingServiceTime().getFragmentTag()) {
            motorDetailData.apply {
                serviceTimeId = bundle.getString("service_time_id")!!.toIntOrNull()
                serviceTime = bundle.getString("service_time_name")!!
            }
        }

        if (bundle.getString("fragment_tag") == BookingServiceType().getFragmentTag()) {
            motorDetailData.apply {
                serviceTypeId =
                    bundle.getString("service_type_id")!!.toIntOrNull()
                note = bundle.getString("note")!!
            }
        }

        if (bundle.getString("fragment_tag") == BookingServiceDetail().screenTag) {
            motorDetailData.apply {
                note = bundle.getString("note")!!
            }
        }

        // Runs on every forward call, so userId picks up the profile once it has arrived.
        motorDetailData.apply {
            // profileData is lateinit and may not have been emitted yet. A missing profile or a
            // missing or non-numeric user id becomes 0.
            userId = if (::profileData.isInitialized) profileData.uid?.toIntOrNull() ?: "0".toIntOrNull() else "0".toIntOrNull()
        }


        Timber.d("Fragment Navigation Forward saveRegistrationData $bundle")
        Timber.d("Current Request Register MotorDetailData $motorDetailData")
    }

    /**
     * On success the loading dialog is hidden before the success dialog appears. On error, a 401
     * also calls onError with an empty message before the error dialog is shown.
     */
    private val requestCallback: ResponseCallback = object : ResponseCallback {
        override fun onSuccess(any: Any?) {

            getView()?.let {
                it.hideLoading()
            }
            getView()?.let {
                it.showBookingSuccess()
            }

        }

        override fun onError(status: Int, message: String) {
            if (status == 401) {
                getView()?.onError("")
            }
            getView()?.showErrorDialog(message)
            getView()?.hideLoading()
        }

    }

}
