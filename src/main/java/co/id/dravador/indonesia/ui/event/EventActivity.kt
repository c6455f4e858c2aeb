/*
 * Shows a month calendar with event dots above a list of events, plus month and year spinners for
 * navigation. setupViews builds the spinners, the calendar and the list. When events arrive,
 * showEvents fills the list, groups events by start date into eventsByDate and then selects today.
 * The day binder reads eventsByDate, today and selectedDate to style each cell; addEvent and
 * selectDate call notifyDateChanged so only the affected cells are rebound. Scrolling the calendar
 * moves the spinners, and picking a spinner item scrolls the calendar.
 */
package co.id.dravador.indonesia.ui.event

import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.data.model.EventList
import butterknife.OnClick
import co.id.dravador.indonesia.R
import co.id.dravador.indonesia.ui.base.BaseActivity
import co.id.dravador.indonesia.utils.extensions.getColorCompat
import co.id.dravador.indonesia.utils.extensions.getOrderedWeekdays
import co.id.dravador.indonesia.utils.extensions.makeInvisible
import co.id.dravador.indonesia.utils.extensions.makeVisible
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.CalendarMonth
import com.kizitonwose.calendarview.model.DayOwner
import com.kizitonwose.calendarview.ui.DayBinder
import com.kizitonwose.calendarview.ui.MonthHeaderFooterBinder
import java.util.Locale
import javax.inject.Inject
import kotlinx.android.synthetic.main.event_act.*
import org.threeten.bp.LocalDate
import org.threeten.bp.YearMonth
import org.threeten.bp.format.DateTimeFormatter

class EventActivity : BaseActivity(), EventView {
    @Inject
    lateinit var eventPresenter: EventListPresenter

    /**
     * Taken once when the activity is created, so the today highlight stays on that date for as
     * long as the screen lives.
     */
    private val today = LocalDate.now()
    /**
     * Null until the first selectDate call; the binder compares each in-month cell's date against
     * it.
     */
    private var selectedDate: LocalDate? = null
    /**
     * Per-date event lists filled by addEvent; a date with a non-empty list gets a dot in the
     * calendar.
     */
    private val eventsByDate = mutableMapOf<LocalDate, List<EventList.EventListData>>()

    /**
     * Created in setupRecyclerView, so showEvents must not run before setupViews.
     */
    private lateinit var eventsAdapter: EventListAdapter

    override fun getLayoutResId(): Int = R.layout.event_act

    /**
     * Attaches this view to the injected presenter and registers that presenter with the base
     * activity.
     */
    override fun initViews2() {
        eventPresenter.attachView(this)
        setPresenter(eventPresenter)
    }

    /**
     * Replaces the list contents with the new events and then records each one in the calendar
     * map; a null data list throws.
     */
    override fun showEvents(eventList: EventList) {
        eventsAdapter.events.clear()
        eventsAdapter.events.addAll(eventList.data!!)
        eventsAdapter.notifyDataSetChanged()

        // Add events to calendar
        eventList.data!!.forEach { event ->
            addEvent(event)
        }

        // Select today once the calendar has been laid out
        exThreeCalendar.post {
            // selectDate returns early when today is already selected, so a repeated load does not
            // rebind the cell.
            selectDate(today)
        }
    }

    override fun showError(message: String) {
    }

    /**
     * Must run before showEvents, which writes into eventsAdapter.
     */
    fun setupRecyclerView() {
        eventsAdapter = EventListAdapter(this)
        rv_event_list.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        rv_event_list.adapter = eventsAdapter

        // Add dividers between items
        rv_event_list.addItemDecoration(
            DividerItemDecoration(this, RecyclerView.VERTICAL)
        )
    }

    /**
     * Sets the range from 12 months before to 60 months after the current month, 73 months in all.
     * The week starts on the first entry of getOrderedWeekdays. It then wires the day binder, the
     * header binder and the scroll callback.
     */
    fun setupCalendar() {
        val daysOfWeek = getOrderedWeekdays()
        val currentMonth = YearMonth.now()
        val startMonth = YearMonth.now().minusYears(1)  // Start from 1 year back
        val endMonth = YearMonth.now().plusYears(5)  // Show up to 5 years ahead

        exThreeCalendar.setup(
            startMonth,
            endMonth,
            daysOfWeek.first()
        )
        // The range has to be set before this scroll, because the month must lie inside it.
        exThreeCalendar.scrollToMonth(currentMonth)
        exThreeCalendar.dayBinder = object : DayBinder<DayViewContainer> {
            // Called only when a new container is needed.
            override fun create(view: View) = DayViewContainer(this@EventActivity, view)

            // Called every time we need to reuse a container.
            override fun bind(container: DayViewContainer, day: CalendarDay) {
                // Stores the day on the container so its click listener can check the owner and
                // the date.
                container.day = day
                val textView = container.textView
                val dotView = container.dotView

                textView.text = day.date.dayOfMonth.toString()

                // In-month styling: today gets the today background and no dot, and the selected
                // date gets the selected background. Other days show a dot only if they have
                // events. Because today is tested first, today keeps its own style even when it is
                // also the selected date.
                if (day.owner == DayOwner.THIS_MONTH) {
                    makeVisible(textView)
                    when (day.date) {
                        today -> {
                            textView.setTextColor(getColorCompat(R.color.white))
                            textView.setBackgroundResource(R.drawable.calendar_today_bg)
                            makeInvisible(dotView)
                        }
                        selectedDate -> {
                            textView.setTextColor(getColorCompat(R.color.black))
                            textView.setBackgroundResource(R.drawable.calendar_selected_bg)
                            makeInvisible(dotView)
                        }
                        else -> {
                            textView.setTextColor(getColorCompat(R.color.white))
                            textView.background = null
                            // orEmpty turns a missing key into an empty list. A date with two
                            // events shows the dot; a date with no entry hides it.
                            dotView.isVisible = eventsByDate[day.date].orEmpty().isNotEmpty()
                        }
                    }
                } else {
                    makeVisible(textView)
                    makeVisible(dotView)
                }

                // Runs after the styling above, so this sets the final visibility. In-month days
                // show their number, while days from the neighbouring months end with both text
                // and dot invisible.
                if (day.owner == DayOwner.THIS_MONTH) {
                    textView.text = day.date.dayOfMonth.toString()
                    makeVisible(textView)
                } else {
                    makeInvisible(textView)
                    makeInvisible(dotView)
                }
            }
        }
        exThreeCalendar.monthHeaderBinder = object :
            MonthHeaderFooterBinder<MonthHeaderContainer> {
            override fun bind(container: MonthHeaderContainer, month: CalendarMonth) {
                // Setup each header day text if we have not done that already.
                if (container.legendLayout.tag == null) {
                    // The tag only marks that the header was labelled, so a reused header skips
                    // the loop; its value is only checked for null.
                    container.legendLayout.tag = month.yearMonth
                    // Every child must be a TextView and is matched to daysOfWeek by index, so the
                    // legend may not have more children than daysOfWeek. Each label is the first
                    // letter of the weekday's enum name, so MONDAY gives M.
                    container.legendLayout.children.map { it as TextView }.forEachIndexed { index, tv ->
                        tv.text = daysOfWeek[index].name.first().toString()
                        tv.setTextColor(getColorCompat(R.color.gray1))
                    }
                }
            }

            override fun create(view: View) = MonthHeaderContainer(view)
        }
        // The month spinner gets monthValue - 1, so March gives position 2. The year spinner moves
        // to the index of the matching year string, and stays where it is if the year is not
        // listed.
        exThreeCalendar.monthScrollListener = { month ->
            spinner_event_month.setSelection(
                month
                    .yearMonth
                    .monthValue - 1
            )
            for (index in eventPresenter.getNextSixYears().indices) {
                if (month
                    .yearMonth
                    .year
                    .toString() == eventPresenter.getNextSixYears()[index]
                )
                    spinner_event_year.setSelection(index)

            }

        }
    }

    /**
     * A blank start date is skipped and a null one throws. Any text not matching the pattern makes
     * parse throw. Only the date part is kept, so events at different times on the same day share
     * one key.
     */
    fun addEvent(event: EventList.EventListData) {
        if (event.startDate!!.isBlank()) {
            return
        }


        // Events are keyed by the date part of their start time
        val date = LocalDate.parse(
            event.startDate,
            DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
        )
        // Appends to that date's list rather than replacing it; notifyDateChanged then rebinds the
        // cell so its dot shows.
        eventsByDate[date] = eventsByDate[date].orEmpty() + event
        exThreeCalendar.notifyDateChanged(date)
    }

    /**
     * Rebinds the old cell to clear its highlight and the new cell to draw it. Passing the current
     * selection does nothing. Called from day taps and from showEvents.
     */
    fun selectDate(date: LocalDate) {
        if (selectedDate != date) {
            val oldDate = selectedDate
            selectedDate = date
            oldDate?.let { exThreeCalendar.notifyDateChanged(it) }
            exThreeCalendar.notifyDateChanged(date)
        }
    }

    /**
     * Fills both spinners from the presenter and makes each selection scroll the calendar to the
     * chosen month and year.
     */
    fun setupSpinners() {
        // Setup month spinner
        spinner_event_month.adapter = ArrayAdapter(
            spinner_event_month.context,
            R.layout.spinner_drop_down_item_white_bold_18sp,
            eventPresenter.getMonths2()
        )
        (spinner_event_month.adapter as ArrayAdapter<*>).setDropDownViewResource(R.layout.spinner_drop_down_black)
        val currentMonth = YearMonth.now()
        // Spinner positions are zero-based months
        spinner_event_month.setSelection(currentMonth.monthValue - 1)
        spinner_event_month.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                val calendarView = exThreeCalendar
                // The year spinner's text must parse as an int. Position is zero-based, so
                // position 0 gives January, and getMonths2 must not list more than 12 entries or
                // YearMonth.of throws.
                var date = YearMonth.of(
                    spinner_event_year.selectedItem.toString().toInt(),
                    position + 1
                )
                calendarView.smoothScrollToMonth(date)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }

        // Setup year spinner
        spinner_event_year.adapter = ArrayAdapter(
            spinner_event_year.context,
            R.layout.spinner_drop_down_item_white_bold_18sp,
            eventPresenter.getNextSixYears()
        )
        (spinner_event_year.adapter as ArrayAdapter<*>).setDropDownViewResource(R.layout.spinner_drop_down_black)
        // Starts at the first listed year, whatever the current year is.
        spinner_event_year.setSelection(0)
        spinner_event_year.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {

                val calendarView = exThreeCalendar
                // The year comes from the presenter's list at the same index as the spinner, and
                // the month from the month spinner's zero-based position plus one.
                val selectedYear = eventPresenter.getNextSixYears()[position]
                var date = YearMonth.of(
                    Integer.parseInt(selectedYear),
                    spinner_event_month.getSelectedItemPosition() + 1
                )
                calendarView.smoothScrollToMonth(date)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
    }

    /**
     * Spinners are built first, so their adapters exist by the time the calendar's scroll listener
     * selects items in them. The list adapter exists only after this returns.
     */
    override fun setupViews() {
        setupSpinners()
        setupCalendar()
        setupRecyclerView()
    }

    @OnClick
    fun onClick(view: View) {
        // Only the back button id is handled; any other id is ignored.
        when (view.id) {
            R.id.btn_back -> onBackPressed()
        }
    }

}
