/*
 * Holds helpers used across screens for view visibility, colors and drawables through
 * ContextCompat, starting activities and URLs, inflating rows, and converting between text, dates
 * and weekdays in the default locale. Each extension has a plain twin, so Java code can pass the
 * receiver as the first argument.
 */
package co.id.dravador.indonesia.utils.extensions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import org.threeten.bp.DayOfWeek
import org.threeten.bp.temporal.WeekFields
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

fun View.makeVisible() { visibility = View.VISIBLE }
fun View.makeInvisible() { visibility = View.INVISIBLE }
fun View.makeGone() { visibility = View.GONE }
/**
 * The JvmName is required because the extension and this twin would both compile to a static
 * makeVisible(View).
 */
@JvmName("makeVisibleOf") fun makeVisible(view: View) = view.makeVisible()
@JvmName("makeInvisibleOf") fun makeInvisible(view: View) = view.makeInvisible()
@JvmName("makeGoneOf") fun makeGone(view: View) = view.makeGone()

fun Context.getColorCompat(@ColorRes id: Int): Int = ContextCompat.getColor(this, id)
@JvmName("getColorCompatOf") fun getColorCompat(context: Context, @ColorRes id: Int): Int = context.getColorCompat(id)
fun Context.getDrawableCompat(@DrawableRes id: Int): Drawable? = ContextCompat.getDrawable(this, id)
@JvmName("getDrawableCompatOf") fun getDrawableCompat(context: Context, @DrawableRes id: Int): Drawable? = context.getDrawableCompat(id)

inline fun <reified T : Activity> Context.start() = startActivity(Intent(this, T::class.java))

fun Context.openUrl(url: String) = startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
@JvmName("openUrlOf") fun openUrl(context: Context, url: String) = context.openUrl(url)

/**
 * attachToRoot is false, so the view takes the parent's layout params but is left for its owner to
 * add.
 */
fun inflateView(parent: ViewGroup, @LayoutRes id: Int): View =
    LayoutInflater.from(parent.context).inflate(id, parent, false)

/** The seven days of the week, starting from the first day of the default locale's week. */
fun getOrderedWeekdays(): Array<DayOfWeek> {
    val first = WeekFields.of(Locale.getDefault()).firstDayOfWeek
    // DayOfWeek.plus wraps after Sunday. A Monday-first locale gives Monday to Sunday, and a
    // Sunday-first one gives Sunday to Saturday.
    return Array(7) { first.plus(it.toLong()) }
}

/** Null when the text does not match the pattern. */
fun String.toDate(pattern: String): Date? = try {
    // SimpleDateFormat is lenient by default, so this returns null only when the start of the text
    // fails to match, and anything after the match is ignored.
    SimpleDateFormat(pattern, Locale.getDefault()).parse(this)
} catch (e: ParseException) {
    null
}

fun Date.formatDate(pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(this)

/** Day of the week of a "yyyy-MM-dd" date as Calendar numbers it: 1 is Sunday, 7 is Saturday. */
fun String.getDayOfWeekIndex(): Int {
    val calendar = Calendar.getInstance()
    // Throws NullPointerException when the text is not yyyy-MM-dd.
    calendar.time = toDate("yyyy-MM-dd")!!
    return calendar.get(Calendar.DAY_OF_WEEK)
}
