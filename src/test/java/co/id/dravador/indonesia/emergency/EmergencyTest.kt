/*
 * Covers the emergency screen. It dials the number the server supplies, and with location granted
 * and WhatsApp installed, it centres the map on the rider and builds a chat link carrying the
 * coordinates. The first test signs in through the shared @Before and enters from Home. The second
 * launches the screen directly after faking the permissions, a fused location fix and the
 * installed package.
 */
package co.id.dravador.indonesia.emergency

import android.Manifest
import android.content.Intent
import android.content.pm.PackageInfo
import android.location.Location
import android.widget.TextView
import backend.BackendServer
import co.id.dravador.indonesia.R
import co.id.dravador.indonesia.signIn
import co.id.dravador.indonesia.idleUntil
import co.id.dravador.indonesia.launch
import co.id.dravador.indonesia.startedBy
import co.id.dravador.indonesia.tap
import co.id.dravador.indonesia.ui.emergency.EmergencyActivity
import co.id.dravador.indonesia.ui.home.HomeActivity
import co.id.dravador.indonesia.utils.uiutils.CustomMapFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.google.android.gms.location.LocationServices

/** J38: emergency assistance dials the number the server gives, and shares the rider's location. */
@RunWith(RobolectricTestRunner::class)
class EmergencyTest {

    @Before fun startBackend() {
        BackendServer.start()
        signIn()
    }
    @After fun stopBackend() { BackendServer.stop() }

    @Test
    fun callNowDialsTheEmergencyNumberFromTheServer() {
        val home = launch(HomeActivity::class.java)
        tap(home.findViewById(R.id.ll_menu_emergency))
        val emergency = launch(EmergencyActivity::class.java, startedBy(home))
        // Until the server answers, the button dials the built-in number; the user tries again.
        idleUntil {
            // The tap sits inside the idle condition because each tap fires a new intent. The loop
            // ends once a fired dial carries the server's number instead of the built-in one.
            tap(emergency.findViewById(R.id.ll_call_now))
            val dial = startedBy(emergency)
            dial.action == Intent.ACTION_DIAL && dial.data.toString() == "tel:02150000123"
        }
    }

    @Test
    fun withLocationTheMapShowsTheRiderAndWhatsAppSendsWhereTheyAre() {
        val app = RuntimeEnvironment.getApplication()
        // Permissions and the mock fix are set before launch, so the screen finds a location on
        // its first request.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        LocationServices.getFusedLocationProviderClient(app).setMockLocation(Location("gps").apply { latitude = -6.2; longitude = 106.8 })
        // Registering the package makes the messaging app appear installed to the package manager.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.whatsapp" })

        val emergency = launch(EmergencyActivity::class.java)
        val address = emergency.findViewById<TextView>(R.id.tv_current_address)
        // The address view being shown is used as the signal that the location has been resolved
        // for the map and the share button.
        idleUntil { address.isShown }
        val map = (emergency.supportFragmentManager.findFragmentById(R.id.fragment_map) as CustomMapFragment).googleMap
        // The camera target must match the mock fix's latitude within a 1e-9 tolerance.
        assertEquals(-6.2, map.camera!!.target.latitude, 1e-9)
        tap(emergency.findViewById(R.id.btn_whatsapp))
        val chat = startedBy(emergency)
        assertEquals(Intent.ACTION_VIEW, chat.action)
        assertTrue(chat.data.toString().startsWith("https://api.whatsapp.com/send?phone=+6280000000000&text="))
        // The message text must embed latitude and longitude joined by a comma with no space.
        assertTrue(chat.data.toString().contains("-6.2,106.8"))
    }
}
