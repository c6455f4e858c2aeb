/*
 * Each test either starts the backend server with a registered user, or starts answerEvery's local
 * server and sets backend.url to its port. It then runs one use-case call through call(), which
 * waits for the ResponseCallback. Results come back as a status-and-text pair. tearDown stops both
 * servers, and hits counts only the requests that reach the local server.
 */
package app.remote.usecase

import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper.getMainLooper
import app.data.model.UserLogin
import app.data.remote.ApiRepository
import app.data.request.RequestLogin
import app.network.api.ApiClient
import app.network.api.ResponseCallback
import backend.BackendServer
import co.id.dravador.indonesia.R
import co.id.dravador.indonesia.utils.AppUtils
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Log-in through RemoteUseCase and ApiRepository against the backend stand-in, and how replies map to the callback. */
@RunWith(RobolectricTestRunner::class)
class RemoteUseCaseTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Work that the use case dispatches to Dispatchers.Main runs only while call() idles the main
     * looper.
     */
    private val useCase = RemoteUseCase(ApiRepository(ApiClient(), AppUtils(context)), Dispatchers.Main)
    private var other: HttpServer? = null
    private var hits = 0

    @After
    fun tearDown() {
        other?.stop(0)
        BackendServer.stop()
    }

    @Test
    fun logInReachesOnSuccessWithTheUsersToken() {
        BackendServer.start()
        BackendServer.addUser("rider@example.com", "secret1")
        val login = call { useCase.postLogin(RequestLogin("device", "rider@example.com", "secret1", "2.0.5", "android"), it) }
        // onSuccess turns the reply data into text with toString, which Gson reads back as
        // UserLogin. A missing token fails the test here.
        val token = Gson().fromJson(login.second, UserLogin::class.java).data!!.token!!
        // Fetching the profile with that token shows that the server accepted it.
        val profile = call { useCase.getProfile(token, it) }
        assertEquals(200, profile.first)
        assertEquals("rider@example.com", JsonParser.parseString(profile.second).asJsonObject["data"].asJsonObject["email"].asString)
    }

    @Test
    fun wrongPasswordReachesOnErrorWithTheServersCodeAndMessage() {
        BackendServer.start()
        BackendServer.addUser("rider@example.com", "secret1")
        val result = call { useCase.postLogin(RequestLogin("device", "rider@example.com", "wrong", "2.0.5", "android"), it) }
        assertEquals(400 to "Wrong password", result)
    }

    @Test
    fun theCodeInAnErrorBodyWinsOverTheHttpStatus() {
        // The reply has status 500 but a body code of 401. The expected pair holds 401, so the
        // body's code and message are what reach onError.
        answerEvery(500, """{"code":401,"message":"Session expired"}""")
        assertEquals(401 to "Session expired", call { useCase.getProfile("token", it) })
    }

    @Test
    fun noConnectivityGives408WithoutARequest() {
        answerEvery(200, """{"code":200,"message":"SUCCESS","data":{}}""")
        // With no active network the result must be 408 with the network_error text, and hits must
        // stay 0, so no request may be sent.
        shadowOf(context.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        val result = call { useCase.postLogin(RequestLogin("device", "rider@example.com", "secret1", "2.0.5", "android"), it) }
        assertEquals(408 to context.getString(R.string.network_error), result)
        assertEquals(0, hits)
    }

    /** A server that gives every request the same reply, in place of the stand-in. */
    private fun answerEvery(status: Int, body: String) {
        // Port 0 lets the system pick a free port, which is read back from address.port.
        other = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { exchange ->
                hits++
                exchange.sendResponseHeaders(status, body.length.toLong())
                exchange.responseBody.use { it.write(body.toByteArray()) }
            }
            start()
            System.setProperty("backend.url", "http://127.0.0.1:${address.port}/")
        }
    }

    /** Runs one use-case call and idles the main looper until its callback comes: (200, data) or (code, message). */
    private fun call(start: (ResponseCallback) -> Unit): Pair<Int, String> {
        var result: Pair<Int, String>? = null
        start(object : ResponseCallback {
            override fun onSuccess(data: Any?) { result = 200 to data.toString() }
            override fun onError(code: Int, message: String) { result = code to message }
        })
        // Each round runs the main looper's queued tasks, then sleeps 5 ms so that other threads
        // can post the reply. After ten seconds, result!! throws and the test fails.
        val end = System.currentTimeMillis() + 10_000
        while (result == null && System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idle()
            Thread.sleep(5)
        }
        return result!!
    }
}
