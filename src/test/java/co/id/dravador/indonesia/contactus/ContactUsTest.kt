/*
 * Drives the contact-us journey against a local backend. A signed-in user taps the contact entry
 * on Home, and the test launches the activity that Home started. It then waits for the head-office
 * address to arrive from the server and checks both address texts, the map's marker latitudes in
 * order and the dial intent from the call button. The backend is started before signIn is called
 * and is stopped after each test.
 */
package co.id.dravador.indonesia.contactus

import android.widget.TextView
import backend.BackendServer
import co.id.dravador.indonesia.R
import co.id.dravador.indonesia.signIn
import co.id.dravador.indonesia.idleUntil
import co.id.dravador.indonesia.launch
import co.id.dravador.indonesia.startedBy
import co.id.dravador.indonesia.tap
import co.id.dravador.indonesia.ui.contactus.ContactUsActivity
import co.id.dravador.indonesia.ui.home.HomeActivity
import co.id.dravador.indonesia.utils.uiutils.CustomMapFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J39: contact us shows the company's offices from the server, on the map too. */
@RunWith(RobolectricTestRunner::class)
class ContactUsTest {

    @Before fun startBackend() {
        BackendServer.start()
        signIn()
    }
    @After fun stopBackend() { BackendServer.stop() }

    @Test
    fun contactUsShowsTheCompanyAddressesFromTheServer() {
        val home = launch(HomeActivity::class.java)
        tap(home.findViewById(R.id.ll_contact_us_events))
        val contact = launch(ContactUsActivity::class.java, startedBy(home))
        val address = contact.findViewById<TextView>(R.id.tv_ho_address)
        // The address is filled in asynchronously once the server answers, so the test waits for
        // non-empty text instead of asserting straight after launch.
        idleUntil { address.text.isNotEmpty() }
        assertEquals("Jl. Jend. Sudirman Kav. 21, Jakarta Pusat", address.text.toString())
        assertEquals("Jl. Raya Bekasi Km. 25, Jakarta Timur", contact.findViewById<TextView>(R.id.tv_marketing_address).text.toString())
        val map = (contact.supportFragmentManager.findFragmentById(R.id.fragment_map) as CustomMapFragment).googleMap
        // The latitudes are compared as an ordered list, so the map must add the head-office
        // marker before the marketing one.
        assertEquals(listOf(-6.2146, -6.1835), map.markers.map { it.position.latitude })
        tap(contact.findViewById(R.id.btn_call_now))
        // startedBy reads the intent the contact screen fired. Only its data URI is checked here,
        // not its action.
        assertEquals("tel:0210000000", startedBy(contact).data.toString())
    }
}
