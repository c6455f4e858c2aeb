/*
 * Walks the registration wizard in RegisterActivity under Robolectric; the current step is always
 * the fragment in frame_container. Moving on means tapping a button and waiting until a fragment
 * of the expected type replaces the current one, and next wraps that pattern. Outside input is
 * staged through test hooks before a step needs it: the SMS code on PhoneAuthProvider, the picked
 * photo file on ImagePicker, and the Facebook user on LoginManager. Teardown clears all three
 * hooks, stops the backend and signs out of FirebaseAuth. The bike and details steps are used only
 * after awaitReferenceData sees the reference tables filled in Room, and the end-to-end tests
 * check results through serverGet and PreferenceStore.
 */
package co.id.dravador.indonesia.register

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import co.id.dravador.indonesia.R
import co.id.dravador.indonesia.dealer.dialogIn
import co.id.dravador.indonesia.dealer.row
import co.id.dravador.indonesia.idleUntil
import co.id.dravador.indonesia.injection.DatabaseModule
import co.id.dravador.indonesia.launch
import co.id.dravador.indonesia.serverGet
import co.id.dravador.indonesia.startedBy
import co.id.dravador.indonesia.tap
import co.id.dravador.indonesia.ui.firstpage.FirstPageActivity
import co.id.dravador.indonesia.ui.home.HomeActivity
import co.id.dravador.indonesia.ui.login.LoginActivity
import co.id.dravador.indonesia.ui.register.RegisterActivity
import co.id.dravador.indonesia.ui.register.fragments.bike_information.RegisterBikeInfo
import co.id.dravador.indonesia.ui.register.fragments.bike_register.RegisterBike
import co.id.dravador.indonesia.ui.register.fragments.complete.RegisterComplete
import co.id.dravador.indonesia.ui.register.fragments.phone.RegisterPhone
import co.id.dravador.indonesia.ui.register.fragments.phone_validate.RegisterPhoneValidate
import co.id.dravador.indonesia.ui.register.fragments.user_detail.RegisterUserDetail
import co.id.dravador.indonesia.ui.register.fragments.user_photo.RegisterUserPhoto
import co.id.dravador.indonesia.utils.preferences.PreferenceStore
import com.facebook.login.LoginManager
import com.github.dhaval2404.imagepicker.ImagePicker
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.PhoneAuthProvider
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import java.io.File
import java.util.concurrent.TimeUnit
import me.dm7.barcodescanner.zxing.ZXingScannerView
import org.json.JSONObject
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
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** J06: the registration wizard, on the email route from the first page and the Facebook route from log-in. */
@RunWith(RobolectricTestRunner::class)
class RegisterTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Built on the application context, so it reads the store the screens write, for example after
     * the preferences are cleared.
     */
    private val preferences = PreferenceStore(app)

    @Before fun startBackend() { BackendServer.start() }
    @After fun reset() {
        BackendServer.stop(); PhoneAuthProvider.testSmsCode = null; ImagePicker.testFile = null; LoginManager.testUser = null
        FirebaseAuth.getInstance().signOut()
    }

    /**
     * The !! fails the test at once if the container holds no step.
     */
    private fun RegisterActivity.step(): Fragment = supportFragmentManager.findFragmentById(R.id.frame_container)!!
    private fun <T : View> Fragment.view(id: Int): T = requireView().findViewById(id)
    private fun Fragment.type(id: Int, text: String) = view<EditText>(id).setText(text)
    /**
     * setSelection without animation, then one idleUntil pass so that work queued by the selection
     * runs before the next action.
     */
    private fun Fragment.choose(id: Int, position: Int) { view<Spinner>(id).setSelection(position, false); idleUntil { true } }
    /** Taps [id] on the current step and waits for the step of type [next]. */
    private inline fun <reified F : Fragment> RegisterActivity.next(id: Int = R.id.btn_next): F {
        tap(step().view(id))
        // The reified type F is what makes this runtime is-check possible; the wait ends only once
        // the step has switched.
        idleUntil { step() is F }
        return step() as F
    }
    /**
     * Reads tv_message from the last dialog shown in the manager that holds the steps.
     */
    private fun Fragment.shownMessage() = dialogIn(parentFragmentManager).requireView().findViewById<TextView>(R.id.tv_message).text.toString()
    /** Taps the OK of the dialog the step shows last. */
    private fun Fragment.confirm() = tap(dialogIn(parentFragmentManager).requireView().findViewById(R.id.btn_submit))

    private fun openFromFirstPage(): RegisterActivity {
        val firstPage = launch(FirstPageActivity::class.java)
        tap(firstPage.findViewById(R.id.btn_signup_phone))
        return launch(RegisterActivity::class.java, startedBy(firstPage))
    }

    /** The phone number step, up to the code step once the SMS is sent. */
    private fun RegisterActivity.enterPhone(phone: String): RegisterPhoneValidate {
        // The code is staged before the number is submitted, because the wizard requests the SMS
        // as soon as the code step opens.
        PhoneAuthProvider.testSmsCode = "246810"
        step().type(R.id.edt_phone_number, phone)
        val validate = next<RegisterPhoneValidate>()
        // The code step counts as ready once it shows the requesting_otp text.
        idleUntil { validate.view<TextView>(R.id.tv_error_message).text == app.getString(R.string.requesting_otp) }
        return validate
    }

    /**
     * Puts one character into each of the six boxes, so the code must be at least six characters
     * long or indexing throws.
     */
    private fun RegisterPhoneValidate.typeCode(code: String) =
        listOf(R.id.edt_validate_1, R.id.edt_validate_2, R.id.edt_validate_3, R.id.edt_validate_4, R.id.edt_validate_5, R.id.edt_validate_6)
            .forEachIndexed { i, id -> type(id, code[i].toString()) }

    /** The phone number and the SMS code steps, up to the bike question. */
    private fun RegisterActivity.verifyPhone(phone: String): RegisterBikeInfo {
        enterPhone(phone).typeCode("246810")
        return next()
    }

    /** The personal details of a rider born 1990, living in the first domicile, employed, with the lowest income. */
    private fun RegisterUserDetail.fillIn(name: String) {
        type(R.id.edt_fname, name)
        // With these positions, the registration test later expects the server to hold the
        // birthdate 1990-04-15.
        choose(R.id.spinner_day, 15); choose(R.id.spinner_month, 4)
        // Finds the adapter position of "1990"; first throws if that year is not listed.
        choose(R.id.spinner_year, view<Spinner>(R.id.spinner_year).adapter.let { years -> (0 until years.count).first { years.getItem(it) == "1990" } })
        // The domicile spinner fills asynchronously, so a count above one means it holds more than
        // the first entry.
        idleUntil { view<Spinner>(R.id.spinner_address).count > 1 }
        // Position 1 is picked on each spinner because position 0 is the entry the save treats as
        // unselected, as the domicile test shows.
        choose(R.id.spinner_address, 1); choose(R.id.spinner_occupation, 1); choose(R.id.spinner_income, 1)
    }

    /** Reference data the wizard fetched into Room on open, which the bike and details steps list. */
    private fun awaitReferenceData() {
        // A separate Room instance is opened only for polling and is closed once all tables are
        // filled.
        val db = DatabaseModule().provideDatabase(app)
        // Every one of the five tables must hold at least one row before the wait ends.
        idleUntil { listOf("province_data", "province_user_data", "area_data", "motor_data", "motor_model").all { table ->
            db.openHelper.readableDatabase.query("SELECT COUNT(*) FROM $table").use { it.moveToFirst(); it.getInt(0) > 0 } } }
        db.close()
    }

    /** A CODE_39 barcode of [text], as the camera would see it on the frame. */
    private fun barcode(text: String): Bitmap {
        // Encodes the text as a 600 by 120 bit matrix, which is then copied pixel by pixel into a
        // black-and-white bitmap.
        val matrix = MultiFormatWriter().encode(text, BarcodeFormat.CODE_39, 600, 120)
        return Bitmap.createBitmap(matrix.width, matrix.height, Bitmap.Config.ARGB_8888).apply {
            for (x in 0 until width) for (y in 0 until height) setPixel(x, y, if (matrix[x, y]) Color.BLACK else Color.WHITE)
        }
    }

    @Test
    fun anEmptyPhoneNumberIsRefusedOnTheSpotAndATakenOneWithTheServersMessage() {
        // The test expects 081234567, typed below, to be reported as already taken for this
        // account.
        BackendServer.addUser("rider@example.com", "secret1", phone = "81234567")
        val register = openFromFirstPage()
        val phone = register.step()
        val desc = phone.view<TextView>(R.id.tv_desc)
        tap(phone.view(R.id.btn_next))
        // Nothing was sent: no answer from the server replaces the message.
        Thread.sleep(500); idleUntil { true }
        // The empty-number prompt is still shown, which means no request went out.
        assertEquals(app.getString(R.string.please_input_phone_number), desc.text.toString())

        phone.type(R.id.edt_phone_number, "081234567")
        tap(phone.view(R.id.btn_next))
        idleUntil { desc.text == "Phone number is already registered, please log in" }
        // A taken number keeps the wizard on the phone step.
        assertTrue(register.step() === phone)
        tap(phone.view(R.id.btn_back))
        // Back on the first step finishes the whole activity.
        assertTrue(register.isFinishing)
    }

    @Test
    fun eachStepHoldsTheUserBackUntilItsInputIsCompleteAndBackFromTheBikeQuestionSkipsTheCode() {
        val register = openFromFirstPage()
        val validate = register.enterPhone("087654321")
        validate.typeCode("135790")
        tap(validate.view(R.id.btn_next))
        // A wrong code shows the server's message and keeps the wizard on the code step.
        idleUntil { validate.view<TextView>(R.id.tv_error_message).text == "The SMS code is not the one sent." }
        assertTrue(register.step() === validate)
        validate.typeCode("246810")
        var bikeInfo = register.next<RegisterBikeInfo>()
        tap(bikeInfo.view(R.id.btn_back))
        // Back from the bike question returns to the phone step, not to the code step.
        idleUntil { register.step() is RegisterPhone }

        bikeInfo = register.verifyPhone("087654321")
        awaitReferenceData()
        tap(bikeInfo.view(R.id.btn_next))
        // Neither bike option is chosen yet, so next only shows a toast.
        assertEquals(app.getString(R.string.please_choose_one_option_above), ShadowToast.getTextOfLatestToast())
        tap(bikeInfo.view(R.id.ll_already_own))
        val bike = register.next<RegisterBike>()
        val rows = bike.view<RecyclerView>(R.id.rv_register_bike)
        idleUntil { rows.adapter?.itemCount == 1 }
        // Tries an empty frame number, then one shorter than the accepted 17-character numbers;
        // each raises its own dialog, which is confirmed before the next try.
        for ((frame, message) in listOf("" to R.string.frm_number_cant_empty, "MH4EX250AAK000" to R.string.minimum_input_18_char)) {
            row(rows, 0).findViewById<EditText>(R.id.edt_frm_number).setText(frame)
            tap(bike.view(R.id.btn_next))
            assertEquals(app.getString(message), bike.shownMessage())
            bike.confirm()
        }
        tap(bike.view(R.id.btn_back))
        // Back from the bike list returns to the same bike question fragment.
        idleUntil { register.step() === bikeInfo }

        tap(bikeInfo.view(R.id.ll_plan_to))
        val photo = register.next<RegisterUserPhoto>()
        tap(photo.view(R.id.btn_next))
        assertEquals(app.getString(R.string.please_select_photo), ShadowToast.getTextOfLatestToast())
        // btn_skip passes the photo step without a picture.
        val details = register.next<RegisterUserDetail>(R.id.btn_skip)
        tap(details.view(R.id.btn_next))
        // The details step reports missing input through an AlertDialog instead of a step dialog.
        assertEquals(app.getString(R.string.first_name_cant_be_empty), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
        details.fillIn("Rina")
        details.type(R.id.edt_email, "rina@example.com")
        details.type(R.id.edt_password, "secret2")
        details.type(R.id.edt_confirm_password, "secret3")
        tap(details.view(R.id.btn_next))
        assertEquals(app.getString(R.string.password_isnt_the_same), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
        // A mismatched password confirmation keeps the wizard on the details step.
        assertTrue(register.step() === details)
    }

    @Test
    fun nextWithoutACodeLeavesTheCountdownRunningSoANewCodeCanBeAskedForAfterAMinute() {
        val validate = openFromFirstPage().enterPhone("087654321")
        tap(validate.view(R.id.btn_next))
        // Runs the main looper's clock forward a full minute so the countdown can finish.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS)
        assertTrue(validate.view<View>(R.id.ll_request_code).isClickable)
    }

    @Test
    fun removingTheMiddleBikeLeavesEachRowShowingItsOwnFrameNumber() {
        val register = openFromFirstPage()
        val bikeInfo = register.verifyPhone("087654321")
        awaitReferenceData()
        tap(bikeInfo.view(R.id.ll_already_own))
        val bike = register.next<RegisterBike>()
        val rows = bike.view<RecyclerView>(R.id.rv_register_bike)
        idleUntil { rows.adapter?.itemCount == 1 }
        // Tapping add on row 0 twice leaves three rows.
        repeat(2) { tap(row(rows, 0).findViewById(R.id.ll_add_remove)) }
        val frames = listOf("MH4EX250AAK000111", "MH4EX250AAK000222", "MH4EX250AAK000333")
        frames.forEachIndexed { i, frame -> row(rows, i).findViewById<EditText>(R.id.edt_frm_number).setText(frame) }
        // Removes the middle row; the remaining rows must keep the first and third frame numbers.
        tap(row(rows, 1).findViewById(R.id.ll_add_remove))
        assertEquals(listOf(frames[0], frames[2]), (0..1).map { row(rows, it).findViewById<EditText>(R.id.edt_frm_number).text.toString() })
    }

    @Test
    fun theEmailRouteRegistersRiderBikeAndPhotoEndsOnTheCompletionScreenAndTheRiderCanLogIn() {
        val frame = "MH4EX250AAK000222"
        val register = openFromFirstPage()
        val bikeInfo = register.verifyPhone("087654321")
        awaitReferenceData()
        tap(bikeInfo.view(R.id.ll_already_own))
        // The server check below also expects news_notification "1".
        tap(bikeInfo.view(R.id.ll_subscribe))
        val bike = register.next<RegisterBike>()
        val rows = bike.view<RecyclerView>(R.id.rv_register_bike)
        idleUntil { rows.adapter?.itemCount == 1 }

        // The frame number is read off the frame with the camera.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        // Scanning opens a dialog whose camera frame holds the scanner view.
        tap(row(rows, 0).findViewById(R.id.btn_barcode_scan))
        val scanner = dialogIn(bike.parentFragmentManager).requireView().findViewById<FrameLayout>(R.id.frame_layout_camera)
        val picture = barcode(frame)
        // The generated barcode is passed to the scanner view's scan, and at least one scanner
        // child must decode it.
        assertTrue((0 until scanner.childCount).map { scanner.getChildAt(it) }.filterIsInstance<ZXingScannerView>().any { it.scan(picture) })
        idleUntil { row(rows, 0).findViewById<EditText>(R.id.edt_frm_number).text.toString() == frame }
        tap(bike.view(R.id.btn_next))
        bike.confirm()
        // The bike step shows two dialogs in turn, and each must be confirmed before the photo
        // step appears.
        bike.confirm()
        idleUntil { register.step() is RegisterUserPhoto }

        val photo = register.step()
        // The picker hook returns this 64-byte file once the photo area is tapped.
        ImagePicker.testFile = File(app.cacheDir, "me.jpg").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        tap(photo.view(R.id.ll_photo))
        val details = register.next<RegisterUserDetail>()
        details.fillIn("Rina")
        details.type(R.id.edt_email, "rina@example.com")
        details.type(R.id.edt_password, "secret2")
        details.type(R.id.edt_confirm_password, "secret2")
        tap(details.view(R.id.btn_next))
        details.confirm()
        idleUntil { register.step() is RegisterComplete }
        assertTrue(preferences.isUserLoggedIn())
        val token = preferences.getAccessToken()
        // The JSON body starts after the first space in serverGet's text.
        val profile = JSONObject(serverGet("profile", token).substringAfter(' ')).getJSONObject("data")
        // The email route stores utid "1"; the Facebook route below stores "0".
        assertEquals(listOf("Rina", "rina@example.com", "1990-04-15", "087654321", "1", "1"),
            listOf("fname", "email", "birthdate", "phone", "utid", "news_notification").map { profile.getString(it) })
        assertTrue(profile.getString("photo").endsWith(".jpg"))
        assertTrue(serverGet("profile/motors", token).contains("\"frm_num\":\"$frame\""))

        tap(register.step().view(R.id.btn_submit))
        assertEquals(HomeActivity::class.java.name, startedBy(register).component!!.className)
        assertTrue(register.isFinishing)

        // Clearing the preferences logs the rider out, so the login below is a fresh login.
        preferences.clearAll()
        val login = launch(LoginActivity::class.java)
        login.findViewById<EditText>(R.id.edt_email).setText("rina@example.com")
        login.findViewById<EditText>(R.id.edt_password).setText("secret2")
        tap(login.findViewById(R.id.btn_signup_phone))
        // Waits until the login screen has started an activity before checking that it is
        // HomeActivity.
        idleUntil { shadowOf(login).peekNextStartedActivity() != null }
        assertEquals(HomeActivity::class.java.name, startedBy(login).component!!.className)
    }

    @Test
    fun theFacebookRouteFromLogInSkipsEmailAndPasswordAndEndsAtHome() {
        // The staged Facebook user makes the login screen start registration instead of logging
        // in.
        LoginManager.testUser = JSONObject("""{"id":"3003","name":"Dewi","email":"dewi@example.com"}""")
        val login = launch(LoginActivity::class.java)
        tap(login.findViewById(R.id.ll_login_facebook))
        idleUntil { shadowOf(login).peekNextStartedActivity() != null }
        val register = launch(RegisterActivity::class.java, startedBy(login))
        val bikeInfo = register.verifyPhone("081299990000")
        awaitReferenceData()
        tap(bikeInfo.view(R.id.ll_plan_to))
        register.next<RegisterUserPhoto>()
        val details = register.next<RegisterUserDetail>(R.id.btn_skip)
        // On the Facebook route the email and password section stays hidden.
        assertFalse(details.view<View>(R.id.ll_signup_email).isShown)
        details.fillIn("Dewi")
        tap(details.view(R.id.btn_next))
        details.confirm()
        idleUntil { shadowOf(register).peekNextStartedActivity() != null }
        assertEquals(HomeActivity::class.java.name, startedBy(register).component!!.className)
        // The social login is saved as the Facebook login type.
        assertEquals("android_social_facebook", preferences.getLoginType())
        val profile = JSONObject(serverGet("profile", preferences.getAccessToken()).substringAfter(' ')).getJSONObject("data")
        // The profile keeps the Facebook id as social_media_id.
        assertEquals(listOf("Dewi", "3003", "0"), listOf("fname", "social_media_id", "utid").map { profile.getString(it) })
    }
}
