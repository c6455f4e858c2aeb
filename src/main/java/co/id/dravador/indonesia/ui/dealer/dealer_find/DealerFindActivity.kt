/*
 * Shows nearby dealers both as map markers and as a horizontally snapping card list, fed by a
 * presenter. setupViews prepares the map fragment, the list, a single-fix location request and a
 * persistent "looking for location" snackbar. onMapReady stores the map and then starts the
 * permission flow, which gets a location from the cached fix, a one-shot update or a settings
 * resolution that returns through onActivityResult. Each location path passes coordinates to the
 * presenter, runs a search and centres the camera. The presenter answers with showDealers, which
 * rebuilds the markers and the dealerMarkers position-to-dealer map that marker and info-window
 * clicks use to reach a dealer.
 */
package co.id.dravador.indonesia.ui.dealer.dealer_find

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.IntentSender
import android.location.Location
import android.net.Uri
import android.os.Build
import android.os.Looper
import android.view.View
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper

import butterknife.OnClick
import butterknife.OnTextChanged

import app.data.model.DealerList as GetDealerResponse
import app.data.model.DealerList.DealerListData as DealerData

import co.id.dravador.indonesia.R
import co.id.dravador.indonesia.ui.base.BaseActivity
import co.id.dravador.indonesia.ui.bookingservice.register.BookingServiceActivity
import co.id.dravador.indonesia.ui.dealer.dealer_detail.DealerDetailActivity
import co.id.dravador.indonesia.ui.dialog.confirmdialog.ConfirmDialogFragment
import co.id.dravador.indonesia.utils.extensions.getDrawableCompat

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
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.material.snackbar.Snackbar

import kotlinx.android.synthetic.main.dealer_find_act.*
import timber.log.Timber

/**
 * The location callbacks read mMap, snackbarLocation and mLocationRequest, so they work only after
 * setupViews and onMapReady have assigned those lateinit fields.
 */
class DealerFindActivity : BaseActivity(), DealerFindView, OnMapReadyCallback, GoogleMap.OnMarkerClickListener,
        GoogleMap.OnInfoWindowClickListener {

    // map
    private lateinit var mMap: GoogleMap
    // presenter
    lateinit var dealerFindPresenter: DealerFindPresenter
    // lokasi
    lateinit var mFusedLocationClient: FusedLocationProviderClient
    /**
     * Shown indefinitely from setupViews and dismissed once a location arrives or the settings
     * resolution is refused.
     */
    lateinit var snackbarLocation: Snackbar
    /**
     * Built once in createLocationRequest and shared by the settings check and the update request.
     */
    lateinit var mLocationRequest: LocationRequest
    // marker
    private val dealerMarkers : HashMap<LatLng, DealerData> = hashMapOf()
    // listview
    private lateinit var dealerFindListAdapter: DealerFindAdapter

    /**
     * Kept as a single instance so showDealers can remove this exact decoration by reference.
     */
    private val dealerItemDecoration = DealerItemDecoration()

    companion object {

        // Key under which the tapped marker's dealer did is sent to the detail screen.
        private const val EXTRAS_DEALER_DETAIL_ID = "extras_dealer_detail_id"

    }

    /**
     * Lint is suppressed because setMyLocationEnabled only runs inside the granted-permission
     * callback.
     */
    @SuppressLint("MissingPermission")
    private fun requestLocationPermission() {
        askPermission(
                *arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        ) { permissionResult ->
            if(permissionResult.isAccepted()) {
                // With location services off, the settings resolution result comes back as request
                // 120, and onActivityResult then re-enters this method.
                if (!commonFunction.isLocationEnabled(this@DealerFindActivity)) {
                    // lokasi tidak aktif maka buka settings
                    checkLocationSettings()
                }
                else {
                    // The cached fix may be missing or the task may fail, and both cases fall back
                    // to a one-shot update through locationCallback.
                    mFusedLocationClient.lastLocation
                            .addOnCompleteListener(this) { task: Task<Location> ->
                                // dapatkan lokasi terkini
                                val mLocation = if (task.isSuccessful) task.result else null
                                if (mLocation == null) {
                                    requestLocationUpdates()
                                } else {
                                    // hide message lokasi
                                    snackbarLocation.dismiss()
                                    dealerFindPresenter.setLocation(mLocation.latitude.toString(), mLocation.longitude.toString())
                                    // set pencarian dealer terdekat
                                    dealerFindPresenter.search("")
                                    // The my-location layer is enabled only here, after the
                                    // permission is granted, and zoom 12 frames the surrounding
                                    // area.
                                    mMap.setMyLocationEnabled(true)
                                    mMap.moveCamera(
                                            CameraUpdateFactory.newLatLngZoom(
                                                    LatLng(
                                                            mLocation.latitude,
                                                            mLocation.longitude
                                                    ), 12f
                                            )
                                    )
                                }
                            }
                }
            }
        }.onDeclined { permissionResult ->
            if(permissionResult.hasDenied()){
                // izin ditolak, tawarkan untuk meminta ulang
                AlertDialog.Builder(this)
                        .setMessage(R.string.we_cant_continue_without_permission)
                        .setPositiveButton(R.string.allow) { _, _ -> permissionResult.askAgain() }
                        .setNegativeButton(getString(R.string.back)) { dialog, _ -> dialog.dismiss();onBackPressed() }
                        .show()
            }
            // A permanently denied permission can't be asked again in-app, so this dialog opens
            // the app's own details settings instead.
            if(permissionResult.hasForeverDenied()){
                // izin ditolak permanen, buka pengaturan aplikasi
                AlertDialog.Builder(this)
                        .setMessage(R.string.we_cant_continue_without_permission)
                        .setPositiveButton(R.string.allow) { _, _ ->
                            val intent = Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                            intent.addCategory(Intent.CATEGORY_DEFAULT);
                            // The "package:" URI plus this app's package name targets this app's
                            // entry in system settings.
                            intent.data = Uri.parse("package:" + packageName);
                            startActivity(intent);
                            // The screen closes right after settings open, so coming back does not
                            // re-request the permission.
                            onBackPressed()
                        }
                        .setNegativeButton(getString(R.string.back)) { dialog, _ -> dialog.dismiss();onBackPressed() }
                        .show()
            }
        }
    }

    /**
     * Checks the device settings against mLocationRequest and, if they can be fixed, shows the
     * system resolution dialog.
     */
    private fun checkLocationSettings() {
        // buka gps settings
        val builder: LocationSettingsRequest.Builder = LocationSettingsRequest.Builder()
        builder.addLocationRequest(mLocationRequest)
        builder.setAlwaysShow(true)

        val result = LocationServices.getSettingsClient(this).checkLocationSettings(builder.build())
        result.addOnCompleteListener(OnCompleteListener<LocationSettingsResponse?> { task ->
            try {
                // When the settings are already satisfied, the response is not used and nothing
                // more happens here.
                val response = task.getResult(ApiException::class.java)
                // All location settings are satisfied.
            } catch (ex: ApiException) {
                when (ex.statusCode) {
                    // The resolution dialog's outcome arrives in onActivityResult with request
                    // code 120.
                    LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> try {
                        val resolvableApiException = ex as ResolvableApiException
                        resolvableApiException.startResolutionForResult(this@DealerFindActivity, 120)
                    } catch (e: IntentSender.SendIntentException) {
                        Toast.makeText(this@DealerFindActivity, "PendingIntent unable to execute request.", Toast.LENGTH_SHORT)
                                .show()
                    }
                    // Status codes other than these two fall through the when with no action.
                    LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE -> {
                        Toast.makeText(this@DealerFindActivity, "Something is wrong in your GPS", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        })
    }

    /**
     * Starts booking with request code 10 so that onActivityResult can close this screen when
     * booking returns result 10.
     */
    private fun openBookingService(dealer: DealerData) {
        val i = Intent(this, BookingServiceActivity::class.java)
        i.putExtra("dealer_id", dealer.did)
        i.putExtra("dealer_address",dealer.address)
        i.putExtra("dealer_name",dealer.dname)
        startActivityForResult(i, 10)
    }

    /**
     * Receives the single update from requestLocationUpdates and repeats the success path of
     * requestLocationPermission.
     */
    private val locationCallback = object : LocationCallback() {

        @SuppressLint("MissingPermission")
        override fun onLocationResult(locationResult: LocationResult) {
            // lastLocation is the most recent fix in the delivered batch.
            val location = locationResult.lastLocation

            // hide message lokasi
            snackbarLocation.dismiss()
            dealerFindPresenter.setLocation(location.latitude.toString(), location.longitude.toString())
            // set pencarian dealer terdekat
            dealerFindPresenter.search("")
            mMap.setMyLocationEnabled(true)
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(location.latitude, location.longitude), 12f))
        }
    }

    @SuppressLint("MissingPermission")
    private fun requestLocationUpdates() {
        // Called from an activity-bound task listener on the main thread, so Looper.myLooper()
        // delivers the callback on the main thread.
        mFusedLocationClient.requestLocationUpdates(mLocationRequest, locationCallback, Looper.myLooper())
    }

    /**
     * High accuracy with zero intervals and one update asks for a single fix as soon as possible,
     * after which updates stop by themselves.
     */
    private fun createLocationRequest() {
        mLocationRequest = LocationRequest().apply {
            setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
            setInterval(0L)
            setFastestInterval(0L)
            setNumUpdates(1)
        }

        // The client is created here rather than at declaration, which is why onDestroy checks
        // isInitialized.
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
    }

    /* FUNGSI BIASA */
    override fun showDealers(response: GetDealerResponse?) {
        // A null or empty response leaves the list and markers unchanged, but the click listeners
        // below are still set.
        if ((response?.data?.size ?: 0) > 0 ) {
            // hapus layout decoration jika data card hanya 1
            if (response?.data != null && response.data!!.size == 1){
                // With only one card, the decoration is removed and 40 px of horizontal padding is
                // applied instead.
                rv_dealer_find.removeItemDecoration(dealerItemDecoration)
                rv_dealer_find.setPadding(40,0,40,0)
            }

            dealerFindListAdapter.replaceDealers(response?.data!!)
            // hapus marker lama sebelum menambahkan yang baru
            mMap.clear()
            // Cleared together with the map so that every key refers to a marker currently shown.
            dealerMarkers.clear()
            // tambahkan marker ke peta untuk tiap dealer
            response.data!!.forEach { marker ->
                val markerOptions = MarkerOptions()
                // The lat/lng strings are parsed to doubles (for example, "-6.2" becomes -6.2); a
                // null value throws a NullPointerException and non-numeric text throws a
                // NumberFormatException.
                markerOptions.position(LatLng(marker.lat?.toDouble()!!,marker.lng?.toDouble()!!))
                markerOptions.title(marker.dname)
                // Category "2S" gets the white icon and any other value, including null, gets the
                // black one; both are scaled to 90×115.
                if(marker.category1Name == "2S") {
                    mMap.addMarker(markerOptions).setIcon(BitmapDescriptorFactory.fromBitmap(commonFunction.loadScaledBitmap(this,"ic_marker_white", 90, 115)))
                }else{
                    mMap.addMarker(markerOptions).setIcon(BitmapDescriptorFactory.fromBitmap(commonFunction.loadScaledBitmap(this,"ic_marker_black_3", 90, 115)))
                }
                // Marker clicks look up marker.position here, so the key uses the same coordinates
                // as the marker, and two dealers at identical coordinates leave only the later
                // one.
                dealerMarkers[LatLng(marker.lat.toDouble(),marker.lng.toDouble())] = marker
            }
        }

        mMap.setOnMarkerClickListener(this)
        mMap.setOnInfoWindowClickListener(this)
    }

    /**
     * Connects the presenter to this view and registers it with the base activity.
     */
    override fun initViews2() {
        dealerFindPresenter.attachView(this)
        setPresenter(dealerFindPresenter)

    }


    override fun setupViews() {
        // inisialisasi map
        val mapFragment: SupportMapFragment = supportFragmentManager.findFragmentById(R.id.fragment_map) as SupportMapFragment
        // The map arrives later in onMapReady, and the location flow starts there, not here.
        mapFragment.getMapAsync(this)
        setupUI(dealer_find_list_root_layout)

        // inisialisasi listadapter
        dealerFindListAdapter = DealerFindAdapter(this){
            // Tapping a card opens booking for that card's dealer.
            openBookingService(it)
        }

        rv_dealer_find.run {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = dealerFindListAdapter
        }

        // untuk bookservice
        if(dealerFindPresenter.supportService == "1"){
            tvTitle.setText(R.string.book_service)
        }

        // Snaps the horizontal list so that one card settles in view at a time.
        PagerSnapHelper().attachToRecyclerView(rv_dealer_find)

        // inisialisasi lokasi
        createLocationRequest()

        // loading message lokasi
        snackbarLocation = Snackbar.make(dealer_find_list_root_layout, R.string.looking_location, Snackbar.LENGTH_INDEFINITE)
        // Stays up until a location is found or the settings resolution is refused.
        snackbarLocation.show()
    }

    /**
     * "SUCCESS" is ignored, and other messages are shown only when supportService is "1";
     * otherwise they are dropped.
     */
    override fun showMessage(message: String) {
        if(message != "SUCCESS"){
            if(dealerFindPresenter.supportService == "1"){
                ConfirmDialogFragment(message, getDrawableCompat(R.drawable.ic_notification_black_without_bg)!!, object : ConfirmDialogFragment.ConfirmCallback {
                    // Confirming only closes the dialog, which is informational.
                    override fun onConfirm() = Unit
                }).show(supportFragmentManager, "fragTerms")
            }
        }
    }
    /* FUNGSI BIASA */

    /* FUNGSI OVERRIDE */
    override fun getLayoutResId(): Int {
        return R.layout.dealer_find_act
    }

    /**
     * Stops any pending one-shot update, and the isInitialized guard covers the case where
     * createLocationRequest never ran.
     */
    override fun onDestroy() {
        if (::mFusedLocationClient.isInitialized) {
            mFusedLocationClient.removeLocationUpdates(locationCallback)
        }
        super.onDestroy()
    }

    /**
     * mMap must be assigned before the permission flow, because every location path calls it.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        mMap = googleMap
        Timber.d("MAP IS READY!!")
        requestLocationPermission()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Booking returning result 10 (from request 10 in openBookingService) also closes this
        // screen.
        if(requestCode == 10 && resultCode == 10) {
            finish()
        }
        if (requestCode == 120) {
            if (resultCode == Activity.RESULT_OK) {
                // Re-entering the permission flow re-checks whether location is now enabled before
                // reading it.
                requestLocationPermission()
            } else {
                // hide message lokasi
                snackbarLocation.dismiss()
                onBackPressed()
            }
        }
    }

    /**
     * Finds the tapped dealer by position and scrolls the list to the card with the same did; if
     * several cards match, the last one wins. Returning false keeps the map's default click
     * behaviour of centring the marker and opening its info window.
     */
    override fun onMarkerClick(marker: Marker?): Boolean {
        Timber.d("ON MARKER DID ${dealerMarkers[marker?.position]!!.did}")
        for(pos in dealerFindPresenter.requireDealerList().data!!.indices){
            Timber.d("ON MARKER DID DEALER ${dealerFindPresenter.requireDealerList().data!![pos].did}")
            if(dealerFindPresenter.requireDealerList().data!![pos].did == dealerMarkers[marker?.position]!!.did) {
                rv_dealer_find.scrollToPosition(pos)
            }
        }
        return false
    }

    override fun onInfoWindowClick(marker: Marker?) {
        Intent(this, DealerDetailActivity::class.java).apply {
            putExtra(EXTRAS_DEALER_DETAIL_ID, dealerMarkers[marker?.position]!!.did)
            // Both branches start the same intent, and the newer overload also passes a null
            // options bundle.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                startActivityForResult(this, Activity.RESULT_OK, null)
            } else {
                startActivityForResult(this, Activity.RESULT_OK)
            }
        }
    }
    /* FUNGSI OVERRIDE */

    /* FUNGSI CLICK LISTENER */
    @OnClick(R.id.btn_back)
    fun onClick(view: View) = when (view.id) {
        // Only the back button is bound, so any other id does nothing.
        R.id.btn_back -> onBackPressed()
        else -> Unit
    }
    /* FUNGSI CLICK LISTENER */

    /* FUNGSI LISTENER */
    @OnTextChanged(R.id.edt_search_dealer_find)
    fun afterTextChanged(charSequence: CharSequence) {
        Timber.d("afterTextChanged ${charSequence}")
        // Every text change sends the full current text to the presenter as a new search.
        dealerFindPresenter.search(charSequence.toString())
    }
    /* FUNGSI LISTENER */
}
