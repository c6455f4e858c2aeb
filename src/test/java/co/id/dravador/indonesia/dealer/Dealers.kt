package co.id.dravador.indonesia.dealer

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import co.id.dravador.indonesia.R
import co.id.dravador.indonesia.signIn
import co.id.dravador.indonesia.idleUntil
import co.id.dravador.indonesia.launch
import co.id.dravador.indonesia.ui.home.HomeActivity
import com.google.android.gms.location.LocationServices
import java.net.HttpURLConnection
import java.net.URL
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The device stands at [lat]/[lng] with its location on and the app allowed to read it. */
fun standAt(lat: Double, lng: Double) {
    val app = RuntimeEnvironment.getApplication()
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
    LocationServices.getFusedLocationProviderClient(app)
        .setMockLocation(Location("test").apply { latitude = lat; longitude = lng })
}

/** A registered rider with [points], logged in, on Home once it has loaded the profile; returns Home and the token. */
fun signInAtHome(email: String = "rider@example.com", points: Long = 0): Pair<HomeActivity, String> {
    val token = signIn(email, phone = "81234567", points = points)
    val home = launch(HomeActivity::class.java)
    idleUntil { home.findViewById<TextView>(R.id.txt_profile_point).text == "$points" }
    return home to token
}

/** What the app's own screens would send: [body] as JSON to the backend's [path] (GET when null), with the
 * user's token; returns the answer. */
fun api(path: String, token: String, body: String? = ""): String {
    val http = URL(System.getProperty("backend.url") + path).openConnection() as HttpURLConnection
    http.setRequestProperty("Authorization", token)
    if (body != null) {
        http.doOutput = true
        http.setRequestProperty("Content-Type", "application/json")
        http.outputStream.use { it.write(body.toByteArray()) }
    }
    check(http.responseCode == 200) { "$path: ${http.responseCode}" }
    return http.inputStream.reader().readText()
}

/** The text of view [id] in each row of [list], top to bottom, as the list would bind them. */
@Suppress("UNCHECKED_CAST")
fun rows(list: RecyclerView, id: Int): List<String> = (0 until list.adapter!!.itemCount).map { i ->
    val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
    val holder = adapter.createViewHolder(list, adapter.getItemViewType(i)).also { adapter.bindViewHolder(it, i) }
    holder.itemView.findViewById<TextView>(id).text.toString()
}

/** Row [position] of [list] as shown, once scrolled to. */
fun row(list: RecyclerView, position: Int): View {
    list.scrollToPosition(position)
    idleUntil { list.findViewHolderForAdapterPosition(position) != null }
    return list.findViewHolderForAdapterPosition(position)!!.itemView
}

/** The dialog [fm] shows last. */
fun dialogIn(fm: FragmentManager): DialogFragment = fm.fragments.filterIsInstance<DialogFragment>().last()
