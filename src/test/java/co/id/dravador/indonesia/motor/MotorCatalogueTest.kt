/*
 * Robolectric tests of the motorcycle list by model and city, a motorcycle's detail and its link
 * to spare parts. Before each test the server is started, the rider signs in and location
 * permissions are granted. motorList opens Home, taps a model's product button, launches the list
 * Home started and waits for the results line to be filled. The tests check the prices and dealer
 * shown for the default and a chosen city, the city dialog's refusal without a choice, the product
 * id passed on to the spare parts catalogue, the empty state for a model with no motors, and that
 * turning the phone closes the city dialog.
 */
package co.id.dravador.indonesia.motor

import android.Manifest
import android.app.Activity
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import co.id.dravador.indonesia.R
import co.id.dravador.indonesia.signIn
import co.id.dravador.indonesia.idleUntil
import co.id.dravador.indonesia.launch
import co.id.dravador.indonesia.rowOf
import co.id.dravador.indonesia.startedBy
import co.id.dravador.indonesia.tap
import co.id.dravador.indonesia.visibleTexts
import co.id.dravador.indonesia.ui.catalog.catalog_sparepart.CatalogSparepartActivity
import co.id.dravador.indonesia.ui.dialog.cityselection.SelectCityDialogFragment
import co.id.dravador.indonesia.ui.home.HomeActivity
import co.id.dravador.indonesia.ui.motor.motor_detail.MotorDetailActivity
import co.id.dravador.indonesia.ui.motor.motor_list.MotorListActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import co.id.dravador.indonesia.turned
import androidx.fragment.app.DialogFragment

/** J11 motorcycles with prices by model and city, J12 a motorcycle's detail. */
@RunWith(RobolectricTestRunner::class)
class MotorCatalogueTest {
    /**
     * The application object is used to grant permissions and to read string resources for
     * comparison.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Before fun start() {
        // The server is started before signIn is called.
        BackendServer.start()
        signIn()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    }
    @After fun stop() { BackendServer.stop() }

    /** Home's product button for [model] opens the motor list (no location known), loaded. */
    private fun motorList(model: Int): MotorListActivity {
        val home = launch(HomeActivity::class.java)
        tap(home.findViewById(model))
        // The peek leaves Home's started intent in place, so startedBy can still take it on the
        // next line.
        idleUntil { shadowOf(home).peekNextStartedActivity() != null }
        val list = launch(MotorListActivity::class.java, startedBy(home))
        // A non-empty results line such as "Showing 1 results" is the sign that the list has
        // loaded.
        idleUntil { list.findViewById<TextView>(R.id.tv_product_result).text.isNotEmpty() }
        return list
    }

    /**
     * Returns the text as a String, so it compares equal to string literals.
     */
    private fun text(screen: Activity, id: Int) = screen.findViewById<TextView>(id).text.toString()

    @Test
    fun aModelsMotorsShowWithTheirCountAndPickingACityReloadsThem() {
        val list = motorList(R.id.btn_product_ninja)
        idleUntil { visibleTexts(list).containsAll(listOf("Sprint", "Dravador Fatmawati", "Showing 1 results",
            "NEW", "Sprint 250", "Rp. 72.500.000", "Rp. 69.900.000")) }

        tap(list.findViewById(R.id.btn_change_location))
        // The city dialog is looked up by its fragment tag "fragTerms".
        val dialog = list.supportFragmentManager.findFragmentByTag("fragTerms") as SelectCityDialogFragment
        val cities = dialog.requireView().findViewById<RecyclerView>(R.id.rv_city_search)
        // The dialog offers three cities.
        idleUntil { cities.adapter!!.itemCount == 3 }
        tap(dialog.requireView().findViewById(R.id.btn_submit))
        // Submitting with no city picked shows the please_select_city toast and keeps the dialog
        // open for the next tap.
        assertEquals(app.getString(R.string.please_select_city), ShadowToast.getTextOfLatestToast())

        tap(rowOf(cities, "Kota Bandung"))
        tap(dialog.requireView().findViewById(R.id.btn_submit))
        // Choosing Kota Bandung reloads the list with that city's dealer.
        idleUntil { text(list, R.id.tv_product_dealer) == "Dravador Dago" }
        assertTrue(visibleTexts(list).containsAll(listOf("Showing 1 results", "Sprint 250", "Rp. 73.400.000")))
        // The price of 69.900.000 shown before the city change no longer appears for Bandung.
        assertTrue("Rp. 69.900.000" !in visibleTexts(list))
    }

    @Test
    fun aRowOpensItsMotorsDetailWhichLeadsToItsSpareParts() {
        val list = motorList(R.id.btn_product_klx)
        tap(rowOf(list.findViewById(R.id.rv_product_list), "Trail 150"))
        val detail = launch(MotorDetailActivity::class.java, startedBy(list))
        idleUntil { text(detail, R.id.tv_product_title) == "Trail 150" }
        assertTrue(visibleTexts(detail).containsAll(listOf("Rp. 36.900.000", "Mesin")))

        tap(detail.findViewById(R.id.btn_find_sparepart))
        // The intent is checked before the catalogue is launched, so both its target class and its
        // product id extra are verified.
        val catalogue = startedBy(detail)
        assertEquals(CatalogSparepartActivity::class.java.name, catalogue.component!!.className)
        // The product id travels as the string "13", not as an int.
        assertEquals("13", catalogue.getStringExtra("extras_product_id"))
        val spareParts = launch(CatalogSparepartActivity::class.java, catalogue)
        // The catalogue names the motorcycle that led to it.
        idleUntil { text(spareParts, R.id.tv_selected_motor_name) == "Trail 150" }
    }

    @Test
    fun aModelWithoutMotorsShowsNoDataAndNoResults() {
        val list = motorList(R.id.btn_product_others)
        // A model with no motors still fills the results line, with a count of 0.
        assertEquals("Showing 0 results", text(list, R.id.tv_product_result))
        assertTrue(list.findViewById<android.view.View>(R.id.ll_product_list_nodata).isShown)
        assertTrue(app.getString(R.string.there_is_no_data_in_this_page) in visibleTexts(list))
    }

    @Test
    fun turningThePhoneClosesTheCityDialog() {
        val list = motorList(R.id.btn_product_ninja)
        tap(list.findViewById(R.id.btn_change_location))
        // The dialog must be showing before the turn, so its absence afterwards comes from the
        // turn itself.
        assertTrue(list.supportFragmentManager.findFragmentByTag("fragTerms") is SelectCityDialogFragment)
        assertTrue(turned(list).supportFragmentManager.fragments.none { it is DialogFragment })
    }
}
