/*
 * A presenter that decodes the booking from the fragment arguments, then loads the stored profile
 * and asks the view to render both. Profile work runs on the IO scheduler and results come back on
 * the main thread. profileData is always set before showBookingDetails is called, because the view
 * reads it together with bookingData.
 */
package co.id.dravador.indonesia.ui.bookingservice.register.fragments.booking_detail

import android.os.Bundle
import app.data.request.BookingData
import app.apparel.model.ProfileData
import co.id.dravador.indonesia.data.local.dao.profile.ProfileRepository
import co.id.dravador.indonesia.ui.base.BasePresenter
import co.id.dravador.indonesia.utils.AppUtils
import com.google.gson.Gson
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import timber.log.Timber

class BookingServiceDetailPresenter @Inject constructor(commonFunction: AppUtils,
                                                        private val profileDataHelper: ProfileRepository) : BasePresenter<BookingServiceDetailView>() {

    /**
     * Placeholder values until handleArguments replaces them.
     */
    var bookingData : BookingData = BookingData(0, "", "", 0, 1, 0, 0)
        private set

    /**
     * Assigned only in the subscription's success path; reading it before that throws.
     */
    lateinit var profileData : ProfileData

    override fun handleArguments(bundle: Bundle?) {
        super.handleArguments(bundle)

        // Needs a non-null bundle; the booking arrives as JSON under "booking_data".
        bookingData = Gson().fromJson(bundle!!.getString("booking_data") ?: "", BookingData::class.java)
        apiGetProfileData()
    }

    fun apiGetProfileData() {
        // runBlocking returns once the subscription is made. Profile values arrive later on the
        // main thread.
        runBlocking {
            launch {
                profileDataHelper.observeProfile()
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe({
                        profileData = it
                        // The safe call skips rendering if no view is attached.
                        view?.showBookingDetails()
                    }, {
                        // Errors are only logged, so the screen stays unfilled.
                        Timber.d("RxJava Error getting info from interactor into presenter = $it")
                    })
            }
        }
    }
}
