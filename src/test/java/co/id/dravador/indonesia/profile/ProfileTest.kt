/*
 * Robolectric tests of the rider's profile and bikes, together with two top-level helpers that
 * MembershipTest also imports. openProfile signs in at Home and waits for the synced lists to be
 * saved. It then runs the caller's setup with the token and opens the profile through the drawer.
 * returnTo passes a finished child screen's result back to the screen that started it, so the
 * parent reloads as it would on a phone. The tests register a bike from a scanned barcode, remove
 * form rows, refuse short or taken frame numbers, edit and delete a verified bike, open nothing to
 * edit when the detail failed to load, upload a picked photo, and check that turning the phone
 * closes the form's dialogs.
 */
package co.id.dravador.indonesia.profile

import android.Manifest
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.net.ConnectivityManager
import android.os.Looper
import android.view.ViewGroup
import androidx.core.view.children
import com.google.zxing.BarcodeFormat
import com.google.zxing.oned.Code39Writer
import me.dm7.barcodescanner.zxing.ZXingScannerView
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import co.id.dravador.indonesia.R
import co.id.dravador.indonesia.dealer.api
import co.id.dravador.indonesia.dealer.dialogIn
import co.id.dravador.indonesia.dealer.row
import co.id.dravador.indonesia.dealer.rows
import co.id.dravador.indonesia.dealer.signInAtHome
import co.id.dravador.indonesia.idleUntil
import co.id.dravador.indonesia.idleUntilSaved
import co.id.dravador.indonesia.idleUntilGone
import co.id.dravador.indonesia.launch
import co.id.dravador.indonesia.serverGet
import co.id.dravador.indonesia.startedBy
import co.id.dravador.indonesia.tap
import co.id.dravador.indonesia.ui.dialog.confirmdialog.ConfirmDialogFragment
import co.id.dravador.indonesia.ui.dialog.confirmselectiondialog.ConfirmSelectionDialogFragment
import co.id.dravador.indonesia.ui.home.HomeActivity
import co.id.dravador.indonesia.ui.profile.ProfileActivity
import co.id.dravador.indonesia.ui.profile.profile_bike_add.ProfileBikeAddActivity
import co.id.dravador.indonesia.ui.profile.profile_bike_detail.ProfileBikeDetailActivity
import co.id.dravador.indonesia.visibleTexts
import com.github.dhaval2404.imagepicker.ImagePicker
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import co.id.dravador.indonesia.turned
import androidx.fragment.app.DialogFragment

/** Opens the profile from Home's drawer as a signed-in rider does, once [before] has set up the rider's
 * state with the token; returns Home, the profile and the token. */
fun openProfile(before: (String) -> Unit = {}): Triple<HomeActivity, ProfileActivity, String> {
    // The token is kept for the caller's setup and is returned with both screens.
    val (home, token) = signInAtHome()
    // Home's sync has saved the lists the profile's screens offer (bike models, domiciles) on the phone.
    idleUntilSaved(home, "SELECT (SELECT COUNT(*) FROM motor_model) * (SELECT COUNT(*) FROM motor_data) * (SELECT COUNT(*) FROM province_user_data) > 0", "1")
    // The setup runs after the sync and before the profile is opened, so the profile's first load
    // already sees what it posted, such as a bike.
    before(token)
    tap(home.findViewById(R.id.ll_menu_drawer))
    // Robolectric draws no frames, so the drawer's slide is finished at once.
    home.findViewById<DrawerLayout>(R.id.drawer_layout).openDrawer(GravityCompat.START, false)
    tap(home.findViewById(R.id.ll_side_profile))
    val profile = launch(ProfileActivity::class.java, startedBy(home))
    // The profile counts as loaded once the text "rider " is visible.
    idleUntil { visibleTexts(profile).contains("rider ") }
    return Triple(home, profile, token)
}

/** Hands the result [child] finished with back to [parent], which started it last. */
fun returnTo(parent: Activity, child: Activity) {
    // The child must already be finishing, as it is after its last button.
    assertTrue(child.isFinishing)
    // Passes the child's result code and result intent to the parent's result handler, keyed by
    // the last intent the parent started for a result; that peek is empty if the parent never
    // started one.
    shadowOf(parent).receiveResult(shadowOf(parent).peekNextStartedActivityForResult().intent, shadowOf(child).resultCode, shadowOf(child).resultIntent)
}

/** J22–J24: the profile with its bikes and photo; add a bike, edit its frame number, delete it. */
@RunWith(RobolectricTestRunner::class)
class ProfileTest {
    @Before fun startBackend() { BackendServer.start() }
    /**
     * The picker's test file is reset to null so a photo chosen in one test is not picked in the
     * next.
     */
    @After fun stop() { BackendServer.stop(); ImagePicker.testFile = null }

    private fun confirm(add: ProfileBikeAddActivity) {
        // The dialog showing must be the selection question; its submit is tapped, and the helper
        // then waits for the confirmation dialog that follows.
        tap(dialogIn(add.supportFragmentManager).also { assertTrue(it is ConfirmSelectionDialogFragment) }.requireView().findViewById(R.id.btn_submit))
        idleUntil { add.supportFragmentManager.fragments.any { it is ConfirmDialogFragment } }
    }

    @Test
    fun aBikeAddedWithAValidFrameNumberIsListedOnTheProfileAsPending() {
        val (_, profile, token) = openProfile()
        tap(profile.findViewById(R.id.ll_add_motorcycle))
        val add = launch(ProfileBikeAddActivity::class.java, startedBy(profile))
        val list = add.findViewById<RecyclerView>(R.id.rv_profile_bike_add)
        // The form starts with one empty row.
        idleUntil { list.adapter?.itemCount == 1 }
        // The frame number is scanned off the bike's barcode.
        shadowOf(add.application).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        tap(row(list, 0).findViewById(R.id.btn_barcode_scan))
        val scanner = (dialogIn(add.supportFragmentManager).requireView().findViewById<ViewGroup>(R.id.frame_layout_camera)).children.last() as ZXingScannerView
        // A CODE_39 barcode of the 17-character frame number, 600 by 120 pixels.
        val code = Code39Writer().encode("MH4EX250AAK000222", BarcodeFormat.CODE_39, 600, 120)
        val picture = Bitmap.createBitmap(code.width, code.height, Bitmap.Config.ARGB_8888)
        for (x in 0 until code.width) for (y in 0 until code.height) picture.setPixel(x, y, if (code[x, y]) Color.BLACK else Color.WHITE)
        assertTrue(scanner.scan(picture))
        // The main looper is idled so that the scan result reaches the row's EditText before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("MH4EX250AAK000222", row(list, 0).findViewById<EditText>(R.id.edt_frm_number).text.toString())
        tap(add.findViewById(R.id.btn_submit))
        confirm(add)
        assertEquals(add.getString(R.string.thank_you_for_registering_your_bike_nwe_will_notify_you_after_we_check_the_frame_number),
            dialogIn(add.supportFragmentManager).requireView().findViewById<TextView>(R.id.tv_message).text.toString())
        tap(dialogIn(add.supportFragmentManager).requireView().findViewById(R.id.btn_submit))
        // The form is finished by this point, so its result can be handed back to the profile.
        returnTo(profile, add)
        val bikes = profile.findViewById<RecyclerView>(R.id.rv_profile_bike_list)
        idleUntil { bikes.adapter!!.itemCount == 1 }
        assertEquals(listOf("MH4EX250AAK000222"), rows(bikes, R.id.tv_product_title))
        // A pending bike shows its frame number as the title and the frame verification text as
        // detail.
        assertEquals(listOf(profile.getString(R.string.motor_frame_verification)), rows(bikes, R.id.tv_product_detail))
        // The server stores the bike with status "0", the pending state this test expects.
        assertTrue(serverGet("profile/motors", token).contains("\"frm_num\":\"MH4EX250AAK000222\",\"status\":\"0\""))
    }

    @Test
    fun removingTheMiddleBikeKeepsEachRowsFrameNumber() {
        val (_, profile, _) = openProfile()
        tap(profile.findViewById(R.id.ll_add_motorcycle))
        val add = launch(ProfileBikeAddActivity::class.java, startedBy(profile))
        val list = add.findViewById<RecyclerView>(R.id.rv_profile_bike_add)
        idleUntil { list.adapter?.itemCount == 1 }
        val frames = listOf("MH4EX250AAK000111", "MH4EX250AAK000222", "MH4EX250AAK000333")
        // From the second frame on, row 0's button adds a row before the new row i is filled,
        // leaving three rows.
        frames.forEachIndexed { i, frame ->
            if (i > 0) tap(row(list, 0).findViewById(R.id.ll_add_remove))
            row(list, i).findViewById<EditText>(R.id.edt_frm_number).setText(frame)
        }
        // Row 1's button removes that row, so here the same view id adds on the first row and
        // removes on the others.
        tap(row(list, 1).findViewById(R.id.ll_add_remove))
        // The remaining rows keep their own numbers, 111 and 333, instead of shifting.
        assertEquals(listOf(frames[0], frames[2]), (0..1).map { row(list, it).findViewById<EditText>(R.id.edt_frm_number).text.toString() })
    }

    @Test
    fun aFrameNumberThatIsShortOrTakenIsRefused() {
        // Another user registers frame MH4EX250AAK000333 first; addUser returns the token the api
        // call uses.
        BackendServer.addUser("other@example.com", "secret1").let { api("profile/motors", it, """{"motors":[{"frm_num":"MH4EX250AAK000333"}]}""") }
        val (_, profile, token) = openProfile()
        tap(profile.findViewById(R.id.ll_add_motorcycle))
        val add = launch(ProfileBikeAddActivity::class.java, startedBy(profile))
        val list = add.findViewById<RecyclerView>(R.id.rv_profile_bike_add)
        idleUntil { list.adapter?.itemCount == 1 }
        row(list, 0).findViewById<EditText>(R.id.edt_frm_number).setText("MH4EX250AAK000444")
        tap(row(list, 0).findViewById(R.id.ll_add_remove))
        // This number has 13 characters, against 17 in each accepted one.
        row(list, 1).findViewById<EditText>(R.id.edt_frm_number).setText("MH4EX250AAK00")
        tap(add.findViewById(R.id.btn_submit))
        idleUntil { visibleTexts(add).contains(add.getString(R.string.minimum_input_18_char)) }
        // The local check refuses the form before the selection question is asked.
        assertTrue(add.supportFragmentManager.fragments.none { it is ConfirmSelectionDialogFragment })
        idleUntilGone(add, add.getString(R.string.minimum_input_18_char))
        // The row is now long enough but holds the number the other user already registered.
        row(list, 1).findViewById<EditText>(R.id.edt_frm_number).setText("MH4EX250AAK000333")
        tap(add.findViewById(R.id.btn_submit))
        tap(dialogIn(add.supportFragmentManager).requireView().findViewById(R.id.btn_submit))
        // The server names the taken number, and the form stays open.
        idleUntil { visibleTexts(add).contains("Frame number MH4EX250AAK000333 is already registered") }
        assertFalse(add.isFinishing)
        // The valid 444 bike was not saved either, so the whole submission was refused.
        assertTrue(serverGet("profile/motors", token).contains("\"data\":[]"))
    }

    @Test
    fun aVerifiedBikesFrameNumberIsEditedAndTheBikeDeleted() {
        val (_, profile, token) = openProfile {
            api("profile/motors", it, """{"motors":[{"frm_num":"MH4EX250AAK000555"}]}""")
            // The bike is verified before the profile opens, so its first load shows it as
            // verified.
            BackendServer.verifyBike("MH4EX250AAK000555")
        }
        val bikes = profile.findViewById<RecyclerView>(R.id.rv_profile_bike_list)
        idleUntil { bikes.adapter!!.itemCount == 1 }
        // A verified bike is titled with its model name, unlike a pending one, which shows its
        // frame number.
        assertEquals(listOf("Sprint 250"), rows(bikes, R.id.tv_product_title))
        tap(row(bikes, 0))
        val detail = launch(ProfileBikeDetailActivity::class.java, startedBy(profile))
        val frame = detail.findViewById<TextView>(R.id.tv_motor_frm_number)
        idleUntil { frame.text == "MH4EX250AAK000555" }
        assertEquals("Sprint 250", detail.findViewById<TextView>(R.id.tv_motor_detail).text)

        tap(detail.findViewById(R.id.btn_edit))
        val edit = launch(ProfileBikeAddActivity::class.java, startedBy(detail))
        val list = edit.findViewById<RecyclerView>(R.id.rv_profile_bike_add)
        idleUntil { list.adapter?.itemCount == 1 }
        val field = row(list, 0).findViewById<EditText>(R.id.edt_frm_number)
        // The edit form opens filled with the bike's current frame number.
        assertEquals("MH4EX250AAK000555", field.text.toString())
        field.setText("MH4EX250AAK000556")
        tap(edit.findViewById(R.id.btn_submit))
        confirm(edit)
        tap(dialogIn(edit.supportFragmentManager).requireView().findViewById(R.id.btn_submit))
        // Handing the edit result back to the detail screen makes it show the new number.
        returnTo(detail, edit)
        idleUntil { frame.text == "MH4EX250AAK000556" }

        tap(detail.findViewById(R.id.btn_delete_motor))
        // The delete button asks first; this confirms it.
        tap(dialogIn(detail.supportFragmentManager).requireView().findViewById(R.id.btn_submit))
        idleUntil { visibleTexts(detail).contains("Motor deleted") }
        tap(detail.findViewById(R.id.btn_back))
        returnTo(profile, detail)
        // The profile reloads from the returned result and lists no bikes.
        idleUntil { bikes.adapter!!.itemCount == 0 }
        assertTrue(serverGet("profile/motors", token).contains("\"data\":[]"))
    }

    @Test
    fun editingABikeWhoseDetailDidNotLoadOpensNothing() {
        val (_, profile) = openProfile {
            api("profile/motors", it, """{"motors":[{"frm_num":"MH4EX250AAK000555"}]}""")
            BackendServer.verifyBike("MH4EX250AAK000555")
        }
        val bikes = profile.findViewById<RecyclerView>(R.id.rv_profile_bike_list)
        idleUntil { bikes.adapter!!.itemCount == 1 }
        // With no active network the detail cannot load, which the network_error text confirms.
        shadowOf(profile.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        tap(row(bikes, 0))
        val detail = launch(ProfileBikeDetailActivity::class.java, startedBy(profile))
        idleUntil { detail.getString(R.string.network_error) in visibleTexts(detail) }
        tap(detail.findViewById(R.id.btn_edit))
        // Edit opens no screen while the detail has not loaded.
        assertEquals(null, shadowOf(detail).nextStartedActivity)
    }

    @Test
    fun aPickedPhotoIsUploadedAndTheProfileReloaded() {
        val (_, profile, token) = openProfile()
        // A 64-byte temp file holding the bytes 0 to 63 is set as the file the picker returns.
        ImagePicker.testFile = java.io.File.createTempFile("photo", ".jpg").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        tap(profile.findViewById(R.id.ll_change_photo))
        // The server's profile gains a photo path under uploads/profile/ once the upload has gone
        // through.
        idleUntil { serverGet("profile", token).contains("\"photo\":\"uploads/profile/") }
        // The new path comes back in the profile, which is saved on the phone for the screens that show it.
        val photo = Regex("\"photo\":\"([^\"]+)\"").find(serverGet("profile", token))!!.groupValues[1]
        idleUntilSaved(profile, "SELECT photo FROM profile_user_data", photo)
    }

    @Test
    fun turningThePhoneClosesTheBikeFormsScannerAndQuestions() {
        val (_, profile) = openProfile()
        tap(profile.findViewById(R.id.ll_add_motorcycle))
        var add = launch(ProfileBikeAddActivity::class.java, startedBy(profile))
        shadowOf(add.application).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        // The lambda reads add each time it runs, so after a turn it fills the recreated screen;
        // it waits for one row, fills it and returns that row.
        val fill = {
            val list = add.findViewById<RecyclerView>(R.id.rv_profile_bike_add)
            idleUntil { list.adapter?.itemCount == 1 }
            row(list, 0).findViewById<EditText>(R.id.edt_frm_number).setText("MH4EX250AAK000222")
            row(list, 0)
        }
        tap(fill().findViewById(R.id.btn_barcode_scan))
        add = turned(add)
        // The barcode scanner dialog does not survive the turn.
        assertTrue(add.supportFragmentManager.fragments.none { it is DialogFragment })
        fill()
        tap(add.findViewById(R.id.btn_submit))
        // The selection question is showing before the second turn.
        assertTrue(add.supportFragmentManager.fragments.any { it is ConfirmSelectionDialogFragment })
        add = turned(add)
        assertTrue(add.supportFragmentManager.fragments.none { it is DialogFragment })
        fill()
        tap(add.findViewById(R.id.btn_submit))
        confirm(add)
        // After confirming, the confirmation dialog is also closed by turning the phone.
        assertTrue(turned(add).supportFragmentManager.fragments.none { it is DialogFragment })
    }
}
