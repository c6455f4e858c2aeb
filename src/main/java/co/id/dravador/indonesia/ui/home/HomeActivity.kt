/*
 * Runs the app's home screen: a banner carousel that pages by itself, the member's points and
 * status, a notification badge, and a large tap dispatcher that opens the other screens.
 * initViews2 attaches the injected presenter and passes the launch intent to the notification
 * handler. The HomeView overrides then receive banners, profile, unread count and errors. Screens
 * started with request code 10 trigger a profile and unread-count reload when they return in
 * onActivityResult. The carousel position lives in companion-object state shared by every
 * instance, and the banner timer must be cancelled in onDestroy.
 */
package co.id.dravador.indonesia.ui.home

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.view.View
import androidx.core.view.GravityCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.data.model.PhotoGallery
import app.apparel.model.ProfileData
import app.network.api.ResponseCallback
import butterknife.OnClick
import co.id.dravador.indonesia.R
import co.id.dravador.indonesia.fcm.FirebaseNotificationHandler
import co.id.dravador.indonesia.ui.base.BaseActivity
import co.id.dravador.indonesia.ui.bookingservice.history.BookingServiceHistoryActivity
import co.id.dravador.indonesia.ui.bookingservice.integration.history.BookingServiceHistoryIntegrationActivity
import co.id.dravador.indonesia.ui.catalog.catalog_apparel.CatalogApparelActivity
import co.id.dravador.indonesia.ui.catalog.catalog_sparepart.CatalogSparepartActivity
import co.id.dravador.indonesia.ui.commerce.CommerceActivity
import co.id.dravador.indonesia.ui.contactus.ContactUsActivity
import co.id.dravador.indonesia.ui.dealer.dealer_find.DealerFindActivity
import co.id.dravador.indonesia.ui.dialog.confirmselectiondialog.ConfirmSelectionDialogFragment
import co.id.dravador.indonesia.ui.emergency.EmergencyActivity
import co.id.dravador.indonesia.ui.membership.membership_detail.MembershipActivity
import co.id.dravador.indonesia.ui.motor.motor_list.MotorListActivity
import co.id.dravador.indonesia.ui.news.news_list.NewsListActivity
import co.id.dravador.indonesia.ui.notification.NotificationActivity
import co.id.dravador.indonesia.ui.profile.ProfileActivity
import co.id.dravador.indonesia.ui.promotion.promo_list.PromotionListActivity
import co.id.dravador.indonesia.ui.promotion.promo_scanner.PromotionScanActivity
import co.id.dravador.indonesia.utils.extensions.getDrawableCompat
import co.id.dravador.indonesia.utils.extensions.makeGone
import co.id.dravador.indonesia.utils.extensions.makeVisible
import co.id.dravador.indonesia.utils.extensions.openUrl
import co.id.dravador.indonesia.utils.uiutils.ScalePageTransformer as PageTransformer
import co.id.dravador.indonesia.utils.uiutils.SocialLinks
import com.github.florent37.runtimepermission.kotlin.askPermission
import com.google.android.gms.location.LocationServices
import com.google.android.material.snackbar.Snackbar
import kotlinx.android.synthetic.main.home_act.*
import me.leolin.shortcutbadger.ShortcutBadger
import java.util.Timer
import java.util.TimerTask
import javax.inject.Inject
import timber.log.Timber

/**
 * Acts as the view side of HomePresenter and as the listener for its own SwipeRefreshLayout.
 */
class HomeActivity : BaseActivity(), HomeView, SwipeRefreshLayout.OnRefreshListener {


    /**
     * Must be injected before initViews2 runs, since lateinit access before assignment throws.
     */
    @Inject
    lateinit var homePresenter: HomePresenter

    /**
     * Holds the running auto-scroll timer so a later showBanners call or onDestroy can cancel it;
     * null when no carousel timer is active.
     */
    private var bannerTimer: Timer? = null

    /**
     * These counters sit in the companion object, so they outlive a single activity instance and
     * are shared by all of them. A recreated HomeActivity resumes paging from the stored page,
     * which showBanners clamps to the new gallery size.
     */
    companion object {
        private var currentPage = 0
        private var pageCount = 0
        private var forward = false
    }

    /**
     * Attaches the presenter first, so view callbacks triggered by the notification handling below
     * already have a view to reach. The refresh listener is registered, but the swipe gesture
     * starts disabled.
     */
    override fun initViews2() {
        homePresenter.attachView(this)
        setPresenter(homePresenter)
        home_swipe_refresh.setOnRefreshListener(this)
        home_swipe_refresh.setEnabled(false)
        tvVersion.setText("${getString(R.string.version)} 2.0.5 (540500)")
        // Handles any notification payload carried by the intent that launched this activity; only
        // a success result makes the presenter process the pending notification.
        FirebaseNotificationHandler().handleIntent(
            intent,
            object : ResponseCallback {
                override fun onSuccess(data: Any?) {
                    homePresenter.handlePendingNotification()
                }

                override fun onError(responseCode: Int, message: String) {

                }
            })
    }

    override fun getLayoutResId(): Int = R.layout.home_act

    /**
     * Rebuilds the carousel for a new gallery: adapter, scale transformer, dot indicator, then a
     * fresh auto-advance timer. It can be called more than once, which is why the stored page is
     * clamped and the old timer is cancelled.
     */
    override fun showBanners(photoGallery: PhotoGallery) {
        home_pager_photo_gallery!!.adapter = HomePhotoGalleryAdapter(this, photoGallery.data)
        home_pager_photo_gallery.setPageTransformer(
            true,
            PageTransformer(0)
        )
        dots_indicator.setViewPager(home_pager_photo_gallery)
        pageCount = photoGallery.data.size
        // Keeps the remembered page inside the new gallery. For example, page 4 with a new gallery
        // of 3 items becomes 2, and an empty gallery gives maxOf(-1, 0) = 0.
        if (currentPage >= pageCount) {
            currentPage = maxOf(pageCount - 1, 0)
        }

        var number = 0
        var addNumber = true
        for (i in 0..17) {
            if (addNumber) number++ else number--
            println(number)
            if (number == 3) {
                addNumber = false
            }
            if (number == 0) {
                addNumber = true
            }
        }

        // Auto start of viewpager
        val handler = Handler()
        // Pages bounce instead of wrapping: with 3 pages the index runs 0, 1, 2, 1, 0, 1, and so
        // on. Reaching the last page (currentPage + 1 >= pageCount) reverses direction, and
        // reaching 0 turns it forward again.
        val runnable = Runnable {
            // Here forward being true means the index is moving back toward 0. The step is applied
            // first, and only then are the bounds tested, so the flag set here decides the
            // direction of the next tick.
            if (forward) {
                currentPage--
            } else {
                currentPage++
            }
            // Trace with 3 pages, starting at 0 with forward false: the page goes to 1, then to 2
            // and sets forward because 2 + 1 >= 3, then 1, then 0, which clears forward again.
            if (currentPage + 1 >= pageCount) {
                forward = true
            }
            if (currentPage <= 0) {
                forward = false
            }
            home_pager_photo_gallery!!.setCurrentItem(currentPage, true)
        }

        // Without this cancel, each call to showBanners would leave another timer running, and
        // every timer would advance the page on its own.
        bannerTimer?.cancel()
        val swipeTimer = Timer()
        bannerTimer = swipeTimer
        // TimerTask runs on the Timer's background thread, so it only posts the runnable. The page
        // change then runs on the looper of the thread that created the Handler in showBanners.
        // Both the first delay and the period are 3000 ms.
        swipeTimer.schedule(object : TimerTask() {
            override fun run() {
                handler.post(runnable)
            }
        }, 3000, 3000)

    }

    /**
     * Opens the motor list for a model code with coordinates as strings. Empty strings are passed
     * when no location is available. A request code of -1 starts it like startActivity, so no
     * result comes back to onActivityResult.
     */
    fun openMotorList(param_model: String, param_lat: String, param_lng: String) {
        val intentMotorList = Intent(this, MotorListActivity::class.java)
        intentMotorList.putExtra("extras_param_lat", param_lat)
        intentMotorList.putExtra("extras_param_lng", param_lng)
        intentMotorList.putExtra("extras_model", param_model)
        // On API 16 and above, the overload that takes an options Bundle is used, with null
        // options. Older versions use the two-argument form. The same switch repeats for every
        // launch in onClick.
        if (Build.VERSION.SDK_INT >= 16) {
            startActivityForResult(intentMotorList, -1, null)
        } else {
            startActivityForResult(intentMotorList, -1)
        }
    }

    override fun showError(message: String) {
        Snackbar.make(home_root_layout, message, Snackbar.LENGTH_SHORT).show()
    }

    /**
     * Stops the carousel timer before teardown so it no longer posts page changes to this
     * destroyed activity's pager. The presenter's events are disposed before super.onDestroy.
     */
    override fun onDestroy() {
        bannerTimer?.cancel()
        bannerTimer = null
        homePresenter.disposeEvents()
        super.onDestroy()
    }

    /**
     * Delegates to the presenter; the spinner this gesture shows is turned off in showProfile.
     */
    override fun onRefresh() {
        homePresenter.fetchNewData()
    }

    /**
     * Shows a confirm dialog with the review icon and message, and confirming opens the Play
     * Store. The drawable!! throws if the resource resolves to null. It is also reachable from the
     * btn_easter tap.
     */
    override fun showEmptyState() {
        val drawable = getDrawableCompat(this, R.drawable.ic_review_podium)
        val message = getString(R.string.review_aplikasi_kami_diplaystore)
        val confirmSelectionDialogFragment = ConfirmSelectionDialogFragment(
            message = message,
            icon = drawable!!,
            callback = object :
                ConfirmSelectionDialogFragment.ConfirmSelectionCallback {
                override fun onConfirm() {
                    commonFunction.openPlayStore(this@HomeActivity)
                }
            })
        confirmSelectionDialogFragment.show(
            supportFragmentManager,
            confirmSelectionDialogFragment.tag
        )
    }

    /**
     * Stops the pull-to-refresh spinner, then writes the profile's point and status into the
     * header.
     */
    override fun showProfile(profileData: ProfileData) {
        home_swipe_refresh.setRefreshing(false)
        txt_profile_point.setText(profileData.point)
        txt_profile_status.setText(profileData.status)
    }

    /**
     * Request code 10 is used for the notification, membership, profile and promo-scan screens.
     * Their return reloads the profile and unread count whatever the resultCode is. Screens
     * launched with -1 never reach this method.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 10) {
            homePresenter.fetchProfile()
            homePresenter.fetchUnreadNotificationCount()
        }
        Timber.d("ONACTIVTY RESULT $requestCode : $resultCode : $data")
    }

    /**
     * An open drawer takes the back press first; only a closed drawer lets the activity handle it
     * normally.
     */
    override fun onBackPressed() {
        if (drawer_layout.isDrawerOpen(GravityCompat.START)) {
            drawer_layout.closeDrawer(GravityCompat.START)
        } else {
            super.onBackPressed()
        }
    }

    /**
     * The lint suppression covers the location call, which lint cannot tell sits inside the grant
     * callback of askPermission.
     */
    @SuppressLint("MissingPermission")
    private fun requestLocationPermission(model: String) {
        Snackbar.make(
            home_root_layout,
            getString(R.string.looking_location),
            Snackbar.LENGTH_LONG
        ).show()
        // Asking for both fine and coarse location lets the grant block run only after the user
        // accepts. Its last-known location is then passed on as strings.
        askPermission(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION) {
            var fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this)
            fusedLocationProviderClient.lastLocation
                .addOnSuccessListener(this) { location ->
                    Timber.d("My Current location Lat : " + location?.latitude + " Long : " + location?.longitude)
                    // Location latitude and longitude are non-null doubles, so this test is true
                    // only when lastLocation delivered no location at all; the else branch
                    // therefore always has a location.
                    if (location?.latitude == null && location?.longitude == null) {
                        openMotorList(model, "", "")
                    } else {
                        openMotorList(model, location!!.latitude.toString(), location.longitude.toString())
                    }
                }
        }.onDeclined {
            // A declined request does not block the user: the motor list still opens, without
            // coordinates.
            if (it.hasDenied()) {
                openMotorList(model, "", "")
            }
            if (it.hasForeverDenied()) {
                openMotorList(model, "", "")
            }
        }


    }

    /**
     * Dispatches every bound tap by view id to a screen launch, a drawer action, an external link
     * or a presenter call.
     */
    @OnClick
    fun onClick(view: View) {
        when (view.id) {
            R.id.btn_easter -> {
                showEmptyState()
            }
            R.id.ic_notification -> {
                val intent = Intent(this@HomeActivity, NotificationActivity::class.java)
                if (Build.VERSION.SDK_INT >= 16) {
                    startActivityForResult(intent, 10, null)
                } else {
                    startActivityForResult(intent, 10)
                }
            }
            R.id.ll_contact_us_events -> {
                val intent = Intent(this@HomeActivity, ContactUsActivity::class.java)
                if (Build.VERSION.SDK_INT >= 16) {
                    startActivityForResult(intent, -1, null)
                } else {
                    startActivityForResult(intent, -1)
                }
            }
            R.id.ll_profile_status -> {
                val intent = Intent(this@HomeActivity, MembershipActivity::class.java)
                if (Build.VERSION.SDK_INT >= 16) {
                    startActivityForResult(intent, 10, null)
                } else {
                    startActivityForResult(intent, 10)
                }
            }
            R.id.ll_side_profile -> {
                val intent = Intent(this@HomeActivity, ProfileActivity::class.java)
                if (Build.VERSION.SDK_INT >= 16) {
                    startActivityForResult(intent, 10, null)
                } else {
                    startActivityForResult(intent, 10)
                }
            }
            R.id.btn_product_ninja -> {
                // The four product buttons map to model codes "1" to "4". Each one goes through
                // the location request and ends as the extras_model extra in openMotorList.
                requestLocationPermission("1")
            }
            R.id.btn_product_w800 -> {
                requestLocationPermission("2")
            }
            R.id.btn_product_klx -> {
                requestLocationPermission("3")
            }
            R.id.btn_product_others -> {
                requestLocationPermission("4")
            }
            R.id.ll_menu_apparel -> {
                val intent = Intent(this@HomeActivity, CatalogApparelActivity::class.java)
                if (Build.VERSION.SDK_INT >= 16) {
                    startActivityForResult(intent, -1, null)
                } else {
                    startActivityForResult(intent, -1)
                }
            }
            // Opens the dealer finder with extras_support_service set to "1". The find-dealer
            // entry below passes "0", and the side-menu book-service entry passes no flag at all.
            R.id.ll_menu_book_service -> {
                val intent = Intent(this@HomeActivity, DealerFindActivity::class.java)
                intent.putExtra("extras_support_service", "1")
                if (Build.VERSION.SDK_INT >= 16) {
                    startActivityForResult(intent, -1, null)
                } else {
                    startActivityForResult(intent, -1)
                }
            }
            R.id.ll_menu_commerce_link -> {
                val intent = Intent(this@HomeActivity, CommerceActivity::class.java)
                if (Build.VERSION.SDK_INT >= 16) {
                    startActivityForResult(intent, -1, null)
                } else {
                    startActivityForResult(intent, -1)
                }
            }
            R.id.ll_menu_drawer -> {
                drawer_layout.openDrawer(GravityCompat.START)
            }
            R.id.ll_menu_emergency -> {
                val intent = Intent(this@HomeActivity, EmergencyActivity::class.java)
                if (Build.VERSION.SDK_INT >= 16) {
                    startActivityForResult(intent, -1, null)
                } else {
                    startActivityForResult(intent, -1)
                }
            }
            R.id.ll_menu_find_dealer -> {
                val intent = Intent(this@HomeActivity, DealerFindActivity::class.java)
                intent.putExtra("extras_support_service", "0")
                if (Build.VERSION.SDK_INT >= 16) {
                    startActivityForResult(intent, -1, null)
                } else {
                    startActivityForResult(intent, -1)
                }
            }
            R.id.ll_menu_news -> {
                val intent = Intent(this@HomeActivity, NewsListActivity::class.java)
                if (Build.VERSION.SDK_INT >= 16) {
                    startActivityForResult(intent, -1, null)
                } else {
                    startActivityForResult(intent, -1)
                }
            }
            R.id.ll_menu_promo_list -> {
                val intent = Intent(this@HomeActivity, PromotionListActivity::class.java)
                if (Build.VERSION.SDK_INT >= 16) {
                    startActivityForResult(intent, -1, null)
                } else {
                    startActivityForResult(intent, -1)
                }
            }
            // Promo scan uses request code 10, so returning from it reloads the profile and unread
            // count, just as the notification, membership and profile screens do.
            R.id.ll_menu_promo_scan -> {
                val intent = Intent(this@HomeActivity, PromotionScanActivity::class.java)
                if (Build.VERSION.SDK_INT >= 16) {
                    startActivityForResult(intent, 10, null)
                } else {
                    startActivityForResult(intent, 10)
                }
            }
            R.id.ll_menu_service_history -> {
                val intent =
                    Intent(this@HomeActivity, BookingServiceHistoryIntegrationActivity::class.java)
                if (Build.VERSION.SDK_INT >= 16) {
                    startActivityForResult(intent, -1, null)
                } else {
                    startActivityForResult(intent, -1)
                }
            }
            R.id.ll_menu_shopee -> {
                openUrl(this, SocialLinks.shopeeUrl)
            }
            R.id.ll_menu_sparepart -> {
                val intent = Intent(this@HomeActivity, CatalogSparepartActivity::class.java)
                if (Build.VERSION.SDK_INT >= 16) {
                    startActivityForResult(intent, -1, null)
                } else {
                    startActivityForResult(intent, -1)
                }
            }
            R.id.ll_menu_tokopedia -> {
                openUrl(this, SocialLinks.tokopediaUrl)
            }
            R.id.ll_side_book_service -> {
                val intent = Intent(this@HomeActivity, DealerFindActivity::class.java)
                if (Build.VERSION.SDK_INT >= 16) {
                    startActivityForResult(intent, -1, null)
                } else {
                    startActivityForResult(intent, -1)
                }
            }
            R.id.ll_side_book_service_history -> {
                val intent = Intent(this@HomeActivity, BookingServiceHistoryActivity::class.java)
                if (Build.VERSION.SDK_INT >= 16) {
                    startActivityForResult(intent, -1, null)
                } else {
                    startActivityForResult(intent, -1)
                }
            }
            R.id.ll_side_close -> {
                drawer_layout.closeDrawer(GravityCompat.START)
            }
            R.id.ll_side_contact_us -> {
                val intent = Intent(this@HomeActivity, ContactUsActivity::class.java)
                if (Build.VERSION.SDK_INT >= 16) {
                    startActivityForResult(intent, -1, null)
                } else {
                    startActivityForResult(intent, -1)
                }
            }
            R.id.ll_side_emergency -> {
                val intent = Intent(this@HomeActivity, EmergencyActivity::class.java)
                if (Build.VERSION.SDK_INT >= 16) {
                    startActivityForResult(intent, -1, null)
                } else {
                    startActivityForResult(intent, -1)
                }
            }
            R.id.ll_side_help -> {
                Timber.d("SIDE HELP")
            }
            // Logout only asks the presenter to check the session; this activity does not end the
            // session itself.
            R.id.ll_side_logout -> {
                homePresenter.checkSession()
            }
            R.id.ll_side_notification -> {
                val intent = Intent(this@HomeActivity, NotificationActivity::class.java)
                if (Build.VERSION.SDK_INT >= 16) {
                    startActivityForResult(intent, 10, null)
                } else {
                    startActivityForResult(intent, 10)
                }
            }
            R.id.ll_social_facebook -> {
                openUrl(this, SocialLinks.facebookUrl)
            }
            R.id.ll_social_instagram -> {
                openUrl(this, SocialLinks.instagramUrl)
            }
            R.id.ll_social_tiktok -> {
                openUrl(this, SocialLinks.tiktokUrl)
            }
            R.id.ll_social_twitter -> {
                openUrl(this, SocialLinks.twitterUrl)
            }
            R.id.ll_social_youtube -> {
                openUrl(this, SocialLinks.youtubeUrl)
            }
        }
    }



    /**
     * Mirrors the unread count onto the launcher icon badge and the badge notification, then onto
     * the in-app counter. For example, a count of 5 shows "5", and 0 hides the counter view.
     */
    override fun showStatusCode(count: Int) {
        ShortcutBadger.applyCount(this, count)
        ShortcutBadger.applyNotification(this, null, count)
        if (count != 0) {
            tv_notif_count.makeVisible()
            tv_notif_count.setText(count.toString())
        } else {
            tv_notif_count.makeGone()

        }
    }
}
