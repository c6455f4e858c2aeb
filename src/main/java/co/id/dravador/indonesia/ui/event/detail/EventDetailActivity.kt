/*
 * Shows one event: a photo pager, address, date, title, type, an HTML body in a WebView and a map
 * marker. The injected presenter is attached in initViews2. The presenter then calls initViews and
 * loads the detail, which arrives in showEventDetail. The map and the data arrive independently,
 * and isInitialized checks make sure the marker is drawn once both are present. The
 * add-to-calendar click reads the stored eventDetail.
 */
package co.id.dravador.indonesia.ui.event.detail

import android.app.Activity
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import app.data.model.EventDetail
import butterknife.OnClick
import co.id.dravador.indonesia.R
import co.id.dravador.indonesia.ui.base.BaseActivity
import co.id.dravador.indonesia.utils.uiutils.CustomMapFragment
import co.id.dravador.indonesia.utils.uiutils.ScalePageTransformer as PageTransformer
import co.id.dravador.indonesia.utils.uiutils.WrapContentHeightViewPager
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import javax.inject.Inject

class EventDetailActivity : BaseActivity(), EventDetailView, OnMapReadyCallback {
    @Inject
    lateinit var eventPresenter: EventDetailPresenter

    private lateinit var mMap: GoogleMap
    /**
     * Set only in showEventDetail. Tapping llAddEvent before it is set throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var eventDetail: EventDetail

    override fun getLayoutResId(): Int {
        return R.layout.event_detail_act
    }

    /**
     * Makes this activity the presenter's view and registers the presenter with the base activity.
     * The presenter's handleArguments later calls initViews on this view.
     */
    override fun initViews2() {
        eventPresenter.attachView(this)
        setPresenter(eventPresenter)

    }

    override fun initViews() {
        val webView = findViewById<WebView>(R.id.webView)
        webView.webViewClient = EventWebViewClient(this)

        val fragment = supportFragmentManager
            .findFragmentById(R.id.fragment_map) as CustomMapFragment
        // mMap is set only in onMapReady. The marker is placed by whichever of onMapReady and
        // showEventDetail runs last.
        fragment.getMapAsync(this)

        setupUI(findViewById<ConstraintLayout>(R.id.event_detail_root_layout))
        setupMapFragment(fragment)
    }

    private fun setupMapFragment(mapFrag: CustomMapFragment) {
        // Keep the scroll view from taking over touches while the map is being dragged
        mapFrag.setListener(object : CustomMapFragment.TouchListener {
            override fun onTouch() {
                findViewById<NestedScrollView>(R.id.scrollView)
                    .requestDisallowInterceptTouchEvent(true)
            }
        })
    }

    /**
     * Requires mMap to be set. The icon is loaded by resource name through
     * commonFunction.loadScaledBitmap with 90 and 115 as arguments, then set on the newly added
     * marker.
     */
    private fun addMarker(title: String, lat: Double, lng: Double, iconName: String) {

        val markerOptions = MarkerOptions()
        markerOptions.position(LatLng(lat, lng))
        markerOptions.title(title)
        mMap.addMarker(markerOptions).setIcon(
            BitmapDescriptorFactory.fromBitmap(
                commonFunction.loadScaledBitmap(
                    this,
                    iconName,
                    90,
                    115
                )
            )
        )
    }

    override fun onMapReady(googleMap: GoogleMap) {
        mMap = googleMap
        if (::eventDetail.isInitialized) showEventLocation(eventDetail)
    }

    private fun showEventLocation(detail: EventDetail) {
        val data = detail.data!!
        addMarker(
            data.title!!,
            data.lat!!.toDouble(),
            data.lng!!.toDouble(),
            "ic_marker_orange"
        )
        mMap.moveCamera(
            CameraUpdateFactory.newLatLngZoom(
                LatLng(
                    data.lat.toDouble(), data.lng.toDouble()
                ), 10F
            )
        )
    }

    fun showPhotoGallery(photoGallery: List<EventDetail.EventDetailData.Photo>) {
        val vp = findViewById<WrapContentHeightViewPager>(R.id.event_detail_photo_gallery)
        vp!!.adapter = EventPhotoPagerAdapter(this, photoGallery)
        // Uses reverse drawing order with ScalePageTransformer(0) between photo pages.
        findViewById<WrapContentHeightViewPager>(R.id.event_detail_photo_gallery).setPageTransformer(
            true,
            PageTransformer(0)
        )
    }

    override fun showEventDetail(eventDetail: EventDetail) {
        this.eventDetail = eventDetail
        showPhotoGallery(eventDetail.data!!.photos)

        findViewById<TextView>(R.id.tv_event_address).text = eventDetail.data.location
        // Reformats the start date from yyyy-MM-dd HH:mm:ss to full weekday, two-digit day, short
        // month and four-digit year.
        findViewById<TextView>(R.id.tv_event_date).text = commonFunction.convertDateSpaced(eventDetail.data.startDate!!,"yyyy-MM-dd HH:mm:ss","EEEE, dd MMM yyyy")
        findViewById<TextView>(R.id.tv_event_title).text = eventDetail.data.title
        findViewById<TextView>(R.id.tv_type_event).text = eventDetail.data.eventTypeName
        // The asset base URL lets relative references in the wrapped HTML load from the app's
        // assets. The history URL is empty.
        findViewById<WebView>(R.id.webView).loadDataWithBaseURL(
            "file:///android_asset/",
            commonFunction.wrapHtml(eventDetail.data.body!!),
            "text/html",
            "UTF-8",
            ""
        )
        if (::mMap.isInitialized) showEventLocation(eventDetail)
    }

    /**
     * Load errors are dropped, so the screen stays blank apart from what initViews set up.
     */
    override fun showError(message: String) {}

    @OnClick
    fun onClick(v: View) {
        // Branches on the clicked view's id. Any other id does nothing.
        when (v.id) {
            R.id.btn_back -> {
                onBackPressed()
            }
            R.id.llAddEvent -> {
                startActivity(
                    commonFunction.createCalendarIntent(
                        eventDetail.data?.title!!,
                        eventDetail.data?.body!!,
                        eventDetail.data?.location!!,
                        eventDetail.data?.startDate!!,
                        eventDetail.data?.endDate!!
                    )
                )
            }
        }
    }
    /**
     * Keeps link navigation inside the WebView: both overloads load the URL themselves and return
     * true. The String overload serves older platforms and the request overload serves API 24 and
     * later.
     */
    class EventWebViewClient(private val activity: Activity) : WebViewClient() {
        override fun shouldOverrideUrlLoading(webView: WebView, url: String): Boolean {
            webView.loadUrl(url)
            return true
        }

        override fun onReceivedError(
            view: WebView,
            req: WebResourceRequest,
            rerr: WebResourceError
        ) {
            // Shows the error object's toString in a short toast for every failed resource,
            // including subresources.
            Toast.makeText(activity, "Got Error! $rerr", Toast.LENGTH_SHORT).show()
        }


        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            view?.loadUrl(request?.url.toString())
            return true
        }

    }

}
