// Stand-in for play-services-base's ResolvableApiException: a failure the user can fix on the
// screen its resolution opens; the answer comes back to the activity's onActivityResult.
package com.google.android.gms.common.api

import android.app.Activity
import android.content.Intent

class ResolvableApiException(statusCode: Int, message: String, private val resolution: Intent) :
    ApiException(statusCode, message) {
    fun startResolutionForResult(activity: Activity, requestCode: Int) {
        activity.startActivityForResult(resolution, requestCode)
    }
}
