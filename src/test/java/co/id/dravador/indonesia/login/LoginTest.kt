/*
 * Runs the first page's login journeys against the local backend: email and password, Facebook
 * through a LoginManager whose testUser is set per test, and the forgot-password form. openLogin
 * enters the login screen the way a user does, logIn fills in and submits the form, and next waits
 * for the following activity. Outcomes are checked through the started intent, PreferenceStore,
 * the local database file and the visible texts. LoginManager.testUser is reset after each test
 * along with the backend.
 */
package co.id.dravador.indonesia.login

import android.app.Activity
import android.database.sqlite.SQLiteDatabase
import android.widget.EditText
import co.id.dravador.indonesia.R
import co.id.dravador.indonesia.idleUntil
import co.id.dravador.indonesia.idleUntilGone
import co.id.dravador.indonesia.launch
import co.id.dravador.indonesia.startedBy
import co.id.dravador.indonesia.tap
import co.id.dravador.indonesia.ui.firstpage.FirstPageActivity
import co.id.dravador.indonesia.ui.forgotpassword.ForgotPasswordActivity
import co.id.dravador.indonesia.ui.home.HomeActivity
import co.id.dravador.indonesia.ui.login.LoginActivity
import co.id.dravador.indonesia.ui.register.RegisterActivity
import co.id.dravador.indonesia.utils.preferences.PreferenceStore
import co.id.dravador.indonesia.visibleTexts
import backend.BackendServer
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** J03–J05: log in with email or Facebook, and reset a forgotten password, from the first page. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {
    private val app = RuntimeEnvironment.getApplication()
    private val preferences = PreferenceStore(app)

    @Before fun startBackend() { BackendServer.start() }
    @After fun reset() { BackendServer.stop(); LoginManager.testUser = null }

    /**
     * Launches the first page and follows the activity that its login link starts.
     */
    private fun openLogin(): LoginActivity {
        val firstPage = launch(FirstPageActivity::class.java)
        tap(firstPage.findViewById(R.id.txt_login))
        return launch(LoginActivity::class.java, startedBy(firstPage))
    }

    private fun logIn(email: String, password: String): LoginActivity = openLogin().apply {
        findViewById<EditText>(R.id.edt_email).setText(email)
        findViewById<EditText>(R.id.edt_password).setText(password)
        tap(findViewById(R.id.btn_signup_phone))
    }

    /**
     * The next activity starts only after the server's reply is handled, so this polls for it
     * before startedBy reads it.
     */
    private fun next(from: Activity) = run {
        idleUntil { shadowOf(from).peekNextStartedActivity() != null }
        startedBy(from)
    }

    @Test
    fun aRegisteredUserLogsInAndGoesHome() {
        BackendServer.addUser("rider@example.com", "secret1")
        val login = logIn("rider@example.com", "secret1")
        assertEquals(HomeActivity::class.java.name, next(login).component!!.className)
        assertTrue(login.isFinishing && preferences.isUserLoggedIn())
        val token = preferences.getAccessToken()
        // The stored token must differ from "token", the value a logged-out store holds.
        assertTrue(token != "token")
        // The user is saved in the background, into the table that Room creates on first use.
        val saved = "SELECT token, email FROM user_login_data"
        // The database is opened read-only with raw SQLite rather than through Room. runCatching
        // turns a missing file or table into false, so the poll keeps waiting until the background
        // write lands.
        idleUntil {
            runCatching {
                SQLiteDatabase.openDatabase(app.getDatabasePath("kawasaki_db").path, null, SQLiteDatabase.OPEN_READONLY)
                    .use { db -> db.rawQuery(saved, null).use { it.moveToFirst() && it.getString(0) == token && it.getString(1) == "rider@example.com" } }
            }.getOrDefault(false)
        }
    }

    @Test
    fun aWrongPasswordShowsTheServersMessageAndStays() {
        BackendServer.addUser("rider@example.com", "secret1")
        val login = logIn("rider@example.com", "wrong")
        // The message shown is the server's own text, searched among the visible texts.
        idleUntil { "Wrong password" in visibleTexts(login) }
        // nextStartedActivity is null when nothing was started, so the user stays on the login
        // screen.
        assertEquals(null, shadowOf(login).nextStartedActivity)
        assertFalse(login.isFinishing || preferences.isUserLoggedIn())
    }

    @Test
    fun facebookLogInKnownToTheServerGoesHomeAndAnUnknownOneOpensTheFacebookRegistration() {
        // The user is registered with the Facebook id that the fake login reports below, and with
        // an empty password.
        BackendServer.addUser("fb@example.com", "", facebookId = "1001")
        LoginManager.testUser = JSONObject("""{"id":"1001","name":"Budi","email":"fb@example.com"}""")
        val login = openLogin()
        tap(login.findViewById(R.id.ll_login_facebook))
        assertEquals(HomeActivity::class.java.name, next(login).component!!.className)
        assertTrue(preferences.isUserLoggedIn())
        // The session is recorded with the Facebook login type.
        assertEquals("android_social_facebook", preferences.getLoginType())

        // Clearing preferences returns the app to logged out before the second, unknown identity
        // is tried.
        preferences.clearAll()
        LoginManager.testUser = JSONObject("""{"id":"2002","name":"Sari","email":"sari@example.com"}""")
        val stranger = openLogin()
        tap(stranger.findViewById(R.id.ll_login_facebook))
        val register = next(stranger)
        assertEquals(RegisterActivity::class.java.name, register.component!!.className)
        // The register_type extra tells the registration screen to run its Facebook flow.
        assertEquals("extras_register_type_facebook", register.getStringExtra("register_type"))
        // The registration sends this token for the Facebook identity.
        assertEquals("fb-token-2002", preferences.getFacebookToken())
        // An unknown identity leaves the app logged out.
        assertFalse(preferences.isUserLoggedIn())
    }

    @Test
    fun forgotPasswordForAKnownEmailShowsTheSuccessAndClearsTheFieldAnUnknownOneKeepsIt() {
        BackendServer.addUser("rider@example.com", "secret1")
        val login = openLogin()
        tap(login.findViewById(R.id.ll_forgot_password))
        val forgot = launch(ForgotPasswordActivity::class.java, startedBy(login))
        val email = forgot.findViewById<EditText>(R.id.edt_email)
        email.setText("nobody@example.com")
        tap(forgot.findViewById(R.id.btn_next))
        // The unknown email produces the server's error text naming that address.
        idleUntil { "Email nobody@example.com is not registered" in visibleTexts(forgot) }
        // The field keeps the rejected address.
        assertEquals("nobody@example.com", email.text.toString())
        // Waiting for the error to disappear ensures that the next message is seen on its own.
        idleUntilGone(forgot, "Email nobody@example.com is not registered")

        email.setText("rider@example.com")
        tap(forgot.findViewById(R.id.btn_next))
        idleUntil { "A link to reset your password has been sent to rider@example.com" in visibleTexts(forgot) }
        // A successful request empties the field.
        assertEquals("", email.text.toString())
    }
}
