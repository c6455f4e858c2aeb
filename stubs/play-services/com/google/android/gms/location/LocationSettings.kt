// Stand-in for play-services-location's location settings check (SettingsClient,
// LocationSettingsRequest, LocationSettingsResponse, LocationSettingsStatusCodes): the settings
// are met when the device's GPS provider is on (android.location.LocationManager tells);
// otherwise the user is sent to the system's location settings to turn it on.
package com.google.android.gms.location

import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.provider.Settings
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class SettingsClient internal constructor(private val context: Context) {
    fun checkLocationSettings(request: LocationSettingsRequest): Task<LocationSettingsResponse> {
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) return Tasks.forResult(LocationSettingsResponse())
        return Tasks.forException(ResolvableApiException(LocationSettingsStatusCodes.RESOLUTION_REQUIRED,
            "Location is off", Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)))
    }
}

/** The check looks only at the device's location switch, so what the request holds is not kept. */
class LocationSettingsRequest private constructor() {
    class Builder {
        fun addLocationRequest(request: LocationRequest) = this
        fun setAlwaysShow(show: Boolean) = this
        fun build() = LocationSettingsRequest()
    }
}

class LocationSettingsResponse internal constructor()

object LocationSettingsStatusCodes {
    const val RESOLUTION_REQUIRED = 6
    const val SETTINGS_CHANGE_UNAVAILABLE = 8502
}
