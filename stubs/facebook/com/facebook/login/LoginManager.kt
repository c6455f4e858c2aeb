// Stand-in for facebook-login's LoginManager and LoginResult. Nobody is signed in unless a test
// sets LoginManager.testUser ({"id", "name", "email"}): the log-in screen then answers with that
// user, else the user backs out and the callback hears onCancel. As with the real log-in activity,
// the answer reaches the activity's onActivityResult, which hands it to its CallbackManager.
package com.facebook.login

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.CallbackManagerImpl
import com.facebook.FacebookCallback
import org.json.JSONObject

class LoginManager private constructor() {
    fun logInWithReadPermissions(activity: Activity, permissions: Collection<String>) {
        val data = testUser?.let {
            Intent().putExtra(EXTRA_USER, it.toString()).putStringArrayListExtra(EXTRA_PERMISSIONS, ArrayList(permissions))
        }
        val resultCode = if (data != null) Activity.RESULT_OK else Activity.RESULT_CANCELED
        // The log-in screen answers after the work the app has already queued on the main thread.
        val main = Handler(Looper.getMainLooper())
        main.post { main.post { onActivityResult.invoke(activity, REQUEST_CODE, resultCode, data) } }
    }

    /** The stand-in keeps no session, so there is nothing to end. */
    fun logOut() {}

    fun registerCallback(callbackManager: CallbackManager, callback: FacebookCallback<LoginResult>) {
        (callbackManager as CallbackManagerImpl).callbacks[REQUEST_CODE] = { resultCode, data ->
            val user = data?.getStringExtra(EXTRA_USER)?.let(::JSONObject)
            if (resultCode != Activity.RESULT_OK || user == null) callback.onCancel()
            else {
                val id = user.getString("id")
                val granted = data.getStringArrayListExtra(EXTRA_PERMISSIONS).orEmpty().toSet()
                callback.onSuccess(LoginResult(AccessToken("fb-token-$id", id), granted, emptySet()))
            }
        }
    }

    companion object {
        private const val REQUEST_CODE = 0xface
        private const val EXTRA_USER = "com.facebook.user"
        private const val EXTRA_PERMISSIONS = "com.facebook.permissions"
        private val instance = LoginManager()
        private val onActivityResult = Activity::class.java
            .getDeclaredMethod("onActivityResult", Int::class.java, Int::class.java, Intent::class.java)
            .apply { isAccessible = true }

        /** Test hook: the Facebook user a log-in signs in ({"id", "name", "email"}); null: nobody. */
        @JvmStatic
        var testUser: JSONObject? = null

        @JvmStatic
        fun getInstance() = instance
    }
}

class LoginResult internal constructor(
    val accessToken: AccessToken,
    val recentlyGrantedPermissions: Set<String>,
    val recentlyDeniedPermissions: Set<String>
)
