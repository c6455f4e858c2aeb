/*
 * Drives Home against the local backend, with a session written straight into PreferenceStore by
 * logIn so the login screen is skipped. The tests check the first sync: notification count,
 * points, banners, the device id sent to the server and the reference tables filled. They also
 * cover log-out clearing server and phone state, a rejected token sending the user back to the
 * first page, and outbound links. The last test covers the weekly rate-app worker, whose flag
 * makes Home show a prompt once. The WorkManager delegate is cleared after every test, together
 * with the backend.
 */
package co.id.dravador.indonesia.home

import android.app.job.JobScheduler
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import androidx.viewpager.widget.ViewPager
import backend.BackendServer
import co.id.dravador.indonesia.R
import co.id.dravador.indonesia.idleUntil
import co.id.dravador.indonesia.injection.DatabaseModule
import co.id.dravador.indonesia.launch
import co.id.dravador.indonesia.serverGet
import co.id.dravador.indonesia.startedBy
import co.id.dravador.indonesia.tap
import co.id.dravador.indonesia.ui.commerce.CommerceActivity
import co.id.dravador.indonesia.ui.dialog.confirmselectiondialog.ConfirmSelectionDialogFragment
import co.id.dravador.indonesia.ui.firstpage.FirstPageActivity
import co.id.dravador.indonesia.ui.home.HomeActivity
import co.id.dravador.indonesia.ui.motor.motor_detail.MotorDetailActivity
import co.id.dravador.indonesia.ui.news.news_detail.NewsDetailActivity
import co.id.dravador.indonesia.ui.splash.SplashActivity
import co.id.dravador.indonesia.utils.App
import co.id.dravador.indonesia.utils.preferences.PreferenceStore
import com.google.firebase.iid.FirebaseInstanceId
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/** J07–J10, J40, J41 and B3, B5, B6: Home's sync and entries, log-out, forced log-out, the rate-app prompt. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    /**
     * The application is cast to App because the worker test reads its workManagerConfiguration.
     */
    private val app = RuntimeEnvironment.getApplication() as App
    private val preferences = PreferenceStore(app)
    private val email = "rider@example.com"

    @Before fun startBackend() { BackendServer.start() }
    @After fun stop() { BackendServer.stop(); WorkManagerImpl.setDelegate(null) }

    /**
     * By default each call registers a fresh user with 120 points. Passing a token skips the
     * server, which lets a test use a token the backend never issued.
     */
    private fun logIn(token: String = BackendServer.addUser(email, "secret1", points = 120)): String {
        preferences.saveAccessToken(token)
        preferences.setUserLoggedIn(true)
        return token
    }

    /**
     * A typed findViewById shorthand, scoped to HomeActivity.
     */
    private fun <T : View> HomeActivity.view(id: Int) = findViewById<T>(id)

    @Test
    fun homeSyncsOnOpenAndShowsPointsUnreadCountAndBanners() {
        val token = logIn()
        BackendServer.addNotification(email, "Servis", "Jadwal servis")
        BackendServer.addNotification(email, "Promo", "Diskon")
        val home = launch(HomeActivity::class.java)
        val count = home.view<TextView>(R.id.tv_notif_count)
        val banners = home.view<ViewPager>(R.id.home_pager_photo_gallery)
        // The four conditions are polled together since each one is filled asynchronously by the
        // sync.
        idleUntil { count.isShown && count.text == "2" && home.view<TextView>(R.id.txt_profile_point).text == "120" && banners.adapter?.count == 2 }
        // The device id expected on the server is the Firebase instance token. result!! relies on
        // the task having completed in this environment.
        val deviceId = FirebaseInstanceId.getInstance().instanceId.result!!.token
        idleUntil { serverGet("profile", token).contains("\"device_id\":\"$deviceId\"") }
        val db = DatabaseModule().provideDatabase(app)
        // Every one of these seven tables must hold at least one row. They are read through a
        // second database handle that is closed right after.
        idleUntil { listOf("city_data", "province_data", "area_data", "motor_data", "motor_model", "province_user_data", "profile_user_data")
            .all { table -> db.openHelper.readableDatabase.query("SELECT COUNT(*) FROM $table").use { it.moveToFirst(); it.getInt(0) > 0 } } }
        db.close()

        // J08: each banner opens the screen its payload names.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        // Each pager child is tapped in turn and the intent it started is collected. The result is
        // compared as a set, so child order does not matter.
        val opened = (0 until banners.childCount).map { tap(banners.getChildAt(it)); startedBy(home) }
        assertEquals(setOf("${NewsDetailActivity::class.java.name} 303", "${MotorDetailActivity::class.java.name} 11"),
            opened.map { "${it.component!!.className} ${it.getStringExtra("extras_news_promo_detail_id") ?: it.getStringExtra("extras_product_id")}" }.toSet())
    }

    @Test
    fun logOutEndsTheSessionOnServerAndPhoneAndReturnsToTheFirstPage() {
        val token = logIn()
        val home = launch(HomeActivity::class.java)
        idleUntil { home.view<TextView>(R.id.txt_profile_point).text == "120" }
        tap(home.view(R.id.ll_menu_drawer))
        // Robolectric draws no frames, so the drawer's slide is finished at once.
        home.view<DrawerLayout>(R.id.drawer_layout).openDrawer(GravityCompat.START, false)
        tap(home.view(R.id.ll_side_logout))
        idleUntil { home.isFinishing }
        assertEquals(FirstPageActivity::class.java.name, startedBy(home).component!!.className)
        assertFalse(preferences.isUserLoggedIn())
        // After log-out the stored token reads back as the literal "token", and the login test
        // treats that value as no session.
        assertEquals("token", preferences.getAccessToken())
        // serverGet returns a status-prefixed string for failed calls, so a 401 prefix shows that
        // the server ended the session.
        assertTrue(serverGet("profile", token).startsWith("401 "))
    }

    @Test
    fun aTokenTheServerNoLongerKnowsLogsTheUserOutFromHome() {
        // The backend never issued this token, so Home's first request is rejected and must
        // trigger the forced log-out.
        logIn("stale-token")
        val home = launch(HomeActivity::class.java)
        idleUntil { home.isFinishing }
        assertEquals(FirstPageActivity::class.java.name, startedBy(home).component!!.className)
        assertFalse(preferences.isUserLoggedIn())
    }

    @Test
    fun storeAndSocialEntriesOpenTheCommerceScreenAndTheBrowser() {
        logIn()
        val home = launch(HomeActivity::class.java)
        tap(home.view(R.id.ll_menu_commerce_link))
        val commerce = launch(CommerceActivity::class.java, startedBy(home))
        tap(commerce.findViewById(R.id.ll_menu_shopee))
        // The commerce screen opens the first store, while the second store and the social link
        // are opened from Home itself.
        assertBrowser("https://shopee.example/brand", startedBy(commerce))
        tap(home.view(R.id.ll_menu_tokopedia))
        assertBrowser("https://tokopedia.example/brand", startedBy(home))
        tap(home.view(R.id.ll_social_instagram))
        assertBrowser("https://instagram.example/brand/", startedBy(home))
    }

    private fun assertBrowser(url: String, intent: Intent) {
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals(url, intent.dataString)
    }

    @Test
    fun aWeekAfterTheFirstStartTheWorkerRunsAndHomeAsksForARatingOnce() {
        // WorkManager as this app starts it on first use (the process-wide one would outlive this test's app).
        val configuration = app.workManagerConfiguration
        // WorkManagerImpl.setDelegate makes getInstance return this instance inside the app. The
        // @After step clears it.
        val workManager = WorkManagerImpl(app, configuration, WorkManagerTaskExecutor(configuration.taskExecutor))
        WorkManagerImpl.setDelegate(workManager)
        launch(SplashActivity::class.java)
        val jobs = app.getSystemService(JobScheduler::class.java)
        // Launching the splash must enqueue exactly one job with the system scheduler.
        idleUntil { jobs.allPendingJobs.size == 1 }
        // The delay must exceed 7 * 24 - 1 = 167 hours, so anything shorter than about a week
        // fails.
        assertTrue(jobs.allPendingJobs.single().minLatencyMillis > TimeUnit.HOURS.toMillis(7 * 24 - 1))
        assertFalse(preferences.isRateApp())
        // A week on, the system's job scheduler starts the work.
        workManager.startWork(workManager.getWorkInfosByTag("PREF_KEY_RATE_APP").get().single().id.toString())
        idleUntil { preferences.isRateApp() }

        logIn()
        val home = launch(HomeActivity::class.java)
        // The prompt is already attached once launch returns, so exactly one
        // ConfirmSelectionDialogFragment must be present.
        val prompt = home.supportFragmentManager.fragments.filterIsInstance<ConfirmSelectionDialogFragment>().single()
        assertEquals(home.getString(R.string.review_aplikasi_kami_diplaystore),
            prompt.requireView().findViewById<TextView>(R.id.tv_message).text.toString())
        // Showing the prompt clears the flag, which is why it appears only once.
        assertFalse(preferences.isRateApp())
        tap(prompt.requireView().findViewById(R.id.btn_submit))
        // Confirming opens the store page for the app's own package id.
        assertEquals("market://details?id=co.id.dravador.indonesia", startedBy(home).dataString)
    }
}
