/*
 * Tests the spare-part catalogue against the loopback backend: the motor and year screen, the
 * motor dialog, and one category's list of parts. catalogue() and choose() wait until the year
 * spinner shows the expected year and then call settle(), because the screen asks for parts again
 * while the spinner lays out; the tests assert only after that. The motor dialog is found by its
 * fragment tag and counted as ready once its list holds four motors. The offline test inserts an
 * extra row straight into the app's database, then cuts network and backend before the second
 * visit.
 */
package co.id.dravador.indonesia.catalog

import android.net.ConnectivityManager
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import co.id.dravador.indonesia.R
import co.id.dravador.indonesia.signIn
import co.id.dravador.indonesia.idleUntil
import co.id.dravador.indonesia.injection.DatabaseModule
import co.id.dravador.indonesia.launch
import co.id.dravador.indonesia.idleUntilSaved
import co.id.dravador.indonesia.rowOf
import co.id.dravador.indonesia.startedBy
import co.id.dravador.indonesia.tap
import co.id.dravador.indonesia.visibleTexts
import co.id.dravador.indonesia.ui.catalog.catalog_sparepart.CatalogSparepartActivity
import co.id.dravador.indonesia.ui.catalog.catalog_sparepart_detail.CatalogSparepartDetailActivity
import co.id.dravador.indonesia.ui.dialog.motorselection.MotorListDialogFragment
import co.id.dravador.indonesia.ui.home.HomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

/** J13 the spare-part catalogue by motor and year, J14 a category's diagram and parts. */
@RunWith(RobolectricTestRunner::class)
class SparepartCatalogueTest {
    /**
     * The application supplies strings, the database and the connectivity service.
     */
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var home: HomeActivity

    @Before fun start() {
        BackendServer.start()
        signIn()
        home = launch(HomeActivity::class.java)
    }
    @After fun stop() { BackendServer.stop() }

    /** Home's spare-part entry, once the first motor (by name) and its year are shown. */
    private fun catalogue(): CatalogSparepartActivity {
        tap(home.findViewById(R.id.ll_menu_sparepart))
        val screen = launch(CatalogSparepartActivity::class.java, startedBy(home))
        // The default motor's year being selected marks the first load as done.
        idleUntil { screen.findViewById<Spinner>(R.id.spinner_year).selectedItem == "2023" }
        settle()
        return screen
    }

    private fun motorDialog(screen: CatalogSparepartActivity): MotorListDialogFragment {
        tap(screen.findViewById(R.id.ll_motor_dialog))
        // The cast fails if no fragment carries this tag, so a tap that opens nothing fails here.
        val dialog = screen.supportFragmentManager.findFragmentByTag("fragMotorListFragmnet") as MotorListDialogFragment
        // Four is the number of motors the backend offers. Waiting for it also ensures rows exist
        // before one is tapped by its text.
        idleUntil { dialog.requireView().findViewById<RecyclerView>(R.id.rv_dialog_motor).adapter!!.itemCount == 4 }
        return dialog
    }

    /** Picks [motor] in the motor dialog, then waits for its only year to show. */
    private fun choose(screen: CatalogSparepartActivity, motor: String, year: String) {
        val dialog = motorDialog(screen)
        tap(rowOf(dialog.requireView().findViewById(R.id.rv_dialog_motor), motor))
        tap(dialog.requireView().findViewById(R.id.btn_submit))
        // The selected item is compared with a String, so the spinner holds the years as text.
        idleUntil { screen.findViewById<Spinner>(R.id.spinner_year).selectedItem == year }
        settle()
    }

    /** The screen asks for a motor's parts again as its year spinner lays out, and each answer resets the grid: they all
     * land before the rider goes on, as they would while a rider looks at the screen. */
    private fun settle() {
        // The condition turns true only once 500 ms of wall-clock time have passed, so each settle
        // waits at least that long whatever the looper does.
        val settled = System.currentTimeMillis() + 500
        idleUntil { System.currentTimeMillis() > settled }
    }

    @Test
    fun theChosenMotorAndYearListTheirCategoriesWhichFilterByName() {
        val screen = catalogue()
        // Before any choice the screen shows the first motor by name.
        assertEquals("Klasik 400", screen.findViewById<TextView>(R.id.tv_selected_motor_name).text)
        choose(screen, "Sprint 150", "2019")
        idleUntil { visibleTexts(screen).containsAll(listOf("Sprint 150", "2019", "Mesin")) }
        val search = screen.findViewById<EditText>(R.id.edt_sparepart_search)
        // A search that matches none of the chosen motor's categories shows the no-data view; a
        // matching prefix brings the category back.
        search.setText("rem")
        idleUntil { screen.findViewById<android.view.View>(R.id.ll_sparepart_nodata).isShown }
        search.setText("mes")
        idleUntil { "Mesin" in visibleTexts(screen) }
    }

    @Test
    fun aMotorWithoutPartsFindsNoneOfThePreviousMotorsPartsBySearch() {
        val screen = catalogue()
        choose(screen, "Sprint 150", "2019")
        idleUntil { "Mesin" in visibleTexts(screen) }
        // Switching back to the first motor must drop the previous motor's categories. With no
        // positive condition to wait on, settle() precedes the negative assert.
        choose(screen, "Klasik 400", "2023")
        screen.findViewById<EditText>(R.id.edt_sparepart_search).setText("mes")
        settle()
        assertFalse("Mesin" in visibleTexts(screen))
    }

    @Test
    fun aMotorWithSeveralYearsListsThePartsOfTheFirstYearItShows() {
        val screen = catalogue()
        choose(screen, "Sprint 250", "2022")
        // Only the no-data view may show, and not a category belonging to another year.
        assertTrue(screen.findViewById<android.view.View>(R.id.ll_sparepart_nodata).isShown)
        assertFalse("Rangka" in visibleTexts(screen))
    }

    @Test
    fun aCategoryShowsItsPartsWithPricesOnlyWhereShownAndFiltersThem() {
        val screen = catalogue()
        choose(screen, "Sprint 150", "2019")
        val grid = screen.findViewById<RecyclerView>(R.id.rv_sparepart)
        idleUntil { grid.adapter!!.itemCount == 1 }
        tap(rowOf(grid, "Mesin"))
        val detail = launch(CatalogSparepartDetailActivity::class.java, startedBy(screen))
        val parts = detail.findViewById<RecyclerView>(R.id.rv_sparepart_detail)
        idleUntil { parts.adapter!!.itemCount == 2 }
        assertEquals("Mesin", detail.findViewById<TextView>(R.id.tv_toolbar).text)
        // Reads the reference number and the code-and-price text of the row found by its text.
        val texts = { row: String -> rowOf(parts, row).let { r -> listOf(R.id.tv_sparepart_ref, R.id.tv_sparepart_code_price).map { r.findViewById<TextView>(it).text.toString() } } }
        assertEquals(listOf("1", "Rp. 65.000"), texts("16097-0008 Filter oli"))
        // The second part shows an empty price field, unlike the first.
        assertEquals(listOf("2", ""), texts("11013-0002 Saringan udara"))

        detail.findViewById<EditText>(R.id.edt_search).setText("0002")
        idleUntil { parts.adapter!!.itemCount == 1 }
        // After filtering by part of a code, this lookup checks that the remaining row is the part
        // with that code.
        rowOf(parts, "Saringan udara")
    }

    @Test
    fun theMotorDialogWithNoMotorLeftToChooseAsksForOne() {
        val dialog = motorDialog(catalogue())
        // A search matching no motor empties the list; submitting then shows the toast, and the
        // dialog stays added.
        dialog.requireView().findViewById<EditText>(R.id.edt_select_motor_search).setText("vespa")
        idleUntil { dialog.requireView().findViewById<RecyclerView>(R.id.rv_dialog_motor).adapter!!.itemCount == 0 }
        tap(dialog.requireView().findViewById(R.id.btn_submit))
        assertEquals(app.getString(R.string.please_select_atleast_one_motor_model), ShadowToast.getTextOfLatestToast())
        assertTrue(dialog.isAdded)
    }

    @Test
    fun aMotorChosenThenKeptByTheSearchIsTheOneTaken() {
        val screen = catalogue()
        val dialog = motorDialog(screen)
        val list = dialog.requireView().findViewById<RecyclerView>(R.id.rv_dialog_motor)
        // A motor is tapped and the search then narrowed to text that still matches it; submit
        // must take that motor.
        tap(rowOf(list, "Sprint 250"))
        dialog.requireView().findViewById<EditText>(R.id.edt_select_motor_search).setText("250")
        idleUntil { list.adapter!!.itemCount == 1 }
        tap(dialog.requireView().findViewById(R.id.btn_submit))
        assertEquals("Sprint 250", screen.findViewById<TextView>(R.id.tv_selected_motor_name).text)
    }

    @Test
    fun offlineTheCatalogueIsReadFromWhatTheLastVisitSaved() {
        val online = catalogue()
        choose(online, "Sprint 150", "2019")
        idleUntil { "Mesin" in visibleTexts(online) }
        // The years and parts are saved on the phone after they show.
        idleUntilSaved(online, "SELECT (SELECT COUNT(*) FROM motor_year_data) > 0 AND (SELECT COUNT(*) FROM sparepart_data WHERE category_name = 'Mesin') > 0", "1")
        // A category saved for motor 140, whose id holds Sprint 150's id (14), is not Sprint 150's.
        DatabaseModule().provideDatabase(app).apply {
            // The row goes in through the database's raw SQL helper, and the database is closed
            // once written.
            openHelper.writableDatabase.execSQL("INSERT INTO sparepart_data (category_id, category_name, motor_id, motor_year) VALUES (?, ?, ?, ?)", arrayOf("901", "Knalpot", "140", "2019"))
        }.close()
        // No active network and no backend, so the second visit reads only the saved data.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        BackendServer.stop()

        val screen = catalogue()
        // Offline, the first motor's name still shows from what was saved.
        assertEquals("Klasik 400", screen.findViewById<TextView>(R.id.tv_selected_motor_name).text)
        choose(screen, "Sprint 150", "2019")
        idleUntil { "Mesin" in visibleTexts(screen) }
        // The inserted row must not appear among the chosen motor's categories.
        assertFalse("Knalpot" in visibleTexts(screen))
    }

    @Test
    fun turningThePhoneClosesTheMotorDialog() {
        val screen = catalogue()
        motorDialog(screen)
        // After turning the phone with the motor dialog open, the recreated activity holds no
        // DialogFragment.
        assertTrue(turned(screen).supportFragmentManager.fragments.none { it is DialogFragment })
    }
}
