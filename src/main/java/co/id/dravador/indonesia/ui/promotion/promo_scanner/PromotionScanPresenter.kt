/*
 * Handles point-code claiming. A code is posted with the stored access token, and a successful
 * reply is parsed into a PointClaim and shown. The profile is then fetched and stored locally.
 * Claim errors reach the view as a message, while profile errors are ignored. Storing the profile
 * blocks the callback thread until two coroutines on the IO dispatcher have run: one saves the
 * profile, and the other makes a fresh subscription to the stored profile that only logs what it
 * emits.
 */
package co.id.dravador.indonesia.ui.promotion.promo_scanner

import android.os.Bundle

import app.network.api.ResponseCallback
import app.remote.usecase.RemoteUseCase
import app.data.request.RequestClaimPoint
import app.data.model.PointClaim
import app.data.model.ProfileResponse
import co.id.dravador.indonesia.data.local.dao.profile.ProfileRepository
import co.id.dravador.indonesia.ui.base.BasePresenter
import co.id.dravador.indonesia.utils.preferences.PreferenceStore
import com.google.gson.Gson
import io.reactivex.disposables.Disposable

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import timber.log.Timber

class PromotionScanPresenter(
    private val profileDataHelper: ProfileRepository,
    private val remoteUseCase: RemoteUseCase,
    private val preferenceUtils: PreferenceStore
) : BasePresenter<PromotionScanView>() {

    private var scanResult: PointClaim? = null

    /**
     * Kept so that a new subscription replaces the previous one instead of adding to it.
     */
    private var profileDisposable: Disposable? = null

    override fun handleArguments(bundle: Bundle?) {
        super.handleArguments(bundle)
        view()?.showLoading()
    }

    fun submitPointCode(point_code: String) {
        remoteUseCase.postClaimPoint(preferenceUtils.getAccessToken(), RequestClaimPoint(point_code), scanCallback)
    }

    fun fetchProfileData() {
        remoteUseCase.getProfile(preferenceUtils.getAccessToken(), profileCallback)
    }

    private val profileCallback = object : ResponseCallback {
        override fun onSuccess(response: Any?) {
            Timber.d("PROFILE DATA ${Gson().toJson(response.toString())}")
            // runBlocking makes onSuccess return only after both coroutines in saveProfileToDb
            // finish, since withContext waits for its children.
            runBlocking { saveProfileToDb(response) }
        }

        override fun onError(code: Int, message: String) {
            // do nothing
        }
    }

    private val scanCallback = object : ResponseCallback {
        override fun onSuccess(response: Any?) {
            // Parses the response's toString() as JSON, so the response must print as a PointClaim
            // JSON object.
            scanResult = Gson().fromJson(response.toString(), PointClaim::class.java)
            view()?.showScanResult(scanResult)
            fetchProfileData()
        }
        override fun onError(code: Int, message: String) {
            view()?.showError(message)
        }
    }

    suspend fun saveProfileToDb(m: Any?) = withContext(Dispatchers.IO) {
        // The two launches run concurrently, with no ordering between the save and the
        // subscription.
        launch {
            // A response without a profile saves nothing.
            Gson().fromJson(m.toString(), ProfileResponse::class.java).profile?.let {
                profileDataHelper.saveProfile(it) // Save the profile in the local database
            }

        }
        launch {
            profileDisposable?.dispose()
            profileDisposable = profileDataHelper.observeProfile()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(ProfileModelLogger, ErrorLogger)
        }
    }
}
