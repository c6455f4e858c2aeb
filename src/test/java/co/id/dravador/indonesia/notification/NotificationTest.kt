/*
 * Robolectric tests of the notification inbox, of push reception by the app's
 * FirebaseMessagingService and of where a tapped push leads for each page code. pushTapped writes
 * a JSON payload into the "data" extra, clears the shown notifications, runs the service once and
 * requires exactly one notification with the payload's title and body. It returns the intent saved
 * in that notification's PendingIntent, which must be flagged FROM_NOTIFICATION. The tests then
 * check that intent's target class and extras, the read state kept in PreferenceStore and the
 * server's unread count.
 */
package co.id.dravador.indonesia.notification

import android.app.NotificationManager
import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import co.id.dravador.indonesia.R
import co.id.dravador.indonesia.signIn
import co.id.dravador.indonesia.fcm.FirebaseMessagingService
import co.id.dravador.indonesia.idleUntil
import co.id.dravador.indonesia.launch
import co.id.dravador.indonesia.serverGet
import co.id.dravador.indonesia.startedBy
import co.id.dravador.indonesia.tap
import co.id.dravador.indonesia.ui.bookingservice.detail.BookingServiceDetailActivity
import co.id.dravador.indonesia.ui.catalog.catalog_apparel.CatalogApparelActivity
import co.id.dravador.indonesia.ui.catalog.catalog_sparepart.CatalogSparepartActivity
import co.id.dravador.indonesia.ui.catalog.catalog_sparepart_detail.CatalogSparepartDetailActivity
import co.id.dravador.indonesia.ui.dealer.dealer_detail.DealerDetailActivity
import co.id.dravador.indonesia.ui.dealer.dealer_find.DealerFindActivity
import co.id.dravador.indonesia.ui.event.EventActivity
import co.id.dravador.indonesia.ui.event.detail.EventDetailActivity
import co.id.dravador.indonesia.ui.firstpage.FirstPageActivity
import co.id.dravador.indonesia.ui.home.HomeActivity
import co.id.dravador.indonesia.ui.membership.membership_detail.MembershipActivity
import co.id.dravador.indonesia.ui.motor.motor_detail.MotorDetailActivity
import co.id.dravador.indonesia.ui.motor.motor_list.MotorListActivity
import co.id.dravador.indonesia.ui.news.news_detail.NewsDetailActivity
import co.id.dravador.indonesia.ui.news.news_list.NewsListActivity
import co.id.dravador.indonesia.ui.notification.NotificationActivity
import co.id.dravador.indonesia.ui.profile.profile_bike_detail.ProfileBikeDetailActivity
import co.id.dravador.indonesia.ui.promotion.promo_list.PromotionListActivity
import co.id.dravador.indonesia.utils.preferences.PreferenceStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** J42, B1, B2, B4: the inbox, push reception and the routing of a tapped push by its page code. */
@RunWith(RobolectricTestRunner::class)
class NotificationTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Gives the tests access to the stored notification read id and lets the last test clear the
     * stored sign-in.
     */
    private val preferences = PreferenceStore(app)
    private val email = "rider@example.com"

    @Before fun startBackend() { BackendServer.start() }
    @After fun stopBackend() { BackendServer.stop() }

    /** Delivers a push with this payload to the app's service and returns the shown notification's tap intent. */
    private fun pushTapped(page: String, value: String = "", notifId: String = "7"): Intent {
        // value defaults to an empty string and notifId to "7"; both are placed into the JSON text
        // as given.
        val payload = """{"notif_id":"$notifId","page":"$page","value":"$value","title":"Title $page","body":"Body $page"}"""
        // Cancelling first means the single() below sees only this push's notification.
        val notifications = app.getSystemService(NotificationManager::class.java).apply { cancelAll() }
        // The service is built with an intent carrying the payload, created, then started once
        // with flags 0 and start id 1.
        Robolectric.buildService(FirebaseMessagingService::class.java, Intent().putExtra("data", payload)).create().startCommand(0, 1)
        // single() throws if the push showed no notification or more than one.
        val notification = shadowOf(notifications).allNotifications.single()
        assertEquals("Title $page", shadowOf(notification).contentTitle)
        assertEquals("Body $page", shadowOf(notification).contentText)
        // The saved intent is returned only if it carries FROM_NOTIFICATION set to true.
        return shadowOf(notification.contentIntent).savedIntent.also { assertTrue(it.getBooleanExtra("FROM_NOTIFICATION", false)) }
    }

    @Test
    fun openingANotificationFromTheInboxMarksItReadLowersHomesCountAndOpensItsScreen() {
        val token = signIn(email)
        BackendServer.addNotification(email, "Promo", "Diskon 20%", page = "40")
        BackendServer.addNotification(email, "Servis", "Jadwal servis")
        val home = launch(HomeActivity::class.java)
        val count = home.findViewById<TextView>(R.id.tv_notif_count)
        // Home's badge counts both unread notifications.
        idleUntil { count.text == "2" }
        tap(home.findViewById(R.id.ic_notification))
        val inbox = launch(NotificationActivity::class.java, startedBy(home))
        val rows = inbox.findViewById<RecyclerView>(R.id.rv_notification)
        // Each check idles the main looper for 20 ms before counting the laid-out rows.
        idleUntil { ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS); rows.childCount == 2 }
        // Newest first: the notification added second is listed on top.
        assertEquals(listOf("Servis", "Promo"), (0..1).map { rows.getChildAt(it).findViewById<TextView>(R.id.tv_notification_title).text.toString() })

        // The second row is the Promo notification, whose page code 40 leads to the promotions
        // list.
        tap(rows.getChildAt(1))
        idleUntil { count.text == "1" }
        assertEquals(PromotionListActivity::class.java.name, startedBy(inbox).component!!.className)
        // Besides Home's badge, the server's unread count has also dropped to 1.
        assertTrue(serverGet("notifications/unread-count", token).contains("\"data\":1"))
    }

    @Test
    fun aTappedPushOpensHomeWhichMarksItRead() {
        val token = signIn(email)
        // The id returned by the server is used as the push's notif_id, so the push and the stored
        // notification refer to the same entry.
        val id = BackendServer.addNotification(email, "Halo", "Selamat datang")
        val tapped = pushTapped("1", notifId = id)
        assertEquals(HomeActivity::class.java.name, tapped.component!!.className)
        // The read id is stored when the push arrives, before Home is opened.
        assertEquals(id, preferences.getNotificationRead())
        launch(HomeActivity::class.java, tapped)
        // Launching Home from the tapped intent marks the notification read on the server.
        idleUntil { serverGet("notifications/unread-count", token).contains("\"data\":0") }
    }

    @Test
    fun aPushWithoutItsPayloadShowsNothing() {
        val notifications = app.getSystemService(NotificationManager::class.java).apply { cancelAll() }
        // The intent carries only a title and no "data" extra.
        Robolectric.buildService(FirebaseMessagingService::class.java, Intent().putExtra("title", "Halo")).create().startCommand(0, 1)
        assertTrue(shadowOf(notifications).allNotifications.isEmpty())
    }

    @Test
    fun anEarlierPushStillOpensItsOwnArticleAfterALaterOne() {
        val first = pushTapped("41", "5")
        pushTapped("41", "6")
        // Each notification keeps its own intent extras: the first still holds 5 after a second
        // push with 6.
        assertEquals("5", first.getStringExtra("extras_news_promo_detail_id"))
    }

    @Test
    fun eachPageCodeOfATappedPushOpensItsScreenWithItsId() {
        signIn(email)
        // Each key is a pair of page code and screen built by the nested "to", and each value
        // names the id extra to check, or null where the screen gets none.
        val screens = mapOf(
            "10" to ProfileBikeDetailActivity::class.java to "extras_product_id", "20" to MotorListActivity::class.java to "extras_model",
            "21" to MotorDetailActivity::class.java to "extras_product_id", "30" to DealerFindActivity::class.java to null,
            "31" to DealerDetailActivity::class.java to "extras_dealer_detail_id", "40" to PromotionListActivity::class.java to null,
            "41" to NewsDetailActivity::class.java to "extras_news_promo_detail_id", "50" to EventActivity::class.java to null,
            "51" to EventDetailActivity::class.java to "extras_event_id", "60" to NewsListActivity::class.java to null,
            "61" to NewsDetailActivity::class.java to "extras_news_promo_detail_id", "70" to MembershipActivity::class.java to null,
            "71" to BookingServiceDetailActivity::class.java to "extras_booking_id", "80" to CatalogApparelActivity::class.java to null,
            "81" to CatalogApparelActivity::class.java to null, "82" to CatalogSparepartActivity::class.java to null,
            "83" to CatalogSparepartDetailActivity::class.java to "extras_sparepart_id", "90" to NotificationActivity::class.java to null,
            "1" to HomeActivity::class.java to null, "42" to HomeActivity::class.java to null)
        for ((pageAndScreen, extra) in screens) {
            // Every page is pushed with the value "5", so each extra that is named must read "5".
            val tapped = pushTapped(pageAndScreen.first, "5")
            // The page code is passed as the assertion message, so a failure names the page that
            // routed wrongly.
            assertEquals(pageAndScreen.first, pageAndScreen.second.name, tapped.component!!.className)
            if (extra != null) assertEquals(pageAndScreen.first, "5", tapped.getStringExtra(extra))
        }
        // A bike page without an id stays on Home; a link opens in the browser, as http when it names no scheme.
        assertEquals(HomeActivity::class.java.name, pushTapped("10").component!!.className)
        assertEquals("http://dravador.example/promo", pushTapped("99", "dravador.example/promo").dataString)
        assertEquals("https://dravador.example/a", pushTapped("99", "https://dravador.example/a").dataString)

        // Logged out, Home and membership pages lead to the first page.
        preferences.clearAll()
        // Pages 1 and 70 are pushed with no value after the stored sign-in was cleared.
        for (page in listOf("1", "70")) assertEquals(FirstPageActivity::class.java.name, pushTapped(page).component!!.className)
    }
}
