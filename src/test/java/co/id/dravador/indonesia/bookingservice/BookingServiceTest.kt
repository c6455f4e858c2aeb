/*
 * Drives the service-booking screens under Robolectric against the loopback backend, which each
 * test starts and stops. Each test signs in to reach home and registers the rider's bike through
 * the profile API. It then walks the booking screen's steps by tapping views found inside
 * whichever fragment currently sits in frame_container. toSummary carries a booking from the bike
 * step through date, time slot and service type to the summary, so the tests that need a summary
 * vary only the day, slot and type they pass. The outcome is then read back through the history
 * and detail screens, or through the dialogs that the steps add to the fragment managers.
 */
package co.id.dravador.indonesia.bookingservice

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import co.id.dravador.indonesia.R
import co.id.dravador.indonesia.dealer.api
import co.id.dravador.indonesia.dealer.dialogIn
import co.id.dravador.indonesia.dealer.row
import co.id.dravador.indonesia.dealer.rows
import co.id.dravador.indonesia.dealer.signInAtHome
import co.id.dravador.indonesia.dealer.standAt
import co.id.dravador.indonesia.idleUntil
import co.id.dravador.indonesia.launch
import co.id.dravador.indonesia.startedBy
import co.id.dravador.indonesia.tap
import co.id.dravador.indonesia.ui.bookingservice.detail.BookingServiceDetailActivity
import co.id.dravador.indonesia.ui.bookingservice.history.BookingServiceHistoryActivity
import co.id.dravador.indonesia.ui.bookingservice.register.BookingServiceActivity
import co.id.dravador.indonesia.ui.bookingservice.register.fragments.booking_date.BookingServiceDate
import co.id.dravador.indonesia.ui.bookingservice.register.fragments.booking_type.BookingServiceType
import co.id.dravador.indonesia.ui.dealer.dealer_find.DealerFindActivity
import co.id.dravador.indonesia.ui.dialog.successdialog.BookingSuccessDialogFragment
import com.google.gson.JsonParser
import java.text.SimpleDateFormat
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth
import java.time.temporal.TemporalAdjusters
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import co.id.dravador.indonesia.turned
import androidx.fragment.app.DialogFragment

/** J18–J20: book a service at a dealer step by step, see it in the history, cancel it from its detail. */
@RunWith(RobolectricTestRunner::class)
class BookingServiceTest {

    /**
     * The same frame number is used to register the bike and to verify it, and the summary is
     * expected to show it back.
     */
    private val frame = "MH4EX250AAK000111"

    /**
     * Each test gets its own backend run, so bookings and bikes created in one test are not seen
     * by the next.
     */
    @Before fun startBackend() { BackendServer.start() }
    @After fun stopBackend() { BackendServer.stop() }

    /** Adds the rider's bike as the profile screen would; the dealer has verified it when [verified]. */
    private fun addBike(token: String, verified: Boolean): String {
        // The POST adds the bike. The GET that follows (a null body) reads the list back and takes
        // the id of entry 0, which the bookings API needs as user_motor_id, so this relies on the
        // rider owning just this one bike.
        api("profile/motors", token, """{"motors":[{"frm_num":"$frame"}]}""")
        // Verifying on the backend is what keeps the bike step from raising its confirmation
        // dialog; the unverified test below skips this line and gets that dialog.
        if (verified) BackendServer.verifyBike(frame)
        return JsonParser.parseString(api("profile/motors", token, null)).asJsonObject["data"].asJsonArray[0]
            .asJsonObject["user_motor_id"].asString
    }

    /** The step the booking screen shows on top. */
    private fun step(booking: BookingServiceActivity): Fragment = booking.supportFragmentManager.findFragmentById(R.id.frame_container)!!

    /**
     * Views are searched under the top step's view rather than the whole activity, so an id that
     * several steps use, such as btnNext, resolves to the step currently shown.
     */
    private fun <V : View> BookingServiceActivity.onStep(id: Int): V = step(this).requireView().findViewById(id)

    /** From the bike step through date [day] (this month's or the next) and time [slot] (none if null) to the
     * summary; returns the time slots offered. */
    private fun toSummary(booking: BookingServiceActivity, day: LocalDate, slot: String?, type: Int = R.id.llType1): List<String> {
        val bikes = booking.onStep<RecyclerView>(R.id.rv_bike_list)
        // The bike list loads asynchronously; the wait ends once the single registered bike is
        // listed.
        idleUntil { bikes.adapter!!.itemCount == 1 }
        tap(row(bikes, 0))
        // The calendar opens on the current month and only one next-month tap is ever made, so the
        // day passed in must fall in this month or the next.
        if (YearMonth.from(day) != YearMonth.now()) tap(booking.onStep(R.id.btnNextMonth))
        val calendar = booking.onStep<RecyclerView>(R.id.exThreeCalendar)
        // The shown month is the first visible item of the calendar's list. Its day cell is the
        // parent of the TextView whose text equals the day of month; for the 15th that is the
        // first view reading "15".
        val month = calendar.findViewHolderForAdapterPosition((calendar.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition())!!
        tap(month.itemView.allViews().first { it is TextView && it.text == day.dayOfMonth.toString() }.parent as View)
        tap(booking.onStep(R.id.btnNext))
        // The time list fills only after the date step is passed. The offered slots are captured
        // before any tap so that the caller can assert which slots that date gives.
        val slots = booking.onStep<RecyclerView>(R.id.rv_time_list)
        idleUntil { slots.adapter!!.itemCount > 0 }
        val offered = rows(slots, R.id.tvBookingTime)
        // A null slot taps none, letting a test carry a booking to the summary with no time
        // chosen.
        if (slot != null) tap(row(slots, offered.indexOf(slot)))
        tap(booking.onStep(R.id.btnNext))
        tap(booking.onStep(type))
        // This note is what the history later shows in tvNote for the new booking.
        booking.onStep<EditText>(R.id.edt_note).setText("Rem bunyi")
        tap(booking.onStep(R.id.btnNext))
        // The summary counts as reached once its date field has text.
        idleUntil { booking.onStep<TextView>(R.id.tvDate).text.isNotEmpty() }
        return offered
    }

    /**
     * Flattens a view tree depth-first with the view itself first; used to find a calendar day's
     * text and a dialog's message.
     */
    private fun View.allViews(): List<View> = listOf(this) + ((this as? android.view.ViewGroup)?.children?.flatMap { it.allViews() }?.toList() ?: emptyList())

    @Test
    fun aServiceBookedAtADealerThroughAllStepsWaitsForApprovalInTheHistory() {
        // The location is set before sign-in and the dealer search; the list is then expected to
        // hold two dealers.
        standAt(-6.2, 106.8)
        val (home, token) = signInAtHome()
        addBike(token, verified = true)
        tap(home.findViewById(R.id.ll_menu_book_service))
        val find = launch(DealerFindActivity::class.java, startedBy(home))
        val dealers = find.findViewById<RecyclerView>(R.id.rv_dealer_find)
        idleUntil { dealers.adapter!!.itemCount == 2 }
        tap(row(dealers, 0).findViewById(R.id.btn_booking_service))
        val booking = launch(BookingServiceActivity::class.java, startedBy(find))

        // The 15th exists in every month, and taking it from next month exercises the month-change
        // tap.
        val day = YearMonth.now().plusMonths(1).atDay(15)
        toSummary(booking, day, "10:00 - 12:00", R.id.llType2)
        // The expected text uses SimpleDateFormat with the default locale; java.sql.Date.valueOf
        // parses the yyyy-mm-dd form that LocalDate.toString gives.
        assertEquals(SimpleDateFormat("EEEE, dd MMMM yyyy").format(java.sql.Date.valueOf(day.toString())),
            booking.onStep<TextView>(R.id.tvDate).text)
        assertEquals(listOf("10:00 - 12:00", "Dravador Fatmawati", "Sprint 250", frame, booking.getString(R.string.regular_service)),
            listOf(R.id.tvTime, R.id.tvDealerName, R.id.tvMotorType, R.id.tvFrameNumber, R.id.tvServiceType).map { booking.onStep<TextView>(it).text.toString() })
        // Next on the summary opens a confirmation dialog, and its submit sends the booking. The
        // success dialog's submit then finishes the screen with result code 10.
        tap(booking.onStep(R.id.btnNext))
        tap(dialogIn(booking.supportFragmentManager).requireView().findViewById(R.id.btn_submit))
        idleUntil { booking.supportFragmentManager.fragments.any { it is BookingSuccessDialogFragment } }
        tap(dialogIn(booking.supportFragmentManager).requireView().findViewById(R.id.btn_submit))
        assertTrue(booking.isFinishing && shadowOf(booking).resultCode == 10)

        // The history screen is launched from the intent the finished booking screen started.
        val history = launch(BookingServiceHistoryActivity::class.java, startedBy(booking))
        val list = history.findViewById<RecyclerView>(R.id.rv_booking_service)
        idleUntil { list.adapter!!.itemCount == 1 }
        assertEquals(listOf(history.getString(R.string.waiting_approval)), rows(list, R.id.tvStatus))
        assertEquals(listOf("Dravador Fatmawati" to "Rem bunyi"), rows(list, R.id.tvLocation).zip(rows(list, R.id.tvNote)))
    }

    /**
     * Here the booking is made straight through the API for tomorrow, skipping the steps. The
     * history screen is built with a controller so that it can be paused and resumed later.
     */
    @Test
    fun aWaitingBookingCancelledFromItsDetailShowsCancelledAndCanNoLongerBeCancelled() {
        val (home, token) = signInAtHome()
        val bike = addBike(token, verified = true)
        api("bookings", token, """{"dealer_id":201,"note":"","service_date":"${LocalDate.now().plusDays(1)}","service_time_id":1,
            "service_type_id":1,"user_id":0,"user_motor_id":$bike}""")
        val screen = Robolectric.buildActivity(BookingServiceHistoryActivity::class.java, Intent(home, BookingServiceHistoryActivity::class.java)).setup()
        val list = screen.get().findViewById<RecyclerView>(R.id.rv_booking_service)
        idleUntil { list.adapter!!.itemCount == 1 }

        tap(row(list, 0))
        val detail = launch(BookingServiceDetailActivity::class.java, startedBy(screen.get()))
        val cancel = detail.findViewById<View>(R.id.btn_cancel)
        // The cancel button becomes visible only once the detail has loaded, so the test waits for
        // isShown and not just for the view.
        idleUntil { cancel.isShown }
        tap(cancel)
        tap(dialogIn(detail.supportFragmentManager).requireView().findViewById(R.id.btn_submit))
        idleUntil { detail.isFinishing }
        assertEquals("Success Cancel Booking", ShadowToast.getTextOfLatestToast())

        // Pausing and resuming the history screen is what the test relies on to reload the list
        // after the cancel, so the row then reads cancelled.
        screen.pause().resume()
        idleUntil { rows(list, R.id.tvStatus) == listOf(detail.getString(R.string.cancelled)) }
        tap(row(list, 0))
        val again = launch(BookingServiceDetailActivity::class.java, startedBy(screen.get()))
        // A cancelled booking's detail shows the cancellation block and hides the cancel button.
        idleUntil { again.findViewById<View>(R.id.llCancellation).isShown }
        assertFalse(again.findViewById<View>(R.id.btn_cancel).isShown)
    }

    @Test
    fun anUnverifiedBikeAsksForConfirmationBeforeTheDateStepAndBackFromTheFirstStepAsksBeforeLeaving() {
        val (home, token) = signInAtHome()
        addBike(token, verified = false)
        val booking = launch(BookingServiceActivity::class.java, Intent(home, BookingServiceActivity::class.java)
            .putExtra("dealer_id", "201").putExtra("dealer_name", "Dravador Fatmawati"))
        val bikes = booking.onStep<RecyclerView>(R.id.rv_bike_list)
        idleUntil { bikes.adapter!!.itemCount == 1 }
        // An unverified bike's row shows the frame-verification prompt in place of its details.
        assertEquals(listOf(booking.getString(R.string.motor_frame_verification)), rows(bikes, R.id.tv_product_detail))
        val bikeStep = step(booking)
        tap(row(bikes, 0))
        // The confirmation is a child of the bike step's fragment manager, and the step stays on
        // top until it is confirmed.
        val ask = dialogIn(bikeStep.childFragmentManager)
        assertEquals(bikeStep, step(booking))
        tap(ask.requireView().findViewById(R.id.btn_submit))
        assertTrue(step(booking) is BookingServiceDate)

        // Back from the date step returns to the bike step. Back from the bike step does not
        // finish at once; the screen waits for the confirmation added to the activity's fragment
        // manager.
        tap(booking.onStep(R.id.btnBack))
        assertEquals(bikeStep, step(booking))
        tap(booking.onStep(R.id.btnBack))
        assertFalse(booking.isFinishing)
        tap(dialogIn(booking.supportFragmentManager).requireView().findViewById(R.id.btn_submit))
        assertTrue(booking.isFinishing)
    }

    @Test
    fun onSaturdayOnlySaturdaySlotsAreOfferedAndABookingWithoutASlotIsRefusedAndStepsBack() {
        val (home, token) = signInAtHome()
        addBike(token, verified = true)
        val booking = launch(BookingServiceActivity::class.java, Intent(home, BookingServiceActivity::class.java)
            .putExtra("dealer_id", "201"))
        // The Saturday on or after the 8th of next month always falls between the 8th and the
        // 14th. For example, if the 8th is a Thursday, nextOrSame gives the 10th.
        val saturday = YearMonth.now().plusMonths(1).atDay(8).with(TemporalAdjusters.nextOrSame(DayOfWeek.SATURDAY))
        assertEquals(listOf("08:00 - 10:00", "10:00 - 12:00"), toSummary(booking, saturday, null))
        tap(booking.onStep(R.id.btnNext))
        // Submitting with no slot goes through the confirmation and is then refused by a dialog
        // tagged fragTerms. Its message is matched among all TextViews in the dialog, and its
        // submit steps back to the service-type step.
        tap(dialogIn(booking.supportFragmentManager).requireView().findViewById(R.id.btn_submit))
        idleUntil { booking.supportFragmentManager.findFragmentByTag("fragTerms") != null }
        val refused = dialogIn(booking.supportFragmentManager)
        assertTrue("Please choose a service time" in refused.requireView().allViews().filterIsInstance<TextView>().map { it.text })
        tap(refused.requireView().findViewById(R.id.btn_submit))
        assertTrue(step(booking) is BookingServiceType)
    }

    @Test
    fun turningThePhoneClosesTheBookingsSuccessMessage() {
        val (home, token) = signInAtHome()
        addBike(token, verified = true)
        val booking = launch(BookingServiceActivity::class.java, Intent(home, BookingServiceActivity::class.java)
            .putExtra("dealer_id", "201"))
        toSummary(booking, YearMonth.now().plusMonths(1).atDay(15), "10:00 - 12:00")
        tap(booking.onStep(R.id.btnNext))
        tap(dialogIn(booking.supportFragmentManager).requireView().findViewById(R.id.btn_submit))
        idleUntil { booking.supportFragmentManager.fragments.any { it is BookingSuccessDialogFragment } }
        // turned gives the recreated activity; once the success dialog is up, the new fragment
        // manager must hold no DialogFragment of any kind.
        assertTrue(turned(booking).supportFragmentManager.fragments.none { it is DialogFragment })
    }
}
