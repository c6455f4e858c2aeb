/*
 * Contact screen that shows the company's addresses as text and as two map markers, and looks up
 * the user's location so it can be passed into a WhatsApp chat. The presenter's handleArguments
 * calls initMapFragment, which prepares the location request, the fused client and a "looking for
 * location" snackbar, then waits for the map. onMapReady stores the map, asks the presenter for
 * the admin profile and starts the permission flow. The location comes either from the last known
 * fix or from one live update, and ends up in currentLatLng. Settings dialogs report back through
 * onActivityResult, which re-enters the permission flow.
 */
package co.id.dravador.indonesia.ui.contactus

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.IntentSender
import android.location.Location
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.Toast

import app.data.model.AdminProfile

import butterknife.OnClick

import co.id.dravador.indonesia.R
import co.id.dravador.indonesia.ui.base.BaseActivity
import co.id.dravador.indonesia.utils.uiutils.CustomMapFragment

import com.github.florent37.runtimepermission.kotlin.askPermission
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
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
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.material.snackbar.Snackbar

import javax.inject.Inject

import kotlinx.android.synthetic.main.about_act.*

class ContactUsActivity : BaseActivity(), ContactUsView, OnMapReadyCallback {

    @Inject
    lateinit var contactUsPresenter: ContactUsPresenter
    // Assigned only in onMapReady; showAdminProfile and addMarker draw on it, which is why the
    // profile is requested only once this field is set.
    private lateinit var mMap: GoogleMap

    // Created in initLocationRequest; onDestroy checks isInitialized so that it never reads this
    // lateinit field when initMapFragment has not run.
    lateinit var mFusedLocationClient: FusedLocationProviderClient

    lateinit var mLocationRequest: LocationRequest
    // Null until a fix arrives from lastLocation or from locationCallback; onClick reads it for
    // the WhatsApp coordinates.
    private var currentLatLng: LatLng? = null
    // Indefinite snackbar created in initMapFragment; it is dismissed when a location arrives,
    // when the settings dialog is refused, or when permission is declined.
    lateinit var snackbarLocation: Snackbar

    // Receives the updates started by startLocationUpdates; the request allows one update, which
    // is stored in currentLatLng and hides the searching snackbar.
    private val locationCallback: LocationCallback = object:
        LocationCallback() {
        @SuppressLint("MissingPermission")
        override fun onLocationResult(locationResult: LocationResult) {
            locationResult.run {
                val mLastLocation: Location = lastLocation
                snackbarLocation.dismiss()
                currentLatLng = LatLng(mLastLocation.latitude, mLastLocation.longitude)
            }
        }
    }

    override fun initViews2() {
        contactUsPresenter.attachView(this)
        super.setPresenter(contactUsPresenter)
    }

    // Reached from the presenter's handleArguments; it sets up mFusedLocationClient,
    // mLocationRequest and snackbarLocation, which the permission flow started from onMapReady
    // relies on.
    override fun initMapFragment() {
        val fragment   = supportFragmentManager.findFragmentById(R.id.fragment_map) as CustomMapFragment
        fragment.getMapAsync(this)

        setupUI(about_root_layout)
        disableScrollInterception(fragment)
        initLocationRequest()
        snackbarLocation = Snackbar.make(about_root_layout, R.string.looking_location, Snackbar.LENGTH_INDEFINITE)
        snackbarLocation.show()
    }

    // While the map is touched, the enclosing scrollView is told not to intercept touch events, so
    // drags move the map instead of scrolling the page.
    private fun disableScrollInterception(fragment: CustomMapFragment) {
        fragment.setListener(object : CustomMapFragment.TouchListener {
            override fun onTouch() {
                scrollView
                    .requestDisallowInterceptTouchEvent(true)
            }
        })
    }

    override fun showMessage(message: String) {
        Snackbar.make(about_root_layout, message, Snackbar.LENGTH_SHORT).show()
    }

    // Uses !! on data, companyName and all four coordinates, so a null in any of them throws a
    // NullPointerException before the markers and camera are set.
    override fun showAdminProfile(adminProfile: AdminProfile) {
        tv_ho_address.text = adminProfile.data?.hoAddress.toString()
        tv_marketing_address.text = adminProfile.data?.marketingAddress.toString()
        tv_website.text = adminProfile.data?.webUrl

        addMarker(adminProfile.data?.companyName!!,
            adminProfile.data!!.hoLat?.toDouble()!!,
            adminProfile.data!!.hoLng?.toDouble()!!, "ic_marker_building_3")

        addMarker(adminProfile.data!!.companyName,
            adminProfile.data!!.marketingLat?.toDouble()!!,
            adminProfile.data!!.marketingLng?.toDouble()!!, "ic_marker_black_3"
        )

        // Centres on the head-office point at zoom 10; these coordinates are turned to text and
        // then parsed back to Double.
        mMap.moveCamera(
            CameraUpdateFactory.newLatLngZoom(
                LatLng(
                    adminProfile.data!!.hoLat.toString().toDouble(),
                    adminProfile.data!!.hoLng.toString().toDouble()
                ), 10f
            )
        )
    }

    // Adds a titled marker, then replaces its icon with a bitmap that commonFunction loads by
    // drawable name, passing 90 and 115 as the scaling arguments.
    private fun addMarker(text: String?, latitude: Double, longitude: Double, drawableIcon: String) {
        mMap.addMarker(
            MarkerOptions().position(LatLng(latitude, longitude)).title(text)
        ).setIcon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(commonFunction.loadScaledBitmap(this, drawableIcon, 90, 115)))
    }

    @OnClick(R.id.btn_back, R.id.btn_call_now, R.id.btn_whatsapp)
    fun onClick(view:View){
        when(view.id){
            R.id.btn_back -> {
                onBackPressed()
            }
            R.id.btn_call_now -> {
                // ACTION_DIAL opens the dialer with the number filled in and leaves it to the user
                // to place the call.
                startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:0210000000")))
            }
            R.id.btn_whatsapp -> {
                // When no location has arrived yet, the elvis operator yields empty text, so both
                // coordinate arguments are empty strings.
                commonFunction.openWhatsAppChat(this, "+6280000000000",
                    (currentLatLng?.latitude ?: "").toString(),
                    (currentLatLng?.longitude ?: "").toString()
                )
            }
        }

    }

    override fun getLayoutResId(): Int {
        return R.layout.about_act
    }

    // Removes the update callback so that no location result is delivered to this activity after
    // it is destroyed.
    override fun onDestroy() {
        if (::mFusedLocationClient.isInitialized) {
            mFusedLocationClient.removeLocationUpdates(locationCallback)
        }
        super.onDestroy()
    }

    // Stores the map before requesting the profile, because showAdminProfile draws markers on
    // mMap; the permission flow starts right after the request.
    override fun onMapReady(googleMap: GoogleMap) {
        mMap = googleMap
        contactUsPresenter.loadAdminProfile()
        requestLocationPermission()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 120: result of the location settings resolution dialog
        if (requestCode == 120) {
            // Any result other than RESULT_OK, including a cancelled dialog, stops the search
            // indicator and shows the no-location notice.
            when (resultCode) {
                Activity.RESULT_OK -> {
                    requestLocationPermission()
                }
                else -> {
                    snackbarLocation.dismiss()
                    showNoLocationDialog()
                }
            }
        }

        // A result for request code 100 restarts the permission flow whatever its resultCode.
        if (requestCode == 100) {
            requestLocationPermission()
        }
    }

    @SuppressLint("MissingPermission")
    private fun requestLocationPermission() {
        // When permission is accepted but commonFunction reports location as disabled, the
        // settings check runs first; its dialog result comes back through onActivityResult and
        // calls this method again. Otherwise the last known location is tried, and a single live
        // update is requested only when that task fails or returns null.
        askPermission(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        ) { permissionResult ->
            if (permissionResult.isAccepted() && !commonFunction.isLocationEnabled(this)) {
                checkLocationSettings()
            } else {
                mFusedLocationClient.lastLocation.addOnCompleteListener(this, object:
                    OnCompleteListener<Location> {
                    override fun onComplete(task: Task<Location>){
                        val location = if (task.isSuccessful) task.result else null
                        if (location != null) {
                            snackbarLocation.dismiss()
                            currentLatLng = LatLng(location.latitude, location.longitude)
                        } else {
                            startLocationUpdates()
                        }
                    }
                })
            }

        }
            .onDeclined { permissionResult ->
                snackbarLocation.dismiss()
                // A denial shows the same notice as showNoLocationDialog; a permanent denial
                // builds an equivalent AlertDialog inline.
                if (permissionResult.hasDenied()) {
                    showNoLocationDialog()
                }

          if (permissionResult.hasForeverDenied()) {
              AlertDialog.Builder(this)
                  .setMessage(getString(R.string.continue_emergency_without_location))
                  .setPositiveButton(getString(R.string.ok)) { dialog, _ -> dialog.dismiss() }
                  .show()
          }
        }

    }
    // Only tells the user they can continue without location; OK just dismisses the dialog.
    fun showNoLocationDialog() {
        AlertDialog.Builder(this)
            .setMessage(getString(R.string.continue_emergency_without_location))
            .setPositiveButton(getString(R.string.ok)) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    // Uses the single-update request from initLocationRequest; results go to locationCallback on
    // the looper of the calling thread.
    @SuppressLint("MissingPermission")
    private fun startLocationUpdates() {
        mFusedLocationClient.requestLocationUpdates(
            mLocationRequest, locationCallback,
            Looper.myLooper()
        )
    }

    // Checks whether device settings meet mLocationRequest, with setAlwaysShow(true); a resolvable
    // failure opens a system dialog whose result returns with code 120, and status codes other
    // than the two handled give no feedback.
    private fun checkLocationSettings() {
        val builder =
            LocationSettingsRequest.Builder()
        builder.addLocationRequest(mLocationRequest)
        builder.setAlwaysShow(true)

        val client = LocationServices.getSettingsClient(this)
        val task: Task<LocationSettingsResponse> =
            client.checkLocationSettings(builder.build())

        task.addOnCompleteListener(object: OnCompleteListener<LocationSettingsResponse> {
            override fun onComplete(task: Task<LocationSettingsResponse>) {
                try {
                    task.getResult(ApiException::class.java)
                    // All location settings are satisfied.
                } catch (exception: ApiException) {
                    when (exception.statusCode) {
                        CommonStatusCodes.RESOLUTION_REQUIRED ->
                            // Location settings are not satisfied. But could be fixed by showing the
                            // user a dialog.
                            try {
                                // Cast to a resolvable exception.
                                val resolvable: ResolvableApiException = exception as ResolvableApiException
                                // Show the dialog by calling startResolutionForResult(),
                                // and check the result in onActivityResult().
                                resolvable.startResolutionForResult(this@ContactUsActivity, 120)
                            } catch (e: IntentSender.SendIntentException) {
                                Toast.makeText(
                                    this@ContactUsActivity,
                                    "PendingIntent unable to execute request.",
                                    Toast.LENGTH_SHORT
                                )
                                    .show()
                            }
                        // The settings cannot be changed from the app in this case, so only a
                        // toast is shown.
                        LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE -> Toast.makeText(
                            this@ContactUsActivity,
                            "Something is wrong in your GPS",
                            Toast.LENGTH_SHORT
                        )
                            .show()
                    }
                }
            }
        })

    }

    // Asks for one high-accuracy fix with both intervals set to 0 and creates the fused client
    // shared by lastLocation and startLocationUpdates; it must run before
    // requestLocationPermission.
    private fun initLocationRequest() {
        mLocationRequest = LocationRequest()
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
        mLocationRequest.setInterval(0)
        mLocationRequest.setFastestInterval(0)
        mLocationRequest.setNumUpdates(1)
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
    }
}
