/*
 * Walks from Home through the news list to the event screen. It checks the calendar's event dots
 * for a chosen month, the add-to-calendar intent from a row, and the detail screen's address,
 * single map marker and calendar description. @Config fixes the screen size, so the child counts
 * and getChildAt reads below refer to that layout. markedDays walks the calendar's first month
 * view and collects the visible day text beside each visible dot.
 */
package co.id.dravador.indonesia.event

import android.provider.CalendarContract
import android.view.View
import android.view.ViewGroup
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import co.id.dravador.indonesia.R
import co.id.dravador.indonesia.signIn
import co.id.dravador.indonesia.idleUntil
import co.id.dravador.indonesia.launch
import co.id.dravador.indonesia.startedBy
import co.id.dravador.indonesia.tap
import co.id.dravador.indonesia.ui.event.EventActivity
import co.id.dravador.indonesia.ui.event.detail.EventDetailActivity
import co.id.dravador.indonesia.ui.home.HomeActivity
import co.id.dravador.indonesia.ui.news.news_list.NewsListActivity
import co.id.dravador.indonesia.utils.uiutils.CustomMapFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** J36/J37: the news screen's event calendar marks the events' days; rows open an event or add it to the device calendar. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h740dp")
class EventTest {

    @Before fun startBackend() {
        BackendServer.start()
        signIn()
    }
    @After fun stopBackend() { BackendServer.stop() }

    /** Day numbers of the calendar's first shown month whose event dot shows. */
    private fun markedDays(events: EventActivity): List<String> {
        // Only the calendar's first laid-out child is walked.
        val month = events.findViewById<RecyclerView>(R.id.exThreeCalendar).getChildAt(0) as ViewGroup
        val marked = mutableListOf<String>()
        fun walk(v: View) {
            // The day text is looked up in the dot's parent, so dot and label must share a parent.
            // A hidden label drops that day even when its dot shows.
            if (v.id == R.id.exThreeDotView && v.visibility == View.VISIBLE)
                ((v.parent as View).findViewById<TextView>(R.id.exThreeDayText)).takeIf { it.visibility == View.VISIBLE }?.let { marked += it.text.toString() }
            // The recursion is depth-first over every descendant, so marked days come out in
            // layout order.
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(month)
        return marked
    }

    @Test
    fun theCalendarMarksEventDaysAndAnEventGoesIntoTheDeviceCalendar() {
        val home = launch(HomeActivity::class.java)
        tap(home.findViewById(R.id.ll_menu_news))
        val news = launch(NewsListActivity::class.java, startedBy(home))
        tap(news.findViewById(R.id.btn_event))
        val events = launch(EventActivity::class.java, startedBy(news))
        val rows = events.findViewById<RecyclerView>(R.id.rv_event_list)
        // childCount counts laid-out rows, so two means both events are bound on screen, not
        // merely held by the adapter.
        idleUntil { rows.childCount == 2 }

        val year = events.findViewById<Spinner>(R.id.spinner_event_year)
        // The year is matched by its item value, and first throws NoSuchElementException if "2030"
        // is absent. The month below is picked by index instead.
        year.setSelection((0 until year.count).first { year.getItemAtPosition(it) == "2030" })
        val month = events.findViewById<Spinner>(R.id.spinner_event_month)
        assertEquals(12, month.count)
        // Index 5 of the twelve entries is the sixth month.
        month.setSelection(5)
        // With no condition to poll, a fixed two seconds of main-looper time lets the selection
        // handlers and the calendar update run.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        assertEquals(listOf("15"), markedDays(events))

        val row = rows.getChildAt(0)
        assertEquals("Touring Puncak Bersama", row.findViewById<TextView>(R.id.tv_event_title).text.toString())
        // The row's add button fires an insert on the calendar provider's events URI, with the
        // event title as an extra.
        tap(row.findViewById(R.id.llAddEvent))
        val insert = startedBy(events)
        assertEquals(CalendarContract.Events.CONTENT_URI, insert.data)
        assertEquals("Touring Puncak Bersama", insert.getStringExtra(CalendarContract.Events.TITLE))

        // Tapping the row itself, rather than its add button, opens the detail screen.
        tap(row)
        val detail = launch(EventDetailActivity::class.java, startedBy(events))
        val title = detail.findViewById<TextView>(R.id.tv_event_title)
        idleUntil { title.text.isNotEmpty() }
        assertEquals("Puncak, Bogor", detail.findViewById<TextView>(R.id.tv_event_address).text.toString())
        val map = (detail.supportFragmentManager.findFragmentById(R.id.fragment_map) as CustomMapFragment).googleMap
        assertEquals(-6.7030, map.markers.single().position.latitude, 1e-6)
        tap(detail.findViewById(R.id.llAddEvent))
        // The detail screen passes the description to the calendar as HTML markup, not as stripped
        // text.
        assertEquals("<p>Kumpul di dealer Fatmawati pukul 06.00.</p>", startedBy(detail).getStringExtra(CalendarContract.Events.DESCRIPTION))
    }
}
