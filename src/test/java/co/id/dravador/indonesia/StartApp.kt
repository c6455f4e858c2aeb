package co.id.dravador.indonesia

import android.graphics.Bitmap
import android.graphics.Canvas
import backend.BackendServer
import co.id.dravador.indonesia.ui.splash.SplashActivity
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * The start (kept out of the normal test run; `mvn -q test -Dtest=StartApp`): the backend stand-in on
 * loopback, then the app from its launcher through the real App, as far as the splash hands over.
 * Prints the screen reached and its texts, and draws it into target/start-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Before fun startBackend() { println("backend stand-in at " + BackendServer.start()) }
    @After fun stopBackend() { BackendServer.stop() }

    @Test
    fun start() {
        val splash = launch(SplashActivity::class.java)
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS)
        val intent = startedBy(splash)
        val screen = launch(Class.forName(intent.component!!.className).asSubclass(android.app.Activity::class.java), intent)
        ShadowLooper.idleMainLooper()
        println("screen: " + screen.javaClass.simpleName)
        visibleTexts(screen).forEach { println("  " + it) }

        val root = screen.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val png = File("target/start-screen.png")
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("picture: " + png.absolutePath)
    }
}
