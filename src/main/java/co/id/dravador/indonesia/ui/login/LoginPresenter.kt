/*
 * Drives the login screen along two routes: email and password, or Facebook. Each route first
 * fetches the Firebase instance ID token and sends it with the credentials through RemoteUseCase.
 * The reply lands in one of two ResponseCallback objects. These parse the response into UserLogin,
 * save its data through the repository on a background coroutine, store the access token and the
 * logged-in flag in PreferenceStore, then notify the view. The Facebook route also records the
 * login type, and on a 404 it opens registration instead of showing an error.
 */
package co.id.dravador.indonesia.ui.login

import android.os.Bundle
import co.id.dravador.indonesia.data.local.login.UserLoginRepository
import app.data.request.RequestCheckLoginFacebook
import app.data.request.RequestLogin
import app.data.model.FacebookMe
import app.data.model.UserLogin
import app.network.api.ResponseCallback
import app.remote.usecase.RemoteUseCase
import co.id.dravador.indonesia.ui.base.BasePresenter
import co.id.dravador.indonesia.utils.preferences.PreferenceStore
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.iid.InstanceIdResult
import com.google.gson.Gson
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import timber.log.Timber

class LoginPresenter(
    private val preferenceUtils: PreferenceStore,
    private val userdataHelper: UserLoginRepository,
    private val remoteUseCase: RemoteUseCase
) : BasePresenter<LoginView>() {

    /**
     * Set by whichever response callback succeeds last; because it is lateinit, reading it before
     * any successful login throws UninitializedPropertyAccessException.
     */
    lateinit var userLogin: UserLogin

    /**
     * Holds the most recent Facebook access token string, written only in the success handler
     * registered by checkFacebookLogin.
     */
    private lateinit var fbToken: String

    /**
     * Handles the email and password login reply by parsing response.toString() as JSON into
     * UserLogin; errors only forward the message to the view, and the code is ignored.
     */
    private val callback = object : ResponseCallback {
        override fun onSuccess(response: Any?) {
            userLogin = Gson().fromJson<UserLogin>(response.toString(), UserLogin::class.java)
            GlobalScope.launch {
                val query = async {
                    userdataHelper.saveUserLogin(userLogin.data!!)
                }
                query.await()
            }

            Timber.d("LOGIN SUCCESS ${userLogin.data?.fname}")
            preferenceUtils.saveAccessToken(userLogin.data?.token)
            preferenceUtils.setUserLoggedIn(true)
            view?.onLoginSuccess(userLogin)
        }

        override fun onError(code: Int, message: String) {
            view?.showError(message)
        }
    }

    /**
     * Works like callback, but also stores the Facebook social login type, and in onError it
     * branches on the HTTP-style code.
     */
    private val checkFacebookLogincallback = object : ResponseCallback {
        override fun onSuccess(response: Any?) {
            userLogin = Gson().fromJson<UserLogin>(response.toString(), UserLogin::class.java)
            GlobalScope.launch {
                val query = async {
                    userdataHelper.saveUserLogin(userLogin.data!!)
                }
                query.await()
            }

            Timber.d("LOGIN SUCCESS ${userLogin.data?.fname}")
            preferenceUtils.saveAccessToken(userLogin.data?.token)
            preferenceUtils.setUserLoggedIn(true)
            preferenceUtils.setLoginType("android_social_facebook")
            view?.onLoginSuccess(userLogin)
        }

        override fun onError(code: Int, message: String) {
            // A 404 from the check endpoint is routed to registration with the Facebook register
            // type; any other code, for example 500, shows the message instead.
            if (code == 404) {
                view?.openRegister("extras_register_type_facebook")
            } else {
                view?.showError(message)
            }
        }
    }

    /**
     * Runs the base argument handling first, then asks the view to build its widgets.
     */
    override fun handleArguments(bundle: Bundle?) {
        super.handleArguments(bundle)
        view?.setupViews()
    }

    /**
     * In checkFacebookLogin the deviceId passed here is the Firebase instance ID token, not a
     * hardware identifier.
     */
    fun facebookLogin(fbToken: String, deviceId: String) {
        remoteUseCase.postCheckLoginFacebook(
            RequestCheckLoginFacebook(
                fbToken,
                "android_social_facebook",
                deviceId
            ),
            checkFacebookLogincallback
        )
    }

    /**
     * The request goes out only after the Firebase instance ID arrives; if fetching it fails, the
     * failure is only logged, no request is made, and the view gets neither success nor error.
     */
    fun login(email: String, password: String, version: String) {
        FirebaseInstanceId.getInstance()
            .instanceId.addOnSuccessListener { instanceIdResult ->
                postLogin(
                    email, password, version, instanceIdResult.token,
                    callback
                )
            }.addOnFailureListener {
                Timber.d("FAILURE GET FIREBASE KEY $it")
            }
    }

    private fun postLogin(
        email: String,
        password: String,
        version: String,
        token: String,
        callback: ResponseCallback
    ) {
        // Arguments are passed positionally in this order: the Firebase token, email, password,
        // version, then the fixed platform string "android".
        remoteUseCase.postLogin(
            RequestLogin(
                token,
                email,
                password,
                version,
                "android"
            ), callback
        )
    }

    /**
     * The Facebook SDK callback is registered on the given CallbackManager only after the Firebase
     * instance ID is available, so no callback is registered if that fetch fails.
     */
    fun checkFacebookLogin(callbackManager: CallbackManager) {
        FirebaseInstanceId.getInstance()
            .instanceId.addOnSuccessListener { instanceIdResult: InstanceIdResult ->
                LoginManager.getInstance()
                    .registerCallback(callbackManager, object :
                        FacebookCallback<LoginResult> {
                        override fun onSuccess(loginResult: LoginResult) {
                            Timber.d("FBLOGIN access token received")
                            Timber.d("FBLOGIN ${loginResult.recentlyGrantedPermissions}")
                            Timber.d("FBLOGIN ${loginResult.recentlyDeniedPermissions}")
                            fbToken = loginResult.accessToken.token.toString()
                            preferenceUtils.setFacebookToken(fbToken)
                            // This backend check and the Graph profile request below run
                            // independently; the profile result is only logged and does not feed
                            // into the login.
                            facebookLogin(
                                fbToken,
                                instanceIdResult.token
                            )
                            //Call for get facebook profile
                            val request = GraphRequest.newMeRequest(
                                loginResult.accessToken
                            ) { json, _ ->
                                try {
                                    Timber.v("FBLOGIN_JSON_RES $json")
                                    // A response without "id" is logged as a failure; any parsing
                                    // exception is caught and printed, so the Graph handler does
                                    // not throw.
                                    if (json.has("id")) {
                                        val fbMe =
                                            Gson().fromJson(
                                                json.toString(),
                                                FacebookMe::class.java
                                            )
                                        Timber.d("FACEBOOK ME RESPONSE $fbMe")
                                    } else {
                                        Timber.d("FBLOGIN_FAILD $json")
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                            // Asks the Graph API for name, email, id and a large picture;
                            // executeAsync returns at once and the handler above runs when the
                            // reply arrives.
                            val parameters = Bundle()
                            parameters.putString(
                                "fields",
                                "name,email,id,picture.type(large)"
                            )
                            request.parameters = parameters
                            request.executeAsync()
                        }

                        // Cancel and error are only logged; the view is told about neither case.
                        override fun onCancel() {
                            Timber.d("FBLOGIN_FAILD Cancel")
                        }

                        override fun onError(error: FacebookException) {
                            Timber.d("FBLOGIN_FAILD ERROR $error")
                        }
                    })
            }
    }
}
