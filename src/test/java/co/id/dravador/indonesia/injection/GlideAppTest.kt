package co.id.dravador.indonesia.injection

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The screens load their images through GlideApp, which needs Glide to hand out GlideRequests. */
@RunWith(RobolectricTestRunner::class)
class GlideAppTest {

    @Test
    fun glideAppBuildsTheAppsOwnRequests() {
        val request = GlideApp.with(RuntimeEnvironment.getApplication())
            .loadString("https://backend.example/a.png").placeholder(1)
        assertTrue(request is GlideRequest<*>)
    }
}
