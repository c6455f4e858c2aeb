/*
 * Exercises the dealer finder with the device placed by standAt and a rider signed in by
 * signInAtHome, using only the Home activity it returns. The first test follows list order,
 * scrolling on a marker tap, text filtering, and the info-window path to the detail screen's dial
 * intent. The second checks that filtering also prunes the map markers. The third covers a refused
 * permission dialog and location switched off, and both cases end with the screen finishing. Each
 * test starts and stops its own backend.
 */
package co.id.dravador.indonesia.dealer

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.location.LocationManager
import android.provider.Settings
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import co.id.dravador.indonesia.R
import co.id.dravador.indonesia.idleUntil
import co.id.dravador.indonesia.launch
import co.id.dravador.indonesia.startedBy
import co.id.dravador.indonesia.tap
import co.id.dravador.indonesia.ui.dealer.dealer_detail.DealerDetailActivity
import co.id.dravador.indonesia.ui.dealer.dealer_find.DealerFindActivity
import com.google.android.gms.maps.SupportMapFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** J16/J17: find a dealer near me on the map and list, narrow by text, open one and call it. */
@RunWith(RobolectricTestRunner::class)
class DealerFindTest {

    @Before fun startBackend() { BackendServer.start() }
    @After fun stopBackend() { BackendServer.stop() }

    @Test
    fun searchByTextNarrowsTheNearestFirstListAndADealerOnTheMapCanBeCalled() {
        // standAt runs before the screen launches, so permissions, the GPS provider and the mock
        // fix are already in place.
        standAt(-6.2, 106.8) // Jakarta
        // Only the Home activity is destructured, because this test does not use the token.
        val (home) = signInAtHome()
        tap(home.findViewById(R.id.ll_menu_find_dealer))
        val find = launch(DealerFindActivity::class.java, startedBy(home))
        val list = find.findViewById<RecyclerView>(R.id.rv_dealer_find)
        idleUntil { list.adapter!!.itemCount == 3 }
        // rows binds each adapter position to a fresh holder, so all three titles are read even if
        // they are off screen. The list title of the last dealer carries a suffix that its marker
        // title lacks.
        assertEquals(listOf("Dravador Fatmawati", "Dravador Dago", "Dravador Sanur (2S)"), rows(list, R.id.tv_title))
        val map = (find.supportFragmentManager.findFragmentById(R.id.fragment_map) as SupportMapFragment).googleMap
        assertEquals(3, map.markers.size)
        // false is what the marker-click handling returns, which in the Maps API lets the default
        // marker behaviour run as well. The visible effect checked next is the list scrolling to
        // that dealer's row at position 2.
        assertFalse(map.clickMarker(map.markers.first { it.title == "Dravador Sanur" }))
        idleUntil { (list.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() == 2 }

        // Setting the text alone starts the filter, with no button tap. The result arrives
        // asynchronously, hence the wait for one row.
        find.findViewById<EditText>(R.id.edt_search_dealer_find).setText("dago")
        idleUntil { list.adapter!!.itemCount == 1 }
        assertEquals(listOf("Dravador Dago"), rows(list, R.id.tv_title))

        // The matching dealer's marker is still on the map after the filter, and its info window
        // opens the detail screen.
        map.clickInfoWindow(map.markers.first { it.title == "Dravador Dago" })
        val detail = launch(DealerDetailActivity::class.java, startedBy(find))
        val title = detail.findViewById<TextView>(R.id.tv_dealer_detail_title)
        idleUntil { title.text == "Dravador Dago" }
        tap(detail.findViewById(R.id.btn_call_now))
        val call = startedBy(detail)
        // The action and the data are paired so that a single assertion reports both on failure.
        assertEquals(Intent.ACTION_DIAL to "tel:0222500200", call.action to call.data.toString())
    }

    @Test
    fun aSearchLeavesOnlyItsDealersOnTheMap() {
        standAt(-6.2, 106.8)
        val (home) = signInAtHome()
        val find = launch(DealerFindActivity::class.java, Intent(home, DealerFindActivity::class.java))
        val list = find.findViewById<RecyclerView>(R.id.rv_dealer_find)
        idleUntil { list.adapter!!.itemCount == 3 }
        find.findViewById<EditText>(R.id.edt_search_dealer_find).setText("dago")
        idleUntil { list.adapter!!.itemCount == 1 }
        val map = (find.supportFragmentManager.findFragmentById(R.id.fragment_map) as SupportMapFragment).googleMap
        // The filter replaces the map markers as well as the list rows, so only the matching title
        // remains.
        assertEquals(listOf("Dravador Dago"), map.markers.map { it.title })
    }

    @Test
    fun withoutLocationPermissionOrWithLocationOffTheSearchAsksAndLeavesWhenRefused() {
        // standAt is not called here, so location permission is not granted and the screen asks
        // for it first.
        val (home) = signInAtHome()
        val denied = launch(DealerFindActivity::class.java, Intent(home, DealerFindActivity::class.java))
        idleUntil { ShadowAlertDialog.getLatestAlertDialog() != null }
        val ask = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(denied.getString(R.string.we_cant_continue_without_permission), shadowOf(ask).message)
        // Refusing through the negative button must finish the screen.
        tap(ask.getButton(DialogInterface.BUTTON_NEGATIVE))
        assertTrue(denied.isFinishing)

        // From here permission is granted, but the GPS provider is switched off after standAt
        // turned it on, so the next launch goes to the location settings instead.
        standAt(-6.2, 106.8)
        shadowOf(denied.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        val off = launch(DealerFindActivity::class.java, Intent(home, DealerFindActivity::class.java))
        idleUntil { shadowOf(off).peekNextStartedActivityForResult() != null }
        val settings = shadowOf(off).nextStartedActivityForResult
        // The settings screen must be started for a result with request code 120, so its outcome
        // comes back to this activity.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS to 120, settings.intent.action to settings.requestCode)
        // Returning RESULT_CANCELED from settings, as if the user came back without enabling
        // location, must finish the screen.
        shadowOf(off).receiveResult(settings.intent, Activity.RESULT_CANCELED, null)
        assertTrue(off.isFinishing)
    }
}
