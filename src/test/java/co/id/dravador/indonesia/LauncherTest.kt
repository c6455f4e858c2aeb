/*
 * Drives the launch screens under Robolectric, with the backend server running for each test. Each
 * next screen is built from the intent the previous one started, as the system would build it.
 * Taps go through tap(), so the debounce is reset between them. signIn stores a token and the
 * logged-in flag before the first page opens.
 */
package co.id.dravador.indonesia

import android.view.View
import android.widget.TextView
import co.id.dravador.indonesia.ui.firstpage.FirstPageActivity
import co.id.dravador.indonesia.ui.login.LoginActivity
import co.id.dravador.indonesia.ui.register.RegisterActivity
import co.id.dravador.indonesia.ui.home.HomeActivity
import co.id.dravador.indonesia.ui.splash.SplashActivity
import backend.BackendServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** J01/J02: the launcher hands over to the first page, and a logged-in user goes on to Home. */
@RunWith(RobolectricTestRunner::class)
class LauncherTest {

    @Before fun startBackend() { BackendServer.start() }
    @After fun stopBackend() { BackendServer.stop() }

    @Test
    fun splashHandsOverToTheFirstPageWithItsChoices() {
        val splash = launch(SplashActivity::class.java)
        // The test lets 1500 ms of main-looper time pass and expects the splash to have started
        // the first page and to be finishing by then.
        ShadowLooper.idleMainLooper(1500, java.util.concurrent.TimeUnit.MILLISECONDS)
        val intent = startedBy(splash)
        assertEquals(FirstPageActivity::class.java.name, intent.component!!.className)
        assertTrue(splash.isFinishing)

        val firstPage = launch(FirstPageActivity::class.java, intent)
        // Without a logged-in user, the first page starts nothing by itself.
        assertEquals(null, shadowOf(firstPage).nextStartedActivity)
        val register = firstPage.findViewById<View>(R.id.btn_signup_phone)
        val login = firstPage.findViewById<View>(R.id.txt_login)
        assertTrue(register.isShown && login.isShown)
        tap(register)
        // nextStartedActivity removes the intent it returns, so the login tap below is read on its
        // own.
        assertEquals(RegisterActivity::class.java.name, startedBy(firstPage).component!!.className)
        tap(login)
        assertEquals(LoginActivity::class.java.name, startedBy(firstPage).component!!.className)
    }

    @Test
    fun backingOutOfTheSplashOpensNoFirstPage() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup()
        splash.get().onBackPressed()
        // The splash is destroyed before the delay runs out, and no screen may be started
        // afterwards.
        splash.pause().stop().destroy()
        ShadowLooper.idleMainLooper(1500, java.util.concurrent.TimeUnit.MILLISECONDS)
        assertEquals(null, shadowOf(splash.get()).nextStartedActivity)
    }

    @Test
    fun aLoggedInUserGoesOnToHome() {
        signIn(points = 120)
        val firstPage = launch(FirstPageActivity::class.java)
        val intent = startedBy(firstPage)
        assertEquals(HomeActivity::class.java.name, intent.component!!.className)
        assertTrue(firstPage.isFinishing)
        val home = launch(HomeActivity::class.java, intent)
        val points = home.findViewById<TextView>(R.id.txt_profile_point)
        // The points are not shown at once, so the text is polled for up to ten seconds while the
        // main looper runs.
        idleUntil { points.text == "120" }
        assertTrue(!home.isFinishing)
    }
}
