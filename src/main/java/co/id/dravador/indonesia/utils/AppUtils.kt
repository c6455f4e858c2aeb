/*
 * Helper bound to one Context that the app's screens call for small jobs: picker lists for sign-up
 * forms, date, phone-number and rupiah formatting, age checks, durations, and intents for the Play
 * Store, WhatsApp, the dialer and the calendar. Most methods are independent, but the age check
 * runs a chain: isUnder17 passes the birth date through formatBirthDate and convertDate, then
 * yearsBetween and toCalendar. The only mutable state is decimalSymbols, which both rupiah
 * formatters overwrite on every call before using it. Background scheduling, Glide options and
 * Firebase Analytics logging are thin wrappers over those libraries.
 */
package co.id.dravador.indonesia.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.location.LocationManager
import android.net.Uri
import android.provider.CalendarContract
import android.text.SpannableString
import android.text.style.StrikethroughSpan
import android.util.TypedValue
import android.view.inputmethod.InputMethodManager

import androidx.core.os.bundleOf
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager

import co.id.dravador.indonesia.R

import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber

import app.apparel.model.MotorBasicData
import app.logging.AppLogger

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

import kotlin.math.roundToInt

class AppUtils (private val context: Context) {

    /**
     * Groups digits by thousands and allows up to two fraction digits, which never appear for the
     * Long inputs passed in here.
     */
    private val decimalPattern = "#,###,###,###.##"
    /**
     * Rebuilt from scratch in each rupiah method; no value carries over from one call to the next.
     */
    private var decimalSymbols: DecimalFormatSymbols? = null

    /**
     * Index 0 is a localized prompt, so each month name sits at the index equal to its month
     * number (Jan at 1, Dec at 12).
     */
    fun getMonths(): ArrayList<String>{
        val items = ArrayList<String>()
        items.add(context.getString(R.string.month))
        items.add("Jan")
        items.add("Feb")
        items.add("Mar")
        items.add("Apr")
        items.add("May")
        items.add("Jun")
        items.add("Jul")
        items.add("Aug")
        items.add("Sep")
        items.add("Oct")
        items.add("Nov")
        items.add("Dec")
        return items
    }

    /**
     * The prompt at index 0 puts day n at index n; all 31 days are listed whatever the month.
     */
    fun getDays(): ArrayList<String>{
        val days = ArrayList<String>()
        days.add(context.getString(R.string.day))

        for (days_item in 1..31){
            days.add("$days_item")
        }
        return days
    }

    /**
     * Runs from 1961 to the current year minus 16, inclusive. With a current year of Y, the last
     * entry is Y-16.
     */
    fun getYearList(): ArrayList<String>{
        val years = ArrayList<String>()
        years.add(context.getString(R.string.year))
        
        val rangeYears = Calendar.getInstance().get(Calendar.YEAR)-16
        for (year in 1961..rangeYears){
            years.add("$year")
        }
        return years
    }

    fun getOccupations(): List<String> {
        return listOf(context.getString(R.string.please_select_occupation), "Pegawai Swasta", "Pegawai Negeri", "Wirausaha", "Pelajar/Mahasiswa", "Ibu rumah tangga / Tidak bekerja")
    }

    fun getGenders(): List<String> {
        return listOf("Pria", "Wanita")
    }

    fun getIncomeRanges(): List<String> {
        return listOf(context.getString(R.string.please_select_income), "Rp 0 - Rp 3.000.000", "Rp 3.000.000 - Rp 6.000.000", "Rp 6.000.000 - Rp 10.000.000", "Above Rp 10.000.000")
    }

    // Property forms of the lists above, as the screens read them.
    val months @JvmName("monthsProperty") get() = getMonths()
    /**
     * Each read calls the matching method, so every access builds a fresh list.
     */
    val days @JvmName("daysProperty") get() = getDays()
    val yearList @JvmName("yearListProperty") get() = getYearList()
    val occupations @JvmName("occupationsProperty") get() = getOccupations()
    val genders @JvmName("gendersProperty") get() = getGenders()
    val incomeRanges @JvmName("incomeRangesProperty") get() = getIncomeRanges()

    @SuppressLint("SimpleDateFormat")
    fun getCurrentDateTime(dateformat: String): String{
        var currentDatetime = ""
        currentDatetime = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            val current = LocalDateTime.now()
            current.format(DateTimeFormatter.ofPattern(dateformat))
        } else {
            val date = Date()
            val formatter = SimpleDateFormat(dateformat)
            formatter.format(date)
        }
        return currentDatetime
    }

    private fun toCalendar(date: Date): Calendar {
        val cal: Calendar = Calendar.getInstance(Locale.US)
        cal.time = date
        return cal
    }

    /**
     * Counts whole years. The year difference drops by one when d2's month and day fall before
     * d1's. Example: d1 in month 5 on day 20 and d2 sixteen years later in month 5 on day 19 gives
     * 16 - 1 = 15.
     */
    private fun yearsBetween(d1: Date, d2: Date): Int {
        val calendar1 = toCalendar(d1)
        val calendar2 = toCalendar(d2)
        var diff = calendar2.get(Calendar.YEAR) - calendar1.get(Calendar.YEAR)
        if (calendar1.get(Calendar.MONTH) > calendar2.get(Calendar.MONTH) || calendar1.get(
                Calendar.MONTH) == calendar2.get(Calendar.MONTH) && calendar1.get(Calendar.DATE) > calendar2.get(
                Calendar.DATE)) {
            diff--
        }
        return diff
    }

    /**
     * Returns the national number without country code or plus sign. The number is parsed with
     * region ID, its country code is replaced by phone_country, it is formatted as E.164, and the
     * "+<code>" prefix is then removed. A local number with a leading 0 comes back without the 0.
     * The country-code toInt runs outside the try, so a non-numeric code throws
     * NumberFormatException. Parse failures inside the try are logged and return "".
     */
    fun formatPhoneNumber(phone_country: String, phone_number: String): String{
        var formattedPhone = ""
        val prefix = phone_country.replace("+", "")
        val cc: Int = prefix.toInt()
        val util: PhoneNumberUtil = PhoneNumberUtil.getInstance()
        try {
            val phoneNumberObj: Phonenumber.PhoneNumber = util.parse(phone_number, "ID")
            phoneNumberObj.setCountryCode(cc)
            formattedPhone = util.format(phoneNumberObj, PhoneNumberUtil.PhoneNumberFormat.E164)
            formattedPhone = formattedPhone.replace("+$prefix", "")
        } catch (e: java.lang.Exception) {
            AppLogger.log("PHONE AUTH EXCEPTION "+e.localizedMessage)
        }
        AppLogger.log("PHONE AUTH FORMATTED "+formattedPhone)
        return formattedPhone
    }

    /**
     * Removes every '+' in the string, not only a leading one.
     */
    fun stripPlusPrefix(phone_country: String): String{
        return phone_country.replace("+", "")
    }

    /**
     * Same steps as formatPhoneNumber, but it keeps the leading "+<code>". Here toInt is inside
     * the try, so a bad country code yields "" instead of throwing.
     */
    fun toE164(phone_number: String, phone_country: String): String{
        var formattedPhone = ""
        val util: PhoneNumberUtil = PhoneNumberUtil.getInstance()
        try {
            val phoneNumberObj: Phonenumber.PhoneNumber = util.parse(phone_number, "ID")
            phoneNumberObj.setCountryCode(phone_country.replace("+", "").toInt())
            formattedPhone = util.format(phoneNumberObj, PhoneNumberUtil.PhoneNumberFormat.E164)
        } catch (e: java.lang.Exception) {
            AppLogger.log("PHONE AUTH EXCEPTION "+e.localizedMessage)
        }
        return formattedPhone
    }

    /**
     * When byAge is false, returns false without parsing. Otherwise birthDateStr must be "yyyy MM
     * dd" with spaces, and a full age of 16 or less returns true.
     */
    fun isUnder17(byAge: Boolean, birthDateStr: String): Boolean {
        var ageCheck = false
        if (byAge){
            val dob = SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(formatBirthDate(birthDateStr))
            val now = Calendar.getInstance().time
            val years = yearsBetween(dob, now)
            if (years <= 16) {
                ageCheck = true
            }
        }
        return ageCheck
    }

    /**
     * Parses in the default locale and time zone. Unparseable input logs the stack trace and
     * returns 0, the epoch.
     */
    fun parseDateToMillis(givenDateString: String, datePattern: String): Long{
        var timeInMilliseconds: Long = 0
        try {
            val mSDF = SimpleDateFormat(datePattern)
            val mDate: Date = mSDF.parse(givenDateString)
            timeInMilliseconds = mDate.time
        }catch (e: ParseException){
            e.printStackTrace()
        }
        return timeInMilliseconds
    }

    /**
     * Returns a new instance with the same constant values on each call.
     */
    fun getOthersItem(): MotorBasicData{
        return MotorBasicData("9999","","","9999","Others","","","","","")
    }

    /**
     * The body is inserted as-is, so it must already be HTML. The stylesheet href is relative and
     * resolves against whatever base URL the page is loaded with.
     */
    fun wrapHtml(htmlBody: String): String{
        return """
        <!DOCTYPE html>
        <html>
        <head>
        <meta name="viewport" content="user-scalable=0">
        <link rel="stylesheet" type="text/css" href="modified_style.css">
        </head>
        <body>
        <div id="foo">
        $htmlBody
        </div>
        </body>
        </html>
        """
    }

    /**
     * Uses the context passed in, not the field, since a dialog needs one that can show windows.
     * The text is shown as the dialog's message; no title is set.
     */
    fun showAlert(context: Context, title: String){
        val alertDialog = android.app.AlertDialog.Builder(context)
        alertDialog.setMessage(title)
        alertDialog.setPositiveButton(context.getString(R.string.ok),
            DialogInterface.OnClickListener { dialog, which ->
                dialog.dismiss()
            })
        alertDialog.show()
    }

    fun getStringRes(res: Int): String {
        return context.getString(res)
    }

    /**
     * act must not be null, or the !! throws. The TypedArray is recycled once the drawable is read
     * from the theme attribute.
     */
    fun getSelectableBackground(act: Activity?): Drawable? {
        val attrs = intArrayOf(R.attr.selectableItemBackground)
        val ta = act!!.obtainStyledAttributes(attrs)
        val drawableFromTheme = ta.getDrawable(0)
        ta.recycle()
        return drawableFromTheme
    }

    /**
     * The same drawable serves as placeholder and error image. Disk caching keeps both the
     * original and the transformed results.
     */
    fun getGlideOptions(resId: Int): RequestOptions {
        return RequestOptions().fitCenter().placeholder(resId).error(resId)
                .diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH)
    }

    /**
     * Same as getGlideOptions, except the image is requested at 500x500 before fitCenter is
     * applied.
     */
    fun getThumbnailOptions(resId: Int): RequestOptions {
        return RequestOptions().fitCenter().placeholder(resId).error(resId)
                .override(500, 500).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH)
    }

    fun getCrossFadeTransition(): DrawableCrossFadeFactory {
        return DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build()
    }

    /**
     * The resource is looked up by name among this package's drawables, so iconName must match an
     * existing drawable. Scaling runs with filtering off.
     */
    fun loadScaledBitmap(context: Context, iconName: String, width: Int, height: Int): Bitmap {
        val imageId = context.resources.getIdentifier(iconName, "drawable", context.packageName)
        return Bitmap.createScaledBitmap(BitmapFactory.decodeResource(context.resources, imageId), width, height, false)
    }

    /**
     * Tries the market: URI first. If no activity handles it, the exception falls through to the
     * web URL for the same package.
     */
    fun openPlayStore(context: Context) {
        try {
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=${context.packageName}")
                )
            )
        } catch (ignored: Exception) {
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=${context.packageName}")
                )
            )
        }
    }

    /**
     * The fixed number in the check gets a greeting; any other number gets a message with a maps
     * link to the given coordinates. The "%26" keeps "query=" inside the text parameter instead of
     * splitting the outer URL at '&'.
     */
    fun openWhatsAppChat(context: Context, phone_number: String, latitude: String, longitude: String){
        var message = ""
        message = if (phone_number == "+620000000000"){
            "Halo Moto Lovers, ada yang bisa kami bantu?"
        }else{
            "Hai ridemate, lokasi terakhir saya berada di titik :\nhttps://www.google.com/maps/search/?api=1%26query=${latitude},$longitude"
        }

        val pm = context.packageManager
        val uri = "https://api.whatsapp.com/send?phone=$phone_number&text=$message&type=phone_number&app_absent=0"
        val callIntent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone_number"))
        try {
            // Used only as an installed check: a NameNotFoundException means WhatsApp is absent,
            // and the dialer opens with the number instead.
            pm.getPackageInfo("com.whatsapp", 1)
            val sendIntent = Intent(Intent.ACTION_VIEW)
            sendIntent.data = Uri.parse(uri)
            context.startActivity(sendIntent)
        } catch (e: PackageManager.NameNotFoundException) {
            context.startActivity(callIntent)
        }
    }

    /**
     * First run comes after 7 days, then every 7 days. With KEEP, an existing schedule and its
     * countdown stay as they are. With REPLACE, it is cancelled and the 7-day delay restarts. The
     * tag equals the unique name, so hasWorkWithTag can find it.
     */
    fun scheduleRateAppWork(context: Context, forServiceCompletion: Boolean) {
        val work = PeriodicWorkRequestBuilder<RateAppWorker>(7, TimeUnit.DAYS)
                .setInitialDelay(7, TimeUnit.DAYS)
                .addTag("PREF_KEY_RATE_APP")
                .build()
        WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                "PREF_KEY_RATE_APP",
                if (forServiceCompletion) ExistingPeriodicWorkPolicy.KEEP else ExistingPeriodicWorkPolicy.REPLACE,
                work
        )
    }

    /**
     * get() blocks the calling thread until WorkManager answers. Returns true for any work under
     * the tag, whatever its state.
     */
    fun hasWorkWithTag(context: Context, tag: String): Boolean{
        val result = WorkManager.getInstance(context)
                .getWorkInfosByTag(tag)
        val listWorkInfo = result.get()
        return listWorkInfo != null && listWorkInfo.size != 0
    }

    /**
     * Multiplies by the screen density; 16dp at density 2.0 gives 32px.
     */
    fun dpToPx(context: Context, dp: Float): Float {
        val displayMetrics = context.resources.displayMetrics
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics)
    }

    /**
     * Example: 1500000 becomes "Rp. 1.500.000".
     */
    fun formatRupiah(value: Long): String {
        decimalSymbols = DecimalFormatSymbols(Locale.GERMAN);
        decimalSymbols!!.decimalSeparator = ','
        decimalSymbols!!.groupingSeparator = '.'

        val numberFormat = DecimalFormat(decimalPattern, decimalSymbols)

        return "Rp. ${numberFormat.format(value)}"

    }

    /**
     * No "Rp." prefix is added, and a zero amount shows as "-". Example: 0 gives "-" and 2500
     * gives "2.500".
     */
    fun formatRupiahOrDash(value: Long): String {
        decimalSymbols = DecimalFormatSymbols(Locale.GERMAN);
        decimalSymbols!!.decimalSeparator = ','
        decimalSymbols!!.groupingSeparator = '.'

        val numberFormat = DecimalFormat(decimalPattern, decimalSymbols)

        var formatted = numberFormat.format(value)

        if (formatted == "0"){
            formatted = "-"
        }

        return formatted

    }

    /**
     * Returns current as a rounded percentage of maximum; 3 of 4 gives 75. When maximum is 0, a
     * nonzero current becomes Infinity and clamps to Int.MAX_VALUE, while 0/0 is NaN and
     * roundToInt throws.
     */
    fun calculatePercentage(current: Float, maximum: Float): Int{
        AppLogger.log("INITIAL "+current.toString())
        AppLogger.log("END "+maximum.toString())
        AppLogger.log("FINAL "+((maximum - current) * 100) / current)
        return (((current/maximum) * 100).roundToInt())
    }

    /**
     * The span covers the whole text. With EXCLUSIVE_EXCLUSIVE, text later inserted at either end
     * is not struck through.
     */
    fun applyStrikethrough(text: String): SpannableString{
        val spannable = SpannableString(text)
        spannable.setSpan(
            StrikethroughSpan(),
            0,
            text.length,
            SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        return spannable
    }

    fun isConnected(): Boolean{
        return NetworkUtils.isNetworkConnected(context)
    }

    /**
     * The focused view's window token identifies the window whose keyboard is hidden.
     */
    fun hideKeyboard(activity: Activity?) {
        // Only when some view has focus
        if (activity != null && activity.currentFocus != null) {
            val inputManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.hideSoftInputFromWindow(activity.currentFocus!!.windowToken, 0)
        }
    }

    @SuppressLint("SimpleDateFormat")
    fun convertDate(selectedDate: String, dateformat: String, expectDateFormat: String): String{
        val formatted: String?
        formatted = try {
            val dateFormat = SimpleDateFormat(dateformat)
            val date = dateFormat.parse(selectedDate)
            val formatTime = SimpleDateFormat(expectDateFormat)
            formatTime.format(date)
        } catch (e: ParseException) {
            e.printStackTrace()
            null
        }
        return formatted!!
    }

    @SuppressLint("SimpleDateFormat")
    fun convertDateSpaced(selectedDate: String, dateformat: String, expectDateFormat: String): String{
        val formatted: String?
        formatted = try {
            val dateFormat = SimpleDateFormat(dateformat)
            val date = dateFormat.parse(selectedDate)
            val formatTime = SimpleDateFormat(expectDateFormat)
            formatTime.format(date)
        } catch (e: ParseException) {
            e.printStackTrace()
            null
        }
        return formatted!!.replace("-", " ")
    }

    @SuppressLint("SimpleDateFormat")
    fun formatDate(selectedDate: String, dateformat: String): String{
        val formatted: String?
        formatted = try {
            val dateFormat = SimpleDateFormat(dateformat)
            val date = dateFormat.parse(selectedDate)
            val formatTime = SimpleDateFormat("MMM dd, yyyy")
            formatTime.format(date)
        } catch (e: ParseException) {
            e.printStackTrace()
            null
        }
        return formatted!!.replace("-", " ")
    }

    /**
     * Each unit is what is left after subtracting the larger units. Example: 90061000 ms is 1 day,
     * 1 h, 1 min, 1 s. Format 0 gives "01:01:01:01", 1 gives "01:01:01", dropping the days, and 2
     * gives "01:01". Any other format returns null.
     */
    fun formatDuration(milliseconds: Long, format: Int): String? {
        val days: Long = TimeUnit.MILLISECONDS.toDays(milliseconds)
        val hours: Long = TimeUnit.MILLISECONDS.toHours(milliseconds - TimeUnit.DAYS.toMillis(days))
        val minutes: Long = TimeUnit.MILLISECONDS.toMinutes(
            milliseconds - TimeUnit.DAYS.toMillis(days) -
                    TimeUnit.HOURS.toMillis(hours)
        )
        val seconds: Long = TimeUnit.MILLISECONDS.toSeconds(
            milliseconds - TimeUnit.DAYS.toMillis(days) -
                    TimeUnit.HOURS.toMillis(hours) -
                    TimeUnit.MINUTES.toMillis(minutes)
        )
        return when (format) {
            0 -> {
                String.format(
                    Locale.getDefault(),
                    "%02d:%02d:%02d:%02d",
                    days,
                    hours,
                    minutes,
                    seconds
                )
            }
            1 -> {
                String.format(
                    Locale.getDefault(),
                    "%02d:%02d:%02d",
                    hours,
                    minutes,
                    seconds
                )
            }
            2 -> {
                String.format(
                    Locale.getDefault(),
                    "%02d:%02d",
                    minutes,
                    seconds
                )
            }
            else -> {
                null
            }
        }
    }

    /**
     * Both times must be "yyyy-MM-dd HH:mm:ss" in the device time zone; an unparseable one becomes
     * 0. The event repeats weekly on Mondays, is private, shows as free and has an alarm. The
     * caller must start the intent.
     */
    fun createCalendarIntent(title: String, description: String, location: String, beginTimeDate: String, endTimeDate: String): Intent{
        val beginTime =
                AppUtils(context).parseDateToMillis(beginTimeDate, "yyyy-MM-dd HH:mm:ss")
        val endTime =
                AppUtils(context).parseDateToMillis(endTimeDate, "yyyy-MM-dd HH:mm:ss")
        return Intent(Intent.ACTION_INSERT)
                .setData(CalendarContract.Events.CONTENT_URI)
                .putExtra(CalendarContract.Events.TITLE, title)
                .putExtra(CalendarContract.Events.ALL_DAY, false)
                .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, beginTime)
                .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endTime)
                .putExtra(CalendarContract.Events.EVENT_LOCATION, location)
                .putExtra(CalendarContract.Events.DESCRIPTION, description)
                .putExtra(CalendarContract.Events.RRULE, "FREQ=WEEKLY;BYDAY=MO")
                .putExtra(CalendarContract.Events.ACCESS_LEVEL, CalendarContract.Events.ACCESS_PRIVATE)
                .putExtra(CalendarContract.Events.AVAILABILITY, CalendarContract.Events.AVAILABILITY_FREE)
                .putExtra(CalendarContract.Events.HAS_ALARM, true)
    }

    /**
     * Checks only the GPS provider; network location being on does not count.
     */
    fun isGpsEnabled(context: Context): Boolean{
        val lm = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    /** isGpsEnabled under the name the map screens call. */
    fun isLocationEnabled(context: Context) = isGpsEnabled(context)

    /**
     * Sends the value under the key in the standard select_content event; a null value is still
     * put in the bundle.
     */
    fun logSelectContent(firebaseAnalytics: FirebaseAnalytics, key: String, value: String?){
        firebaseAnalytics.logEvent("select_content", bundleOf(key to value))
    }
    fun logEvent(firebaseAnalytics: FirebaseAnalytics, event: String, key: String, value: String?){
        firebaseAnalytics.logEvent(event, bundleOf(key to value))
    }
    /**
     * Passing null clears the user ID.
     */
    fun setAnalyticsUserId(firebaseAnalytics: FirebaseAnalytics, userId: String?){
        firebaseAnalytics.setUserId(userId)
    }

    /**
     * Converts a space-separated "yyyy MM dd" string to "yyyy-MM-dd", the form isUnder17 parses.
     * Input in any other shape throws through convertDate.
     */
    fun formatBirthDate(birthDateStr: String): String{
        return convertDate(birthDateStr, "yyyy MM dd", "yyyy-MM-dd")
    }

}
