// Stand-in for play-services-maps' map (GoogleMap, UiSettings, CameraUpdate, CameraUpdateFactory,
// OnMapReadyCallback, SupportMapFragment): it draws no tiles; it keeps the markers added and the
// last camera move, and answers taps on markers (test hooks: SupportMapFragment.googleMap,
// GoogleMap.markers, camera, clickMarker, clickInfoWindow).
package com.google.android.gms.maps

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions

class GoogleMap internal constructor() {
    /** Test hook: the markers added, in order. */
    val markers = ArrayList<Marker>()

    /** Test hook: the last camera move. */
    var camera: CameraUpdate? = null
        private set

    val uiSettings = UiSettings()
    private var markerClickListener: OnMarkerClickListener? = null
    private var infoWindowClickListener: OnInfoWindowClickListener? = null

    fun addMarker(options: MarkerOptions) = Marker(options.latLng!!, options.titleText).also { markers += it }

    fun clear() = markers.clear()

    fun moveCamera(update: CameraUpdate) {
        camera = update
    }

    /** Accepted; the stand-in knows no location to show. */
    fun setMyLocationEnabled(enabled: Boolean) {}

    fun setOnMarkerClickListener(listener: OnMarkerClickListener?) {
        markerClickListener = listener
    }

    fun setOnInfoWindowClickListener(listener: OnInfoWindowClickListener?) {
        infoWindowClickListener = listener
    }

    /** Test hook: a tap on [marker]; returns whether the click listener took it. */
    fun clickMarker(marker: Marker) = markerClickListener?.onMarkerClick(marker) ?: false

    /** Test hook: a tap on the info window of [marker]. */
    fun clickInfoWindow(marker: Marker) {
        infoWindowClickListener?.onInfoWindowClick(marker)
    }

    interface OnMarkerClickListener {
        fun onMarkerClick(marker: Marker?): Boolean
    }

    interface OnInfoWindowClickListener {
        fun onInfoWindowClick(marker: Marker?)
    }
}

/** Accepted; the stand-in draws no controls. */
class UiSettings internal constructor() {
    fun setZoomControlsEnabled(enabled: Boolean) {}
}

class CameraUpdate internal constructor(val target: LatLng, val zoom: Float?)

object CameraUpdateFactory {
    @JvmStatic
    fun newLatLng(latLng: LatLng) = CameraUpdate(latLng, null)

    @JvmStatic
    fun newLatLngZoom(latLng: LatLng, zoom: Float) = CameraUpdate(latLng, zoom)
}

interface OnMapReadyCallback {
    fun onMapReady(googleMap: GoogleMap)
}

open class SupportMapFragment : Fragment() {
    /** Test hook: the fragment's map. */
    val googleMap = GoogleMap()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        FrameLayout(inflater.context)

    fun getMapAsync(callback: OnMapReadyCallback) {
        Handler(Looper.getMainLooper()).post { callback.onMapReady(googleMap) }
    }
}
