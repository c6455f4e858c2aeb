package co.id.dravador.indonesia

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import co.id.dravador.indonesia.injection.DatabaseModule
import co.id.dravador.indonesia.utils.preferences.PreferenceStore
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until [done] holds, while the app's IO work finishes on its own threads. */
fun idleUntil(timeoutMs: Long = 10_000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        check(System.currentTimeMillis() < end) { "timed out waiting" }
        Thread.sleep(20)
    }
}

private var application: android.app.Application? = null

/** Starts the screen [intent] names, as the system would after a startActivity. A test's first screen finds no Snackbar
 * of an earlier test waiting to leave: those tests' screens are never destroyed, which would let their Snackbars go. */
fun <A : Activity> launch(type: Class<A>, intent: Intent? = null): A {
    if (org.robolectric.RuntimeEnvironment.getApplication() !== application) {
        application = org.robolectric.RuntimeEnvironment.getApplication()
        Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager")
            .apply { isAccessible = true }.set(null, null)
    }
    return Robolectric.buildActivity(type, intent).setup().get()
}

/** The intent [from] started last, which the next screen is built from. */
fun startedBy(from: Activity): Intent = shadowOf(from).nextStartedActivity
    ?: error("${from.javaClass.simpleName} started nothing")

/** Texts of the shown TextViews (buttons included) of the screen, top to bottom. */
fun visibleTexts(activity: Activity): List<String> {
    val texts = mutableListOf<String>()
    fun walk(v: View) {
        if (!v.isShown) return
        if (v is TextView && v.text.isNotBlank()) texts += v.text.toString()
        if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
    }
    walk(activity.window.decorView)
    return texts
}

/** A user's tap: ButterKnife's debounce lets the next one through once the main looper has run. */
fun tap(view: View) {
    check(view.isShown) { "${view.javaClass.simpleName} is not shown" }
    view.performClick()
    shadowOf(Looper.getMainLooper()).idle()
}

/** The backend stand-in's answer to a GET of [path] sent with [token]: "<HTTP status> <body>". */
fun serverGet(path: String, token: String): String =
    (java.net.URL(System.getProperty("backend.url") + path).openConnection() as java.net.HttpURLConnection).run {
        setRequestProperty("Authorization", token)
        "$responseCode " + (if (responseCode < 400) inputStream else errorStream).reader().readText()
    }

/** The row of [list] that shows [text], once the list is laid out as a frame would lay it out. */
fun rowOf(list: androidx.recyclerview.widget.RecyclerView, text: String): View {
    list.measure(0, 0)
    list.layout(0, 0, 1080, 1920)
    return (0 until list.childCount).map(list::getChildAt).firstOrNull { row ->
        ArrayList<View>().also { row.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty()
    } ?: error("no row shows $text")
}

/** Lets the clock run until [text] (a Snackbar's, say) has left [activity], as a user reads it and goes on; a Snackbar
 * shown meanwhile would wait behind it. */
fun idleUntilGone(activity: Activity, text: String) = idleUntil {
    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
    text !in visibleTexts(activity)
}

/** A registered rider, logged in on the phone as the log-in screen leaves one; returns the token. */
fun signIn(email: String = "rider@example.com", phone: String = "", points: Long = 0): String =
    backend.BackendServer.addUser(email, "secret1", phone, points = points).also { token ->
        PreferenceStore(org.robolectric.RuntimeEnvironment.getApplication()).run { saveAccessToken(token); setUserLoggedIn(true) }
    }

/** Waits until the app's database on the phone answers [query] with [value]. */
fun idleUntilSaved(activity: Activity, query: String, value: String) {
    val db = DatabaseModule().provideDatabase(activity.application)
    idleUntil { db.openHelper.readableDatabase.query(query).use { it.moveToFirst() && it.getString(0) == value } }
    db.close()
}

/** The screen the system makes again from [activity]'s saved state, as after the phone is turned. */
fun <A : Activity> turned(activity: A): A {
    val state = android.os.Bundle()
    androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(activity, state)
    return Robolectric.buildActivity(activity.javaClass, activity.intent).setup(state).get().also {
        shadowOf(Looper.getMainLooper()).idle()
    }
}
