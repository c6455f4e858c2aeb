// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics), a host service that is not
// rebuilt: it takes the app's events and user id and sends nothing anywhere.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle

class FirebaseAnalytics {
    fun logEvent(name: String, params: Bundle?) {}

    fun setUserId(id: String?) {}

    companion object {
        @JvmStatic
        fun getInstance(context: Context) = FirebaseAnalytics()
    }
}
