/*
 * Starts three screens directly with the extras each one reads, then shows a message dialog by
 * hand, and checks under Robolectric what each displays: the web view's loaded address, the map's
 * one marker, the formatted phone number, and that the dialog closes on its submit button.
 */
package co.id.dravador.indonesia.webview

import android.content.Intent
import android.webkit.WebView
import android.widget.Button
import android.widget.TextView
import co.id.dravador.indonesia.R
import co.id.dravador.indonesia.launch
import co.id.dravador.indonesia.ui.base.MapsActivity
import co.id.dravador.indonesia.ui.base.placeholder.PlaceholderActivity
import co.id.dravador.indonesia.ui.webview.WebviewActivity
import com.google.android.gms.maps.SupportMapFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import ui.message.dialog.MessageDialog

/** The screens nothing in the app opens, started as the system would start them. */
@RunWith(RobolectricTestRunner::class)
class HostStartedScreensTest {

    @Test
    fun theWebViewScreenLoadsTheAddressItIsGiven() {
        val intent = Intent().putExtra("extras_url", "https://web.backend.example/terms")
        val screen = launch(WebviewActivity::class.java, intent)
        // Robolectric's WebView shadow records the address given to the last load, so this proves
        // the extra reaches the web view unchanged.
        assertEquals("https://web.backend.example/terms", shadowOf(screen.findViewById<WebView>(R.id.webview)).lastLoadedUrl)
    }

    @Test
    fun theOtherScreensRun() {
        val maps = launch(MapsActivity::class.java)
        // Idling the main looper runs work posted to the main thread, so what the screen sets up
        // after launch is in place before it is read.
        ShadowLooper.idleMainLooper()
        val map = (maps.supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).googleMap
        // single() also fails the test when no marker or more than one was added.
        assertEquals("Marker in Sydney", map.markers.single().title)

        val phone = launch(PlaceholderActivity::class.java, Intent().putExtra("phone_number", "81234567890"))
        ShadowLooper.idleMainLooper()
        // The screen shows "+62 " before the number exactly as it was passed.
        assertEquals("+62 81234567890", phone.findViewById<TextView>(R.id.tv_phone_number).text.toString())

        val dialog = MessageDialog()
        // Any started activity can host the dialog, so the maps screen's fragment manager is
        // reused.
        dialog.show(maps.supportFragmentManager, "message")
        ShadowLooper.idleMainLooper()
        dialog.requireView().findViewById<Button>(R.id.btn_submit).performClick()
        ShadowLooper.idleMainLooper()
        // isAdded becomes false only once the fragment is removed, which the idle after the click
        // lets finish.
        assertTrue(!dialog.isAdded)
    }
}
