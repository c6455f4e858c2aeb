/*
 * Drives the profile editing screens under Robolectric against a local BackendServer that is
 * started before and stopped after every test. Every test starts from openProfile, taps an entry
 * there, and launches the next activity with startedBy on the screen that was tapped. It then
 * waits with idleUntil for asynchronous loads and saves before it acts or asserts. Results are
 * checked on screen through toasts and visible texts, on the server as raw JSON substrings from
 * serverGet with the signed-in token, and locally through PreferenceStore or the profile_user_data
 * table.
 */
package co.id.dravador.indonesia.profile

import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import co.id.dravador.indonesia.R
import co.id.dravador.indonesia.dealer.dialogIn
import co.id.dravador.indonesia.dealer.row
import co.id.dravador.indonesia.dealer.rows
import co.id.dravador.indonesia.idleUntil
import co.id.dravador.indonesia.idleUntilSaved
import co.id.dravador.indonesia.idleUntilGone
import co.id.dravador.indonesia.launch
import co.id.dravador.indonesia.serverGet
import co.id.dravador.indonesia.signIn
import co.id.dravador.indonesia.startedBy
import co.id.dravador.indonesia.tap
import co.id.dravador.indonesia.ui.dialog.addresspopup.AddressDialogFragment
import co.id.dravador.indonesia.ui.firstpage.FirstPageActivity
import co.id.dravador.indonesia.ui.home.HomeActivity
import co.id.dravador.indonesia.ui.login.LoginActivity
import co.id.dravador.indonesia.ui.profile.update.profile_update_address.ProfileUpdateAddressActivity
import co.id.dravador.indonesia.ui.profile.update.profile_update_info.ProfileUpdateInfoActivity
import co.id.dravador.indonesia.ui.profile.update.profile_update_list.ProfileUpdateListActivity
import co.id.dravador.indonesia.ui.profile.update.profile_update_password.ProfileUpdatePasswordActivity
import co.id.dravador.indonesia.utils.preferences.PreferenceStore
import co.id.dravador.indonesia.visibleTexts
import com.facebook.login.LoginManager
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

/** J25–J28: personal information, delivery addresses and the password, from the profile and its edit menu. */
@RunWith(RobolectricTestRunner::class)
class ProfileUpdateTest {
    @Before fun startBackend() { BackendServer.start() }
    /**
     * The Facebook test sets LoginManager.testUser, and clearing it here means no later test
     * starts with that identity already chosen.
     */
    @After fun stop() { BackendServer.stop(); LoginManager.testUser = null }

    @Test
    fun savedPersonalInformationIsShownOnTheProfile() {
        // openProfile gives a triple: the first part is unused here, the second is the profile
        // activity, and the third is the access token that serverGet needs.
        val (_, profile, token) = openProfile()
        tap(profile.findViewById(R.id.ll_user_information))
        val info = launch(ProfileUpdateInfoActivity::class.java, startedBy(profile))
        val name = info.findViewById<EditText>(R.id.edt_fname)
        // The fields fill in asynchronously, so this waits for the stored first name before the
        // spinner selections are read.
        idleUntil { name.text.toString() == "rider" }
        // The stored birthdate 1990-01-01 shows up as three spinner items: day "1", month "Jan"
        // and year "1990".
        assertEquals(listOf("1", "Jan", "1990", "DKI Jakarta", "Pria"), listOf(R.id.spinner_day, R.id.spinner_month, R.id.spinner_year,
            R.id.spinner_address, R.id.spinner_gender).map { info.findViewById<Spinner>(it).selectedItem })
        name.setText("Budi")
        info.findViewById<Spinner>(R.id.spinner_address).setSelection(2)
        tap(info.findViewById(R.id.btn_save))
        // The screen finishes only after the save completes, so the toast and server checks below
        // run after the request.
        idleUntil { info.isFinishing }
        assertEquals("Profile updated", ShadowToast.getTextOfLatestToast())
        // What the rider left alone stays as it was.
        assertTrue(serverGet("profile", token).contains("\"birthdate\":\"1990-01-01\",\"gender\":\"Pria\",\"income\":\"2\",\"occupation\":\"Pegawai Swasta\",\"province_id\":\"32\""))
        // The edited first name has reached the server.
        assertTrue(serverGet("profile", token).contains("\"fname\":\"Budi\""))
        returnTo(profile, info)
        // The match includes the trailing space because visibleTexts must contain that exact
        // string as the profile renders it.
        idleUntil { visibleTexts(profile).contains("Budi ") }
    }

    @Test
    fun savingWithoutADomicileAsksForOne() {
        val (_, profile, _) = openProfile()
        tap(profile.findViewById(R.id.ll_user_information))
        val info = launch(ProfileUpdateInfoActivity::class.java, startedBy(profile))
        idleUntil { info.findViewById<EditText>(R.id.edt_fname).text.toString() == "rider" }
        // Position 0 counts as no domicile, so the save is refused on the phone.
        info.findViewById<Spinner>(R.id.spinner_address).setSelection(0)
        tap(info.findViewById(R.id.btn_save))
        assertTrue(visibleTexts(info).contains(info.getString(R.string.please_select_your_domicile)))
        // The refusal keeps the screen open, and nothing is sent.
        assertFalse(info.isFinishing)
    }

    @Test
    fun facebookIsLinkedThenUnlinked() {
        val (_, profile, token) = openProfile()
        // The Facebook identity is staged before the info screen opens, so tapping socialFacebook
        // links the id "fb-2024".
        LoginManager.testUser = JSONObject("""{"id":"fb-2024","name":"Rider","email":"rider@example.com"}""")
        tap(profile.findViewById(R.id.ll_user_information))
        val info = launch(ProfileUpdateInfoActivity::class.java, startedBy(profile))
        val linked = info.findViewById<TextView>(R.id.linkedFacebook)
        // A fresh account starts out showing not_linked.
        idleUntil { linked.text == info.getString(R.string.not_linked) }
        tap(info.findViewById(R.id.socialFacebook))
        // Linking finishes the info screen, just as a save does.
        idleUntil { info.isFinishing }
        assertTrue(serverGet("profile", token).contains("\"social_media_id\":\"fb-2024\""))
        returnTo(profile, info)

        // Waits until the local profile_user_data table holds the linked id before the info screen
        // is opened again.
        idleUntilSaved(profile, "SELECT social_media_id FROM profile_user_data", "fb-2024")
        tap(profile.findViewById(R.id.ll_user_information))
        val again = launch(ProfileUpdateInfoActivity::class.java, startedBy(profile))
        val linkedAgain = again.findViewById<TextView>(R.id.linkedFacebook)
        idleUntil { linkedAgain.text == again.getString(R.string.linked) }
        // When the account is already linked, the tap opens a dialog fragment instead, and its
        // submit button unlinks.
        tap(again.findViewById(R.id.socialFacebook))
        tap(dialogIn(again.supportFragmentManager).requireView().findViewById(R.id.btn_submit))
        idleUntil { again.isFinishing }
        // After unlinking, the server keeps social_media_id as an empty string.
        assertTrue(serverGet("profile", token).contains("\"social_media_id\":\"\""))
    }

    @Test
    fun anAddressIsCheckedThenAddedEditedAndDeleted() {
        val (_, profile, token) = openProfile()
        tap(profile.findViewById(R.id.btn_edit))
        val menu = launch(ProfileUpdateListActivity::class.java, startedBy(profile))
        tap(menu.findViewById(R.id.ll_user_address))
        val addresses = launch(ProfileUpdateAddressActivity::class.java, startedBy(menu))
        // The ll__nodata view is shown once the address list has loaded empty.
        idleUntil { addresses.findViewById<View>(R.id.ll__nodata).isShown }

        // fill sets the detail, city and zip code and then submits; the city is what later appears
        // as the row title.
        fun fill(dialog: AddressDialogFragment, address: String) {
            dialog.requireView().findViewById<EditText>(R.id.edt_address_detail).setText(address)
            dialog.requireView().findViewById<EditText>(R.id.edt_city).setText("Jakarta Selatan")
            dialog.requireView().findViewById<EditText>(R.id.edt_zip_code).setText("12190")
            tap(dialog.requireView().findViewById(R.id.btn_submit))
        }
        tap(addresses.findViewById(R.id.ll_add_address))
        val add = dialogIn(addresses.supportFragmentManager) as AddressDialogFragment
        // The province list loads into the dialog asynchronously; the last address test shows that
        // submitting before it arrives sends nothing.
        idleUntil { add.listProvinceUserData.isNotEmpty() }
        fill(add, "Jl. Sudirman 1")
        // A detail this short is refused with notice_address_less shown as the field error, and
        // the dialog stays open.
        assertEquals(addresses.getString(R.string.notice_address_less), add.requireView().findViewById<EditText>(R.id.edt_address_detail).error)
        fill(add, "Jl. Jend. Sudirman Kav. 52-53")
        // A valid fill puts a second dialog on top, and its submit is what sends the address.
        tap(dialogIn(addresses.supportFragmentManager).requireView().findViewById(R.id.btn_submit))
        val list = addresses.findViewById<RecyclerView>(R.id.rv_address_lists)
        // The list counts as updated only once it is visible and holds exactly one row.
        idleUntil { list.isShown && list.adapter!!.itemCount == 1 }
        assertEquals(listOf("Jakarta Selatan"), rows(list, R.id.tv_address_title))
        assertTrue(serverGet("profile/addresses", token).contains("\"address\":\"Jl. Jend. Sudirman Kav. 52-53\""))

        // Edit opens the same dialog type, prefilled with the saved detail.
        tap(row(list, 0).findViewById(R.id.tv_edit_address))
        val edit = dialogIn(addresses.supportFragmentManager) as AddressDialogFragment
        assertEquals("Jl. Jend. Sudirman Kav. 52-53", edit.requireView().findViewById<EditText>(R.id.edt_address_detail).text.toString())
        idleUntil { edit.listProvinceUserData.isNotEmpty() }
        fill(edit, "Jl. Jend. Sudirman Kav. 10-11")
        tap(dialogIn(addresses.supportFragmentManager).requireView().findViewById(R.id.btn_submit))
        // The edited detail shows up in the row's description.
        idleUntil { rows(list, R.id.tv_address_desc) == listOf("Jl. Jend. Sudirman Kav. 10-11") }

        tap(row(list, 0).findViewById(R.id.tv_delete_address))
        // Deletion asks through a plain AlertDialog, and its positive button confirms.
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE))
        idleUntil { addresses.findViewById<View>(R.id.ll__nodata).isShown }
        // After the delete, the server's address list is empty.
        assertTrue(serverGet("profile/addresses", token).contains("\"data\":[]"))
    }

    @Test
    fun anAddressConfirmedBeforeTheProvincesAreOnThePhoneStaysUnsent() {
        // This test signs in and opens the address screen directly, without going through the
        // profile.
        val token = signIn()
        val addresses = launch(ProfileUpdateAddressActivity::class.java)
        idleUntil { addresses.findViewById<View>(R.id.ll__nodata).isShown }
        tap(addresses.findViewById(R.id.ll_add_address))
        val add = dialogIn(addresses.supportFragmentManager) as AddressDialogFragment
        add.requireView().findViewById<EditText>(R.id.edt_address_detail).setText("Jl. Jend. Sudirman Kav. 52-53")
        add.requireView().findViewById<EditText>(R.id.edt_city).setText("Jakarta Selatan")
        add.requireView().findViewById<EditText>(R.id.edt_zip_code).setText("12190")
        tap(add.requireView().findViewById(R.id.btn_submit))
        // The confirmation is tapped without waiting for listProvinceUserData, so the dialog still
        // has no provinces at that moment.
        tap(dialogIn(addresses.supportFragmentManager).requireView().findViewById(R.id.btn_submit))
        // The dialog stays attached, and the server still holds no address.
        assertTrue(add.isAdded)
        assertTrue(serverGet("profile/addresses", token).contains("\"data\":[]"))
    }

    @Test
    fun aChangedPasswordLogsTheUserOutAndOnlyTheNewOneLogsIn() {
        val (_, profile, _) = openProfile()
        tap(profile.findViewById(R.id.ll_user_password))
        val screen = launch(ProfileUpdatePasswordActivity::class.java, startedBy(profile))
        // change fills the old, new and confirmation fields and then taps save.
        fun change(old: String, new: String, confirm: String) {
            screen.findViewById<EditText>(R.id.edt_old_password).setText(old)
            screen.findViewById<EditText>(R.id.edt_new_password).setText(new)
            screen.findViewById<EditText>(R.id.edt_confirm_password).setText(confirm)
            tap(screen.findViewById(R.id.btn_save))
        }
        // A confirmation that differs from the new password is caught on the phone, before any
        // request is made.
        change("secret1", "newpass1", "newpass2")
        idleUntil { visibleTexts(screen).contains(screen.getString(R.string.password_isnt_same)) }
        // Waiting for the message to disappear keeps the next idleUntil from matching the earlier
        // message.
        idleUntilGone(screen, screen.getString(R.string.password_isnt_same))
        // Here the fields agree, so the wrong old password is rejected with a message from the
        // server.
        change("wrong1", "newpass1", "newpass1")
        idleUntil { visibleTexts(screen).contains("Old password is wrong") }
        idleUntilGone(screen, "Old password is wrong")
        change("secret1", "newpass1", "newpass1")
        // A successful change finishes the screen, shows a toast asking for a new login, and
        // clears the logged-in state.
        idleUntil { screen.isFinishing }
        assertEquals("Password changed, please re-login", ShadowToast.getTextOfLatestToast())
        assertFalse(PreferenceStore(screen).isUserLoggedIn())

        // The first page is launched from whatever the password screen started after it logged the
        // user out.
        val first = launch(FirstPageActivity::class.java, startedBy(screen))
        tap(first.findViewById(R.id.txt_login))
        val login = launch(LoginActivity::class.java, startedBy(first))
        // On the login screen, btn_signup_phone is the button that submits the email and password.
        fun logIn(password: String) {
            login.findViewById<EditText>(R.id.edt_email).setText("rider@example.com")
            login.findViewById<EditText>(R.id.edt_password).setText(password)
            tap(login.findViewById(R.id.btn_signup_phone))
        }
        // The old password no longer works after the change.
        logIn("secret1")
        idleUntil { visibleTexts(login).contains("Wrong password") }
        logIn("newpass1")
        idleUntil { PreferenceStore(login).isUserLoggedIn() }
        // Only the new password logs in, and that login starts HomeActivity.
        assertEquals(HomeActivity::class.java.name, startedBy(login).component!!.className)
    }
}
