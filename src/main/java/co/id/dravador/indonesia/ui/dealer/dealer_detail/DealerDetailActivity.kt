/*
 * Shows one dealer's detail screen: a map marker, text fields, a list of the dealer's motors and a
 * swipeable photo gallery. The presenter's handleArguments calls initView, which requests the map
 * asynchronously. onMapReady stores the map and only then asks the presenter to load the dealer.
 * The presenter's callback calls showDealerDetail or showError, and both end the shimmer loading
 * state. The phone number saved from the result is what the call button later dials.
 */
package co.id.dravador.indonesia.ui.dealer.dealer_detail

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import butterknife.OnClick
import app.data.model.DealerDetailResponse
import co.id.dravador.indonesia.R
import co.id.dravador.indonesia.ui.base.BaseActivity
import co.id.dravador.indonesia.utils.extensions.makeGone
import co.id.dravador.indonesia.utils.uiutils.CustomMapFragment
import co.id.dravador.indonesia.utils.uiutils.ScalePageTransformer as PageTransformer
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import javax.inject.Inject
import kotlinx.android.synthetic.main.dealer_detail_act.*

class DealerDetailActivity : BaseActivity(), DealerDetailView, OnMapReadyCallback {
    override fun getLayoutResId(): Int = R.layout.dealer_detail_act

    override fun initViews2() {
        // Attaching comes first because the presenter reaches this activity through a nullable
        // view, so calls such as initView made before attachment would be skipped without notice.
        presenter.attachView(this)
        this.setPresenter(presenter)
    }

    @Inject
    lateinit var presenter: DealerDetailPresenter

    private lateinit var motorListAdapter: DealerMotorListAdapter

    // Stays empty until showDealerDetail runs, so tapping the call button earlier opens the dialer
    // with a bare tel: URI.
    private var phoneNumber: String = ""
    // Assigned only in onMapReady; addMarker and showDealerDetail throw if they run before it is
    // set.
    private lateinit var googleMap: GoogleMap

    private fun bindMapFragment(mapFragment: CustomMapFragment) {
        // Keeps the scroll view from intercepting touches while the map is being dragged
        mapFragment.setListener(object : CustomMapFragment.TouchListener {
            override fun onTouch() {
                scrollView.requestDisallowInterceptTouchEvent(true)
            }
        })
    }

    // Places one marker and replaces its default icon with a bitmap that commonFunction loads from
    // iconName.
    private fun addMarker(title: String, lat: Double, lng: Double, iconName: String) {
        val markerOptions = MarkerOptions()
        markerOptions.position(LatLng(lat, lng))
        markerOptions.title(title)
        googleMap.addMarker(markerOptions)
            .setIcon(
                BitmapDescriptorFactory.fromBitmap(
                    commonFunction.loadScaledBitmap(this, iconName, 90, 115)
                )
            )
    }

    // true starts both shimmer containers; false stops and hides them and strips the backgrounds
    // of the title, type and info views, which nothing here puts back.
    fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            shimmer_view_container.startShimmer()
            shimmer_view_container_header.startShimmer()
        } else {
            shimmer_view_container_header.stopShimmer()
            shimmer_view_container_header.hideShimmer()

            shimmer_view_container.stopShimmer()
            shimmer_view_container.hideShimmer()

            tv_dealer_detail_title.background = null
            tv_dealer_detail_type.background = null
            tv_dealer_detail_info.background = null
        }
    }

    override fun initView() {
        // The cast throws if fragment_map is missing or is not a CustomMapFragment; getMapAsync
        // later calls onMapReady on this activity.
        val mapFragment =
            supportFragmentManager.findFragmentById(R.id.fragment_map) as CustomMapFragment
        mapFragment.getMapAsync(this)

        setupUI(dealer_detail_root_layout)

        bindMapFragment(mapFragment)

        motorListAdapter = DealerMotorListAdapter(this)
        rv_dealer_detail_motor.layoutManager = LinearLayoutManager(this)
        rv_dealer_detail_motor.adapter = motorListAdapter

        setLoading(true)
    }

    override fun showError(message: String) {
        setLoading(false)
    }

    override fun showDealerDetail(dealerDetail: DealerDetailResponse?) {
        setLoading(false)

        // The !! throws if the response, its data or the phone is null; past this line Kotlin
        // treats dealerDetail and data as non-null, which lets the lines below drop the safe
        // calls.
        phoneNumber = dealerDetail?.data?.phone!!

        motorListAdapter.updateItems(dealerDetail.data.motors)

        tv_dealer_detail_title.text = dealerDetail.data.outletName
        // Four lines: address, phone, category name and dtName; a null field appears as the text
        // null.
        tv_dealer_detail_type.text = "${dealerDetail.data.address}\n" +
                "${dealerDetail.data.phone}\n" +
                "${dealerDetail.data.category1Name}\n" +
                "${dealerDetail.data.dtName}"
        tv_dealer_detail_info.text = dealerDetail.data.info

        // A category of exactly 2S gets the white marker, and any other value, null included, gets
        // the black one; dname, lat and lng must be non-null or !! throws.
        if (dealerDetail.data.category1Name == "2S") {
            addMarker(
                dealerDetail.data.dname!!,
                dealerDetail.data.lat!!.toDouble(),
                dealerDetail.data.lng!!.toDouble(),
                "ic_marker_white"
            )
        } else {
            addMarker(
                dealerDetail.data.dname!!,
                dealerDetail.data.lat!!.toDouble(),
                dealerDetail.data.lng!!.toDouble(),
                "ic_marker_black_3"
            )
        }

        googleMap.moveCamera(
            CameraUpdateFactory.newLatLngZoom(
                LatLng(
                    dealerDetail.data.lat.toDouble(),
                    dealerDetail.data.lng.toDouble()
                ), 10f
            )
        )
        val uiSettings = googleMap.uiSettings
        uiSettings.setZoomControlsEnabled(true)

        // With no photos the dots indicator is hidden, but the pager still gets an empty adapter
        // below.
        if (dealerDetail.data.photos.size == 0) {
            makeGone(dots_indicator)
        }

        showPhotoGallery(dealerDetail.data.photos)

    }

    override fun onMapReady(googleMap: GoogleMap) {

        this.googleMap = googleMap

        // Loading starts here rather than in initView, so the result cannot arrive before
        // googleMap is assigned.
        presenter.loadDealerDetail()

    }

    @OnClick(R.id.btn_back, R.id.btn_call_now)
    fun onClick(view: View) {
        when (view.id) {
            R.id.btn_back -> onBackPressed()
            R.id.btn_call_now -> {
                // ACTION_DIAL only opens the dialer with the number filled in, so no call
                // permission is needed.
                val intent = Intent(
                    Intent.ACTION_DIAL,
                    Uri.parse("tel:$phoneNumber")
                )
                startActivity(intent)
            }
            else -> {
            }
        }
    }

    fun showPhotoGallery(photoGallery: List<DealerDetailResponse.DealerDetailData.Photo>) {
        dealer_detail_photo_gallery!!.run {
            adapter = PhotoGalleryAdapter(this@DealerDetailActivity, photoGallery)
            dealer_detail_photo_gallery.setPageTransformer(true, PageTransformer(0))
            dots_indicator.setViewPager(dealer_detail_photo_gallery)
        }
    }
}
