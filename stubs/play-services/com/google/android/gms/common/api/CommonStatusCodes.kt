// Stand-in for play-services-base's CommonStatusCodes (the code the app reads).
package com.google.android.gms.common.api

object CommonStatusCodes {
    const val RESOLUTION_REQUIRED = 6
}
