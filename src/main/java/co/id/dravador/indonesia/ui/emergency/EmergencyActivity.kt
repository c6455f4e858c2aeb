/*
 * Shows an emergency screen with a map, the user's current address, and shortcuts to call, chat or
 * open links. initViews2 attaches the presenter, and the presenter side supplies the dial number
 * through setEmergencyData. initMapScreen loads the map asynchronously and builds the location
 * client before that load completes. onMapReady then starts the permission flow, which either
 * checks GPS settings or reads the last known location, falling back to one fresh update through
 * locationCallback. Each path that finds a location fills tv_current_address, centres the map and
 * stores lastLatLng. onActivityResult restarts the flow when the settings screens return.
 */
package co.id.dravador.indonesia.ui.emergency

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.IntentSender
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.widget.NestedScrollView

import app.data.model.EmergencyResponse

import butterknife.OnClick

import co.id.dravador.indonesia.R
import co.id.dravador.indonesia.ui.base.BaseActivity
import co.id.dravador.indonesia.utils.extensions.openUrl
import co.id.dravador.indonesia.utils.uiutils.CustomMapFragment
import co.id.dravador.indonesia.utils.uiutils.SocialLinks

import com.github.florent37.runtimepermission.kotlin.askPermission
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.material.snackbar.Snackbar

import java.io.IOException

import javax.inject.Inject
import timber.log.Timber

/**
 * Covers the deprecated LocationRequest constructor and setters, startActivityForResult,
 * onActivityResult and onBackPressed used below.
 */
@Suppress("DEPRECATION")
class EmergencyActivity : BaseActivity(), EmergencyView, OnMapReadyCallback {

    /**
     * Attached to this view in initViews2.
     */
    @Inject
    lateinit var emergencyPresenter: EmergencyPresenter
    /**
     * Assigned in onMapReady, which calls requestLocationPermission only after the assignment, so
     * the location handlers started from there can move the camera.
     */
    private lateinit var mMap: GoogleMap
    /**
     * Created in createLocationRequest. onDestroy checks isInitialized because the activity can be
     * destroyed before initMapScreen runs.
     */
    lateinit var mFusedLocationClient: FusedLocationProviderClient
    /**
     * Created and shown with indefinite length in initMapScreen. It is dismissed when a location
     * is found, when permission is declined, or when the GPS resolution is refused.
     */
    lateinit var snackbarLocation: Snackbar
    /**
     * A single high-accuracy fix, shared by the settings check and startLocationUpdates.
     */
    lateinit var mLocationRequest: LocationRequest
    /**
     * Null until a location is found. Until then the chat button sends empty strings for both
     * coordinates.
     */
    private var lastLatLng: LatLng? = null
    private var emergencyNumber =
        "0210000000"  //Replaced by the number from the loaded emergency data


    /**
     * Replaced in initMapScreen by the fragment found in the layout. onMapReady sets the touch
     * listener on that replacement.
     */
    private var mapFragment = CustomMapFragment()

    /**
     * Receives the single update that startLocationUpdates requests when no last known location is
     * available. It applies the same view and map changes as the last-location branch of
     * requestLocationPermission.
     */
    private val locationCallback = object : LocationCallback() {
        @SuppressLint("MissingPermission")
        override fun onLocationResult(locationResult: LocationResult) {
            val location = locationResult.lastLocation
            snackbarLocation.dismiss()

            findViewById<TextView>(R.id.tv_current_address).text =
                getAddressFromLatLng(LatLng(location.latitude, location.longitude))
            findViewById<TextView>(R.id.tv_current_address).visibility = View.VISIBLE
            findViewById<Button>(R.id.btn_allow_location).visibility = View.GONE
            mMap.setMyLocationEnabled(true)
            val loc = LatLng(location.latitude, location.longitude)
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(loc, 12f))
            // Kept so the chat button can send these coordinates.
            lastLatLng = LatLng(location.latitude, location.longitude)

        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.emergency_act
    }

    override fun initViews2() {
        emergencyPresenter.attachView(this)
        setPresenter(emergencyPresenter)
    }

    /**
     * On each map touch the scroll view is told not to intercept, so dragging pans the map instead
     * of scrolling the page.
     */
    private fun setupMapTouchListener(mapFragmentact: CustomMapFragment) {
        mapFragmentact.setListener(object : CustomMapFragment.TouchListener {
            override fun onTouch() {
                (findViewById<NestedScrollView>(R.id.scrollView)
                    .requestDisallowInterceptTouchEvent(true))
            }
        })


    }

    /**
     * Needs at least one item. Only the first item's phone is kept, as a string, and ll_call_now
     * dials it.
     */
    override fun setEmergencyData(emergency: EmergencyResponse) {


        emergencyNumber = emergency.getItems().get(0).getPhone().toString()

    }

    /**
     * Order matters: createLocationRequest runs here, before the map callback arrives, because
     * onMapReady leads to code that uses mFusedLocationClient and mLocationRequest. The snackbar
     * is shown last, and the later location paths dismiss it.
     */
    override fun initMapScreen() {
        mapFragment = (supportFragmentManager
            .findFragmentById(R.id.fragment_map) as CustomMapFragment)
        mapFragment.getMapAsync(this)

        createLocationRequest()

        snackbarLocation = Snackbar.make(
            findViewById<LinearLayout>(R.id.emergency_root),
            R.string.looking_location, Snackbar.LENGTH_INDEFINITE
        )
        snackbarLocation.show()
    }

    /**
     * Reverse-geocodes to at most one match and joins its address lines with newlines. For
     * example, a maxAddressLineIndex of 1 gives "line0\nline1", while -1 gives an empty range and
     * so "". No match or an IOException also returns "".
     */
    private fun getAddressFromLatLng(latLng: LatLng): String {

        val geocoder = Geocoder(this)
        val addresses: List<Address>?
        Timber.d("CALLED GECORED")
        try {
            addresses = geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1)
            Timber.d("CALLED GECORED $ $$$ = $addresses")
            if (addresses.isNullOrEmpty()) {
                return ""
            } else {
                val address = addresses[0]
                return (0..address.maxAddressLineIndex)
                    .joinToString(separator = "\n") {
                        address.getAddressLine(it)
                    }
            }
        } catch (e: IOException) {
            Timber.tag("MapsActivity").d(e.localizedMessage)
        }
        return ""

    }

    @SuppressLint("MissingPermission")
    private fun requestLocationPermission() {

        // When the permission result meets the it.isAccepted() condition and GPS is off, location settings
        // are checked first. Every other outcome reads the last known location.
        askPermission(
            android.Manifest.permission.ACCESS_FINE_LOCATION,
            android.Manifest.permission.ACCESS_COARSE_LOCATION
        ) {
            if (it.isAccepted() && !commonFunction.isGpsEnabled(this@EmergencyActivity)) {
                checkLocationSettings()
            } else {

                mFusedLocationClient.lastLocation.addOnCompleteListener(this@EmergencyActivity, object :
                    OnCompleteListener<Location> {
                    override fun onComplete(task: Task<Location>) {

                        // A failed task is treated like a missing location, so both fall back to
                        // one fresh update.
                        val location = if (task.isSuccessful) task.result else null
                        if (location == null) {

                            startLocationUpdates()
                        } else {

                            snackbarLocation.dismiss()
                            Timber.d("My Current location Lat : ${location.latitude} Long : ${location.longitude}")

                            findViewById<Button>(R.id.btn_allow_location).visibility =
                                View.GONE
                            findViewById<TextView>(R.id.tv_current_address).visibility =
                                View.VISIBLE
                            findViewById<TextView>(R.id.tv_current_address).text =
                                getAddressFromLatLng(
                                    LatLng(location.latitude, location.longitude)
                                )

                            mMap.setMyLocationEnabled(true)
                            val loc = LatLng(location.latitude, location.longitude)
                            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(loc, 12f))
                            lastLatLng = LatLng(location.latitude, location.longitude)
                        }
                    }
                })
            }

        }.onDeclined { e ->

            snackbarLocation.dismiss()

            // The two checks are independent, so if both flags are set, both dialogs appear.
            if (e.hasDenied())
                showNoLocationDialog()

            // Once the permission is forever denied, the system prompt cannot be shown again, so
            // this path offers btn_allow_gps, which opens the app's settings page.
            if (e.hasForeverDenied()) {


                AlertDialog.Builder(this)
                    .setMessage(getString(R.string.continue_emergency_without_location))
                    .setPositiveButton(
                        getString(R.string.ok),
                        object : android.content.DialogInterface.OnClickListener {
                            override fun onClick(di: android.content.DialogInterface, which: Int) {
                                di.dismiss()
                                // Returning from the settings page this button opens triggers
                                // request code 100, which re-runs the permission request.
                                findViewById<Button>(R.id.btn_allow_gps).visibility =
                                    View.VISIBLE
                            }
                        })
                    .show()

            }


        }


    }

    /**
     * Asks whether the device settings satisfy mLocationRequest. On RESOLUTION_REQUIRED the system
     * dialog is launched with request code 120, and its answer arrives in onActivityResult. A
     * successful check takes no further action in this method.
     */
    private fun checkLocationSettings() {
        val builder = LocationSettingsRequest.Builder()
        builder.addLocationRequest(mLocationRequest)
        builder.setAlwaysShow(true)
        val client = LocationServices.getSettingsClient(this)
        client.checkLocationSettings(builder.build()).addOnCompleteListener(object : OnCompleteListener<LocationSettingsResponse> {
            override fun onComplete(task: Task<LocationSettingsResponse>) {
                try {
                    val response: LocationSettingsResponse = task.getResult(ApiException::class.java)
                } catch (exception: ApiException) {
                    when (exception.statusCode) {
                        LocationSettingsStatusCodes.RESOLUTION_REQUIRED ->
                            try {
                                (exception as ResolvableApiException).startResolutionForResult(
                                    this@EmergencyActivity,
                                    120
                                )
                            } catch (e: IntentSender.SendIntentException) {
                                Toast.makeText(
                                    this@EmergencyActivity,
                                    "PendingIntent unable to execute request.", Toast.LENGTH_SHORT
                                ).show()
                            }

                        LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE -> Toast.makeText(
                            this@EmergencyActivity,
                            "Something is wrong in your GPS", Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        })

    }


    /**
     * Used after a plain denial or a refused GPS resolution. OK reveals btn_allow_location so the
     * user can run the permission flow again.
     */
    fun showNoLocationDialog() {
        AlertDialog.Builder(this)
            .setMessage(getString(R.string.continue_emergency_without_location))
            .setPositiveButton(
                getString(R.string.ok),
                object : android.content.DialogInterface.OnClickListener {
                    override fun onClick(di: android.content.DialogInterface, which: Int) {
                        di.dismiss()
                        findViewById<Button>(R.id.btn_allow_location).visibility =
                            View.VISIBLE
                    }
                })
            .show()
    }

    /**
     * Results are delivered to locationCallback on the calling thread's looper. The request ends
     * after one result, and onDestroy removes it if it is still pending.
     */
    @SuppressLint("MissingPermission")
    private fun startLocationUpdates() {
        mFusedLocationClient.requestLocationUpdates(
            mLocationRequest,
            locationCallback,
            Looper.myLooper()
        )
    }

    private fun createLocationRequest() {
        mLocationRequest = LocationRequest()
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
        // Zero intervals ask for a fix as soon as possible, and setNumUpdates(1) stops the request
        // after the first result.
        mLocationRequest.setInterval(0)
        mLocationRequest.setFastestInterval(0)
        mLocationRequest.setNumUpdates(1)
        // The client is created here, so this method must run before any permission or settings
        // path touches mFusedLocationClient.
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 120: location settings resolution, 100: app details settings screen
        if (requestCode == 120) {
            // Settings were accepted, so the permission flow runs again and can now reach the
            // last-location branch.
            if (resultCode == Activity.RESULT_OK) {
                requestLocationPermission()
            } else {
                snackbarLocation.dismiss()
                showNoLocationDialog()
            }
        }
        // Runs whatever the result code is.
        if (requestCode == 100) {
            requestLocationPermission()
        }
    }

    @OnClick(
        R.id.btn_back,
        R.id.btn_whatsapp,
        R.id.img_road_service,
        R.id.img_zuttoride,
        R.id.ll_call_now,
        R.id.btn_allow_location,
        R.id.btn_allow_gps
    )
    fun onClick(view: View) {
        when (view.id) {

            // Opens this app's details page in system settings, where location permission can
            // still be granted after a forever-denial. The button stays hidden until that dialog
            // shows it again.
            R.id.btn_allow_gps -> {
                val packageName = this.packageName

                val gpsSettingsIntent =
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                gpsSettingsIntent.addCategory(Intent.CATEGORY_DEFAULT)
                gpsSettingsIntent.data = Uri.parse("package:$packageName")

                startActivityForResult(gpsSettingsIntent, 100)
                findViewById<Button>(R.id.btn_allow_gps).visibility = View.GONE
            }

            R.id.btn_allow_location -> {
                requestLocationPermission()
            }

            R.id.btn_back -> {
                onBackPressed()
            }
            R.id.btn_whatsapp -> {
                // Sends the last found coordinates, or empty strings if none has been found yet.
                commonFunction.openWhatsAppChat(
                    this@EmergencyActivity,
                    "+6280000000000",
                    lastLatLng?.latitude?.toString() ?: "",
                    lastLatLng?.longitude?.toString() ?: ""
                )
            }
            R.id.ll_call_now -> {
                // ACTION_DIAL only opens the dialer with the number filled in and needs no call
                // permission. The number is the initial one until setEmergencyData replaces it.
                startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$emergencyNumber")))
            }
            R.id.img_road_service -> {
                openUrl(SocialLinks.zuttoRideUrl)
            }
            R.id.img_zuttoride -> {
                openUrl(SocialLinks.zuttoRideUrl)
            }
        }
    }

    /**
     * Runs once the map requested in initMapScreen is ready. mMap must be set before
     * requestLocationPermission, because its handlers move the camera.
     */
    override fun onMapReady(googleMap: GoogleMap) {

        mMap = googleMap
        requestLocationPermission()
        setupMapTouchListener(mapFragment)

    }

    /**
     * Removes any pending single update so locationCallback cannot fire after destruction.
     */
    override fun onDestroy() {
        if (::mFusedLocationClient.isInitialized) {
            mFusedLocationClient.removeLocationUpdates(locationCallback)
        }
        super.onDestroy()
    }

    override fun showMessage(message: String) {

    }


}
