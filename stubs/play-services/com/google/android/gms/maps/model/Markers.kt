// Stand-in for play-services-maps' model classes the app uses: LatLng, MarkerOptions,
// BitmapDescriptor, BitmapDescriptorFactory. Icons are accepted; the map draws none.
package com.google.android.gms.maps.model

import android.graphics.Bitmap

data class LatLng(val latitude: Double, val longitude: Double)

class MarkerOptions {
    internal var latLng: LatLng? = null
    internal var titleText: String? = null

    fun position(latLng: LatLng) = apply { this.latLng = latLng }
    fun title(title: String?) = apply { titleText = title }
}

class BitmapDescriptor internal constructor()

object BitmapDescriptorFactory {
    @JvmStatic
    fun fromBitmap(image: Bitmap?) = BitmapDescriptor()
}
