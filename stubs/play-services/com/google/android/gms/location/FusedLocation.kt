// Stand-in for play-services-location's fused location provider (LocationServices,
// FusedLocationProviderClient, LocationRequest, LocationCallback, LocationResult). The device has
// no location source: it knows a location only once a test sets one through the client's
// setMockLocation. The location and the requests waiting for updates are kept per application.
package com.google.android.gms.location

import android.content.Context
import android.location.Location
import android.os.Handler
import android.os.Looper
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.WeakHashMap

object LocationServices {
    @JvmStatic
    fun getFusedLocationProviderClient(context: Context) = FusedLocationProviderClient(context)

    @JvmStatic
    fun getSettingsClient(context: Context) = SettingsClient(context)
}

class FusedLocationProviderClient internal constructor(context: Context) {
    private val device = devices.getOrPut(context.applicationContext) { Device() }

    val lastLocation: Task<Location> get() = Tasks.forResult(device.location)

    fun requestLocationUpdates(request: LocationRequest, callback: LocationCallback, looper: Looper?) {
        val waiting = Request(request.numUpdates, callback, Handler(looper ?: Looper.getMainLooper()))
        device.requests += waiting
        device.location?.let { deliver(waiting, it) }
    }

    fun removeLocationUpdates(callback: LocationCallback) {
        device.requests.removeAll { it.callback == callback }
    }

    /** Test hook: the device's location from now on, handed to every request waiting for updates. */
    fun setMockLocation(location: Location) {
        device.location = location
        device.requests.toList().forEach { deliver(it, location) }
    }

    private fun deliver(request: Request, location: Location) {
        if (--request.updatesLeft <= 0) device.requests -= request
        request.handler.post { request.callback.onLocationResult(LocationResult(location)) }
    }

    private class Request(var updatesLeft: Int, val callback: LocationCallback, val handler: Handler)

    private class Device {
        var location: Location? = null
        val requests = ArrayList<Request>()
    }

    private companion object {
        val devices = WeakHashMap<Context, Device>()
    }
}

/** Priority and intervals are accepted as asked; the stand-in's one source answers at once. */
class LocationRequest {
    internal var numUpdates = Int.MAX_VALUE

    fun setPriority(priority: Int) = this
    fun setInterval(millis: Long) = this
    fun setFastestInterval(millis: Long) = this
    fun setNumUpdates(numUpdates: Int) = apply { this.numUpdates = numUpdates }

    companion object {
        const val PRIORITY_HIGH_ACCURACY = 100
    }
}

open class LocationCallback {
    open fun onLocationResult(locationResult: LocationResult) {}
}

class LocationResult internal constructor(val lastLocation: Location)
