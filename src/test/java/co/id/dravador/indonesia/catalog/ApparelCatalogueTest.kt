/*
 * Exercises the apparel catalogue reached from home against the loopback backend. Each test starts
 * the backend, signs in, opens home, and enters the catalogue through catalogue(), which waits for
 * all three products and the default category. Filter dialogs are found by type among the
 * activity's fragments. pick opens one, selects a row by its text and submits, and the tests then
 * wait for the visible product names to match. The offline test first waits for the lists to reach
 * the local database, then removes both network and backend, so the next visit can only read what
 * was saved.
 */
package co.id.dravador.indonesia.catalog

import android.net.ConnectivityManager
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import co.id.dravador.indonesia.R
import co.id.dravador.indonesia.signIn
import co.id.dravador.indonesia.idleUntil
import co.id.dravador.indonesia.launch
import co.id.dravador.indonesia.idleUntilSaved
import co.id.dravador.indonesia.rowOf
import co.id.dravador.indonesia.startedBy
import co.id.dravador.indonesia.tap
import co.id.dravador.indonesia.visibleTexts
import co.id.dravador.indonesia.ui.catalog.catalog_apparel.CatalogApparelActivity
import co.id.dravador.indonesia.ui.dialog.apparelpopup.ApparelPopupDialogFragment
import co.id.dravador.indonesia.ui.dialog.productfilter.category.ProductCategoryDialogFragment
import co.id.dravador.indonesia.ui.dialog.productfilter.subcategory.ProductSubCategoryDialogFragment
import co.id.dravador.indonesia.ui.home.HomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import co.id.dravador.indonesia.turned

/** J15 the apparel catalogue, filtered by category and sub-category. */
@RunWith(RobolectricTestRunner::class)
class ApparelCatalogueTest {
    /**
     * The application supplies string resources and the connectivity service that the offline test
     * switches off.
     */
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var home: HomeActivity
    /**
     * products() keeps the visible texts that appear in this list, in the order the screen shows
     * them.
     */
    private val all = listOf("Kaos Hijau Balap", "Jaket Touring", "Gantungan Kunci Logo")

    @Before fun start() {
        BackendServer.start()
        signIn()
        home = launch(HomeActivity::class.java)
    }
    @After fun stop() { BackendServer.stop() }

    /** Home's apparel entry, once every product and the default category show. */
    private fun catalogue(): CatalogApparelActivity {
        tap(home.findViewById(R.id.ll_menu_apparel))
        val screen = launch(CatalogApparelActivity::class.java, startedBy(home))
        // Pakaian is the category label shown before any filter is picked.
        idleUntil { visibleTexts(screen).containsAll(all + "Pakaian") }
        return screen
    }

    private inline fun <reified D : DialogFragment> dialogs(screen: CatalogApparelActivity) =
        screen.supportFragmentManager.fragments.filterIsInstance<D>()

    /** Opens the filter dialog behind [entry] (tapping again until its list has come) and submits its row [row]. */
    private inline fun <reified D : DialogFragment> pick(screen: CatalogApparelActivity, entry: Int, row: String) {
        idleUntil { tap(screen.findViewById(entry)); dialogs<D>(screen).isNotEmpty() }
        // single() fails if the repeated taps left more than one dialog of the type attached.
        val dialog = dialogs<D>(screen).single()
        tap(rowOf(dialog.requireView().findViewById(R.id.rv_data), row))
        tap(dialog.requireView().findViewById(R.id.btn_submit))
    }

    private fun products(screen: CatalogApparelActivity) = visibleTexts(screen).filter { it in all }

    @Test
    fun productsFilterByCategoryAndSubCategoryAndATapShowsOne() {
        val screen = catalogue()
        // The sub-category is picked under the default category, narrowing the three products to
        // one jacket.
        pick<ProductSubCategoryDialogFragment>(screen, R.id.ll_sub_category, "Jaket")
        idleUntil { products(screen) == listOf("Jaket Touring") }
        assertEquals("Jaket", screen.findViewById<TextView>(R.id.tv_sub_category).text)

        pick<ProductCategoryDialogFragment>(screen, R.id.ll_category, "Aksesoris")
        idleUntil { products(screen) == listOf("Gantungan Kunci Logo") }
        // Picking a category resets the sub-category label to its filter prompt and shows that
        // category's product.
        assertEquals(app.getString(R.string.filter_by_sub_category), screen.findViewById<TextView>(R.id.tv_sub_category).text)

        tap(rowOf(screen.findViewById(R.id.rv_apparel), "Gantungan Kunci Logo"))
        val popup = dialogs<ApparelPopupDialogFragment>(screen).single().requireView()
        assertEquals("Gantungan Kunci Logo", popup.findViewById<TextView>(R.id.tv_apparel_dialog_title).text)
        // The popup shows the tapped product's name and its price with the Rp. prefix and a dot
        // separating thousands.
        assertEquals("Rp. 45.000", popup.findViewById<TextView>(R.id.tv_apparel_dialog_price).text)
    }

    @Test
    fun aPickedSubCategoryIsStillChosenWhenItsDialogOpensAgain() {
        val screen = catalogue()
        pick<ProductSubCategoryDialogFragment>(screen, R.id.ll_sub_category, "Jaket")
        // The wait also requires the first dialog to be gone, so the next tap opens a fresh dialog
        // rather than finding the old one.
        idleUntil { products(screen) == listOf("Jaket Touring") && dialogs<ProductSubCategoryDialogFragment>(screen).isEmpty() }
        tap(screen.findViewById(R.id.ll_sub_category))
        // Submitting without tapping a row keeps the earlier choice, so the label still reads the
        // picked sub-category.
        tap(dialogs<ProductSubCategoryDialogFragment>(screen).single().requireView().findViewById(R.id.btn_submit))
        assertEquals("Jaket", screen.findViewById<TextView>(R.id.tv_sub_category).text)
    }

    @Test
    fun aCategoryWithoutSubCategoriesAsksForAnother() {
        val screen = catalogue()
        pick<ProductCategoryDialogFragment>(screen, R.id.ll_category, "Helm")
        idleUntil { products(screen).isEmpty() }
        // Helm's sub-categories (none) come beside its products; until then the entry opens Pakaian's.
        idleUntil {
            tap(screen.findViewById(R.id.ll_sub_category))
            // Each dialog that opens is dismissed and its transaction run at once, so the next
            // check sees an empty list. The loop ends on the first tap that opens no dialog.
            dialogs<ProductSubCategoryDialogFragment>(screen).onEach { it.dismiss(); screen.supportFragmentManager.executePendingTransactions() }.isEmpty()
        }
        // Instead of a dialog, the screen shows the prompt to choose another category.
        assertTrue(app.getString(R.string.please_select_another_category) in visibleTexts(screen))
    }

    @Test
    fun offlineTheCatalogueIsReadAndFilteredFromWhatTheLastVisitSaved() {
        // The lists are saved on the phone after they show.
        idleUntilSaved(catalogue(), "SELECT (SELECT COUNT(*) FROM apparel_data) = 3 AND (SELECT COUNT(*) FROM category_apparel_data) = 3 " +
            "AND (SELECT COUNT(*) FROM sub_category_apparel_data) > 0", "1")
        // With no active network info the app sees no connection, and with the backend stopped no
        // fetch could succeed anyway.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        BackendServer.stop()

        // The second visit must show all products and apply both filters from the saved lists
        // alone.
        val screen = catalogue()
        pick<ProductCategoryDialogFragment>(screen, R.id.ll_category, "Aksesoris")
        idleUntil { products(screen) == listOf("Gantungan Kunci Logo") }
        pick<ProductSubCategoryDialogFragment>(screen, R.id.ll_sub_category, "Jaket")
        idleUntil { products(screen) == listOf("Jaket Touring") }
    }

    @Test
    fun turningThePhoneClosesAnOpenFilterOrProduct() {
        // A var, because turned returns the recreated activity and every later lookup must go
        // through the new instance.
        var screen = catalogue()
        idleUntil { tap(screen.findViewById(R.id.ll_category)); dialogs<ProductCategoryDialogFragment>(screen).isNotEmpty() }
        screen = turned(screen)
        // After each turn no DialogFragment of any type remains, whichever filter was open.
        assertTrue(dialogs<DialogFragment>(screen).isEmpty())
        idleUntil { tap(screen.findViewById(R.id.ll_sub_category)); dialogs<ProductSubCategoryDialogFragment>(screen).isNotEmpty() }
        screen = turned(screen)
        assertTrue(dialogs<DialogFragment>(screen).isEmpty())
        // The recreated screen reloads its products, so the test waits for them before tapping
        // one.
        idleUntil { visibleTexts(screen).containsAll(all) }
        tap(rowOf(screen.findViewById(R.id.rv_apparel), "Jaket Touring"))
        assertTrue(dialogs<ApparelPopupDialogFragment>(screen).isNotEmpty())
        assertTrue(dialogs<DialogFragment>(turned(screen)).isEmpty())
    }
}
