// Stand-in for facebook-core's AppEventsLogger: there is no Facebook analytics server to tell
// that the app was activated.
package com.facebook.appevents

import android.app.Application

class AppEventsLogger private constructor() {
    companion object {
        @JvmStatic
        fun activateApp(application: Application) {}
    }
}
