package co.id.dravador.indonesia.ui.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import co.id.dravador.indonesia.R
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions

class MapsActivity : AppCompatActivity(), OnMapReadyCallback {

    private lateinit var mMap: GoogleMap

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_maps)
        val mapFragment = supportFragmentManager
            .findFragmentById(R.id.map) as SupportMapFragment
        // The map arrives later in onMapReady. mMap is uninitialised until then, and reading it
        // earlier throws.
        mapFragment.getMapAsync(this)
    }

    /**
     * Manipulates the map once available.
     * This callback is triggered when the map is ready to be used.
     * In this case, we just add a marker in Sydney and point the camera at it.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        mMap = googleMap

        val sydney = LatLng(-34.0, 151.0)
        // These options only take effect once passed to addMarker below.
        val marker = MarkerOptions()
        marker.position(sydney)
        marker.title("Marker in Sydney")
        mMap.addMarker(marker)
        mMap.moveCamera(CameraUpdateFactory.newLatLng(sydney))
    }
}
