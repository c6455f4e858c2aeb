// Stand-in for firebase-common's FirebaseApp and FirebaseException: there is no Firebase project
// to connect to, so initializing only hands back an app.
package com.google.firebase

import android.content.Context

class FirebaseApp private constructor() {
    companion object {
        @JvmStatic
        fun initializeApp(context: Context): FirebaseApp? = FirebaseApp()
    }
}

open class FirebaseException(message: String) : Exception(message)
