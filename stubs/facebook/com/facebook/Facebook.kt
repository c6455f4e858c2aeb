// Stand-in for facebook-core's CallbackManager, FacebookCallback, FacebookException, AccessToken
// and GraphRequest. The "Graph API" knows one user, the one a test signs in with
// (LoginManager.testUser); an access token is "fb-token-" + that user's id.
package com.facebook

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.facebook.login.LoginManager
import org.json.JSONObject

interface CallbackManager {
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean

    object Factory {
        @JvmStatic
        fun create(): CallbackManager = CallbackManagerImpl()
    }
}

internal class CallbackManagerImpl : CallbackManager {
    val callbacks = HashMap<Int, (Int, Intent?) -> Unit>()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        val callback = callbacks[requestCode] ?: return false
        callback(resultCode, data)
        return true
    }
}

interface FacebookCallback<RESULT> {
    fun onSuccess(result: RESULT)
    fun onCancel()
    fun onError(error: FacebookException)
}

open class FacebookException(message: String?) : RuntimeException(message)

class AccessToken internal constructor(val token: String, val userId: String)

class GraphRequest private constructor(private val accessToken: AccessToken, private val callback: GraphJSONObjectCallback) {
    var parameters = Bundle()

    /** Answers the signed-in user's id, name and email when the token is theirs, else nothing. */
    fun executeAsync() {
        val user = LoginManager.testUser?.takeIf { it.optString("id") == accessToken.userId }
        val json = JSONObject(user?.toString() ?: "{}")
        Handler(Looper.getMainLooper()).post { callback.onCompleted(json, null) }
    }

    fun interface GraphJSONObjectCallback {
        fun onCompleted(obj: JSONObject, response: GraphResponse?)
    }

    companion object {
        @JvmStatic
        fun newMeRequest(accessToken: AccessToken, callback: GraphJSONObjectCallback) = GraphRequest(accessToken, callback)
    }
}

class GraphResponse internal constructor()
