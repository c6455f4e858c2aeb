/*
 * Drives the profile screen. When arguments arrive, it shows loading, subscribes to the locally
 * stored profile and requests the user's motor list. Server responses come through three
 * ResponseCallback objects. Each one turns the payload into a string, parses it with Gson and
 * passes the result to the attached view, if there is one. A successful photo upload triggers a
 * fresh profile request, and that result is shown and saved to the local repository.
 */
package co.id.dravador.indonesia.ui.profile

import android.net.Uri
import android.os.Bundle
import app.data.request.RequestProfileUpdatePhoto
import app.data.model.BaseResponse as BaseModel
import app.data.model.ProfileMotorResponse
import app.data.model.ProfileResponse
import app.network.api.ResponseCallback
import app.remote.usecase.RemoteUseCase
import co.id.dravador.indonesia.data.local.dao.profile.ProfileRepository
import co.id.dravador.indonesia.ui.base.BasePresenter
import co.id.dravador.indonesia.utils.i.FileUtils
import co.id.dravador.indonesia.utils.preferences.PreferenceStore
import com.google.gson.Gson
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.net.HttpURLConnection
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import timber.log.Timber

class ProfilePresenter(
    private val profileDataHelper: ProfileRepository,
    private val remoteUseCase: RemoteUseCase,
    private val iProfileDataRepo: ProfileRepository,
    private val preferenceUtils: PreferenceStore,
    private val fileUtils: FileUtils
) :
    BasePresenter<ProfileView>() {

    private val userMotorsCallback = object : ResponseCallback {
        override fun onError(code: Int, message: String) {
            view?.showError(message)
        }

        override fun onSuccess(any: Any?) {
            // The string template calls toString on the payload, so that text must be JSON
            // matching ProfileMotorResponse.
            view?.showProfileModel(Gson().fromJson("$any", ProfileMotorResponse::class.java))
        }
    }


    /**
     * Set only by a successful upload; reading it before then throws.
     */
    private lateinit var baseModel : BaseModel
    private val uploadCallback = object : ResponseCallback {
        override fun onSuccess(any: Any?) {
            baseModel = Gson().fromJson("$any", BaseModel::class.java)
            // Details are re-requested after an upload so the view gets the profile as the server
            // now returns it.
            fetchProfileDetails()
            // A null message in the parsed response throws here.
            view?.showUploadMessage(baseModel.message!!)
        }

        override fun onError(code: Int, message: String) {
            view?.showError(message)
        }

    }


    private val apiProfileDataCallback = object : ResponseCallback {
        override fun onSuccess(any: Any?) {
            view?.showProfileDetail(Gson().fromJson("$any", ProfileResponse::class.java).profile)
            // Saving runs in a background coroutine; the payload is parsed a second time there,
            // and a null profile is skipped.
            GlobalScope.launch {
                Gson().fromJson("$any", ProfileResponse::class.java).profile?.let { iProfileDataRepo.saveProfile(it) }
                Timber.d("CALLED")
            }
        }

        override fun onError(code: Int, message: String) {
            // Only HTTP 401 reaches the view, as onError with an empty message; other codes are
            // ignored.
            when(code) {
                HttpURLConnection.HTTP_UNAUTHORIZED -> view?.onError("")
            }
        }
    }

    override fun handleArguments(bundle: Bundle?) {
        super.handleArguments(bundle)
        view?.showLoading()
        apiGetProfileData()
        fetchProfile()
    }

    fun apiGetProfileData() {
        // Observe the locally stored profile and show it on the main thread
        runBlocking {
            launch {
                profileDataHelper.observeProfile()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        view?.showProfileDetail(it)
                    }, {
                        Timber.d("RxJava Error getting info from interactor into presenter = " + it)
                    })
            }
        }
    }

    fun fetchProfile() {
        // Both remote requests send the stored access token and report back through the matching
        // callback above.
        remoteUseCase.getUserMotorList(preferenceUtils.getAccessToken(), userMotorsCallback)
    }

    fun fetchProfileDetails() {
        remoteUseCase.getProfile(preferenceUtils.getAccessToken(), apiProfileDataCallback)
    }

    fun uploadProfilePhoto(profilePhoto: Uri) {
        // getFile and getMimeTypeFromUri must return non-null for this Uri, or a
        // NullPointerException is thrown before any request is sent.
        val file = fileUtils.getFile(profilePhoto)!!

        Timber.d("asdsada " +file)


        remoteUseCase.postProfileUpdatePhoto(
            preferenceUtils.getAccessToken(),
            RequestProfileUpdatePhoto(photoMime = fileUtils.getMimeTypeFromUri(profilePhoto)!!, photo = fileUtils.getFile(profilePhoto)!!),
            uploadCallback
        )
    }

}
