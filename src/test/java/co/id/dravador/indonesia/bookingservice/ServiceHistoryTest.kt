/*
 * Checks the service-history screens against the loopback backend. It checks the list of the
 * rider's bikes and, for each bike, the records the backend serves from its seed. The second test
 * stops the backend and starts it again with an edited copy of the seed file, handed over through
 * the backend.seed system property, to get a record missing two fields.
 */
package co.id.dravador.indonesia.bookingservice

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import co.id.dravador.indonesia.R
import co.id.dravador.indonesia.dealer.api
import co.id.dravador.indonesia.dealer.row
import co.id.dravador.indonesia.dealer.rows
import co.id.dravador.indonesia.dealer.signInAtHome
import co.id.dravador.indonesia.idleUntil
import co.id.dravador.indonesia.launch
import co.id.dravador.indonesia.startedBy
import co.id.dravador.indonesia.tap
import co.id.dravador.indonesia.ui.bookingservice.integration.detail.BookingServiceDetailIntegrationActivity
import co.id.dravador.indonesia.ui.bookingservice.integration.history.BookingServiceHistoryIntegrationActivity
import com.google.gson.JsonParser
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J21: the service history the dealers recorded for each of my bikes. */
@RunWith(RobolectricTestRunner::class)
class ServiceHistoryTest {

    /**
     * Each test gets a fresh backend run, which the second test replaces with its own.
     */
    @Before fun startBackend() { BackendServer.start() }
    @After fun stopBackend() { BackendServer.stop() }

    @Test
    fun aBikesServiceHistoryListsItsRecordsAndABikeWithoutOneSaysSo() {
        val (home, token) = signInAtHome()
        // Two bikes are registered. The first has two seeded records; the second has none and is
        // expected to open the empty view.
        api("profile/motors", token, """{"motors":[{"frm_num":"MH4EX250AAK000111"},{"frm_num":"MH4EX250AAK000999"}]}""")
        tap(home.findViewById(R.id.ll_menu_service_history))
        val bikes = launch(BookingServiceHistoryIntegrationActivity::class.java, startedBy(home))
        val list = bikes.findViewById<RecyclerView>(R.id.rv_booking_service)
        idleUntil { list.adapter!!.itemCount == 2 }
        assertEquals(listOf("MH4EX250AAK000111", "MH4GH811LSS813879"), rows(list, R.id.tvMotorFrame))

        tap(row(list, 0))
        val detail = launch(BookingServiceDetailIntegrationActivity::class.java, startedBy(bikes))
        val records = detail.findViewById<RecyclerView>(R.id.rv_booking_service)
        idleUntil { records.adapter!!.itemCount == 2 }
        assertEquals(listOf("1000", "6000"), rows(records, R.id.tvMileage))
        // The second record's periodic-service text joins its two dates with a newline, each
        // formatted as weekday, two-digit day, month name and year.
        assertEquals("Wednesday, 15 March 2023\nSaturday, 02 September 2023", rows(records, R.id.tvPeriodicService)[1])

        tap(row(list, 1))
        val none = launch(BookingServiceDetailIntegrationActivity::class.java, startedBy(bikes))
        idleUntil { none.findViewById<View>(R.id.llDetailEmpty).isShown }
    }

    @Test
    fun aRecordWithoutPeriodicOrWarrantyServicesShowsThemEmpty() {
        // The backend started by @Before is stopped so it can start again on the edited seed.
        BackendServer.stop()
        val seed = JsonParser.parseString(File("stubs/backend/seed.json").readText()).asJsonObject
        // Only the first history record loses its periodic_service and warranty_repair keys; the
        // second keeps its dates.
        seed["service_history"].asJsonArray[0].asJsonObject.run { remove("periodic_service"); remove("warranty_repair") }
        // The edited seed goes to a temporary file deleted when the JVM exits. The property is
        // cleared in finally, so starts in later tests read the default seed even if this start
        // throws.
        System.setProperty("backend.seed", File.createTempFile("seed", ".json").apply { deleteOnExit(); writeText(seed.toString()) }.path)
        try { BackendServer.start() } finally { System.clearProperty("backend.seed") }
        val (home, token) = signInAtHome()
        api("profile/motors", token, """{"motors":[{"frm_num":"MH4EX250AAK000111"}]}""")
        // The detail is opened directly, with the frame number as the extras_booking_id extra,
        // instead of going through the bike list.
        val detail = launch(BookingServiceDetailIntegrationActivity::class.java,
            Intent(home, BookingServiceDetailIntegrationActivity::class.java).putExtra("extras_booking_id", "MH4EX250AAK000111"))
        val records = detail.findViewById<RecyclerView>(R.id.rv_booking_service)
        idleUntil { records.adapter!!.itemCount == 2 }
        // The record missing its fields shows empty text, while the untouched record still shows
        // both dates.
        assertEquals(listOf("", "Wednesday, 15 March 2023\nSaturday, 02 September 2023"), rows(records, R.id.tvPeriodicService))
        assertEquals("", rows(records, R.id.tvWarrantyService)[0])
    }
}
