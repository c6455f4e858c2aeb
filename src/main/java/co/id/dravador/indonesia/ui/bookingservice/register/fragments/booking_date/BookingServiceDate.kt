/*
 * Lets the user pick a day after today on a paged month calendar and passes it on as a yyyy-MM-dd
 * string. The presenter triggers setupCalendar, which configures the calendar, binds day cells and
 * weekday headers, and preselects tomorrow. Clicking a later day of the shown month goes through
 * setSelectedDate, which redraws only the old and new cells. The arrow buttons shift currentMonth,
 * and the back and next buttons hand bundles to the host navigator.
 */
package co.id.dravador.indonesia.ui.bookingservice.register.fragments.booking_date

import android.content.Context
import android.os.Build
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import butterknife.OnClick
import co.id.dravador.indonesia.R
import co.id.dravador.indonesia.ui.base.BaseFragment
import co.id.dravador.indonesia.ui.bookingservice.register.BookingServiceNavigator
import co.id.dravador.indonesia.utils.extensions.getColorCompat
import co.id.dravador.indonesia.utils.extensions.getOrderedWeekdays
import co.id.dravador.indonesia.utils.extensions.makeVisible
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.CalendarMonth
import com.kizitonwose.calendarview.model.DayOwner
import com.kizitonwose.calendarview.model.ScrollMode
import com.kizitonwose.calendarview.ui.DayBinder
import com.kizitonwose.calendarview.ui.MonthHeaderFooterBinder
import com.kizitonwose.calendarview.ui.ViewContainer
import dagger.android.support.AndroidSupportInjection
import java.util.Locale
import javax.inject.Inject
import kotlinx.android.synthetic.main.booking_service_date_frag.*
import org.threeten.bp.LocalDate
import org.threeten.bp.YearMonth
import org.threeten.bp.format.DateTimeFormatter
import timber.log.Timber

class BookingServiceDate : BaseFragment(), BookingServiceDateView {

    /**
     * Only read when building the back-navigation bundle.
     */
    private var newsNotification = false
    /**
     * Set only when the attaching context implements BookingServiceNavigator; otherwise it stays
     * null and every navigation click does nothing.
     */
    private var hostListener: BookingServiceNavigator? = null

	@Inject
	lateinit var bookingServiceDatePresenter   : BookingServiceDatePresenter

    /**
     * Tags every bundle sent to the host so it can tell which step is navigating.
     */
    val fragmentTag = "BOOKING_SERVICE_DATE"
    private var ownBike = true

    /**
     * Bundle for going back only; the forward path builds its own bundle carrying the chosen date
     * instead.
     */
    private fun getFragmentArgumentBundle() = bundleOf(
        "fragment_tag" to fragmentTag,
        "news_notification" to newsNotification,
        "own_bike" to ownBike
    )

    override fun onAttach(context: Context) {
        // Injection comes before super.onAttach, the order dagger-android expects for fragments.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)

        if (context is BookingServiceNavigator)
            hostListener = context
    }

	override fun initData() {
		// The presenter must have this view attached before the base fragment gets it, since
		// handleArguments calls back into the view.
		bookingServiceDatePresenter.attachView(this)
		setPresenter(bookingServiceDatePresenter)
	}

    override fun setUserVisibleHint(show: Boolean) {
        // The argument is ignored: the base class is always told the fragment is visible.
        super.setUserVisibleHint(true)
    }

    @OnClick(R.id.btnBack, R.id.llBack, R.id.btnNext, R.id.btnNextMonth, R.id.btnPrevMonth)
	fun onClick(view: View) {
		when (view.id) {
			R.id.llBack -> {
                hostListener?.navigateBack(getFragmentArgumentBundle())
			}
			R.id.btnBack -> {
                hostListener?.navigateBack(getFragmentArgumentBundle())

			}

            R.id.btnPrevMonth -> {
                changeMonth(false)
            }
            R.id.btnNextMonth -> {
                changeMonth(true)
            }

            R.id.btnNext -> {

                // The fixed English locale keeps the output independent of the device locale; the
                // pattern zero-pads month and day to two digits each.
                val serviceDate = selectedDate?.format(DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.ENGLISH))
                Timber.d("DATTEE $serviceDate")
                hostListener?.navigateForward(bundleOf(
                    "fragment_tag" to fragmentTag,
                    "service_date" to serviceDate
                ))
            }

		}
	}


	override fun getLayoutResId() = R.layout.booking_service_date_frag

    /**
     * Starts as today, but initCalendar replaces it with tomorrow before the user can interact.
     */
    private var selectedDate: LocalDate? = LocalDate.now()
    /**
     * Captured once when the fragment is created; every selectable and greyed-out check compares
     * against this value.
     */
    private val todayDate = LocalDate.now()

    /**
     * Month shown via the arrow buttons; it starts at the current month, matching where
     * initCalendar scrolls.
     */
    private var currentMonth: YearMonth = YearMonth.now()


    override fun setupCalendar() {

        initCalendar()

    }

    fun initCalendar(){

        val daysOfWeek = getOrderedWeekdays()

        // A local value, separate from the currentMonth field.
        val currentMonth = YearMonth.now()


        // The range runs from one year back to five years ahead, and weeks start on the first day
        // getOrderedWeekdays returns.
        exThreeCalendar.setup(
            startMonth = YearMonth.now().minusYears(1),
            endMonth = YearMonth.now().plusYears(5),
            firstDayOfWeek = daysOfWeek.first()
        )
        exThreeCalendar.scrollToMonth(currentMonth)
        lblMonth.text = currentMonth.format(DateTimeFormatter.ofPattern("MMMM yyyy", Locale.ENGLISH))
        // Paged mode snaps each swipe to exactly one month.
        exThreeCalendar.scrollMode = ScrollMode.PAGED
        exThreeCalendar.isHorizontalScrollBarEnabled = false

        // Here the shown month is always the current one, so the previous arrow starts hidden.
        if (currentMonth <= YearMonth.now()) {
            btnPrevMonth.visibility = View.INVISIBLE
        } else {
            btnPrevMonth.visibility = View.VISIBLE
        }

        // Tomorrow is the default because the click handler accepts only days after todayDate.
        val defaultSelectedDate =  LocalDate.now().plusDays(1)



        setSelectedDate(defaultSelectedDate)

        exThreeCalendar.addOnItemTouchListener(ScrollBlockingTouchListener())

        // Each cell's style is chosen in order: today, then selected, then plain; afterwards today
        // and earlier days are turned grey.
        exThreeCalendar.dayBinder = object : DayBinder<DayViewContainer> {
            // Called only when a new container is needed.
            override fun create(view: View) = DayViewContainer(view)

            // Called every time we need to reuse a container.
            override fun bind(container: DayViewContainer, day: CalendarDay) {
                container.day = day
                val textView = container.textView
                textView.text = day.date.dayOfMonth.toString()

                if (day.owner == DayOwner.THIS_MONTH) {
                    makeVisible(textView)


                    // Today is matched first, so if today were the selected date it would get the
                    // selected background through this branch, not the next one.
                    when (day.date) {
                        todayDate -> {
                            context?.getColorCompat(R.color.black)?.let {
                                textView.setTextColor(it)
                            }
                            if(selectedDate != todayDate)
                                textView.setBackgroundResource(R.drawable.booking_service_calendar_today_bg)

                            if(selectedDate == todayDate) {
                                textView.setBackgroundResource(R.drawable.booking_service_calendar_selected_bg)
                            }

                        }
                        selectedDate -> {
                            context?.getColorCompat(R.color.white)?.let {
                                textView.setTextColor(it)
                            }
                            textView.setBackgroundResource(R.drawable.booking_service_calendar_selected_bg)
                        }
                        else -> {
                            context?.getColorCompat(R.color.black)?.let {
                                textView.setTextColor(it)
                            }
                            textView.background = null
                        }
                    }
                    // Today and earlier days are shown as not selectable
                    if(day.owner == DayOwner.THIS_MONTH && day.date <= todayDate){
                        // The two-argument getColor exists from API 23; older devices use the
                        // deprecated one. This overrides the colour set above, so today and past
                        // days always end grey.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            textView.setTextColor(resources.getColor(R.color.gray1, null))
                        } else {
                            textView.setTextColor(resources.getColor(R.color.gray1))
                        }
                    }
                } else {
                    // Days belonging to neighbouring months stay visible but grey, and the click
                    // handler ignores them.
                    makeVisible(textView)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        textView.setTextColor(resources.getColor(R.color.gray1, null))
                    } else {
                        textView.setTextColor(resources.getColor(R.color.gray1))
                    }
                }
            }
        }
        exThreeCalendar.monthHeaderBinder = object : MonthHeaderFooterBinder<MonthViewContainer> {
            override fun create(view: View) = MonthViewContainer(view)
            override fun bind(container: MonthViewContainer, month: CalendarMonth) {
                // Setup each header day text if we have not done that already.
                if (container.legendLayout.tag == null) {
                    // The tag marks a header whose labels are already set, so each container fills
                    // its legend only once.
                    container.legendLayout.tag = month.yearMonth
                    // Assumes the legend has one TextView per weekday, in the same order as
                    // daysOfWeek; a weekday named MONDAY gets the label "M".
                    container.legendLayout.children.map { it as TextView }.forEachIndexed { index, tv ->
                        tv.text = daysOfWeek[index].name.first().toString()

                        context?.getColorCompat(R.color.black)?.let {
                            tv.setTextColor(it)
                        }
                    }
                }
            }
        }
    }



    /**
     * Inner class so clicks can reach todayDate and setSelectedDate. day is assigned in bind
     * before the cell can be clicked.
     */
    inner class DayViewContainer(view: View) : ViewContainer(view) {
        lateinit var day: CalendarDay
        val textView = view.findViewById<TextView>(R.id.exThreeDayText)

        init {
            view.setOnClickListener {
                // Only days of the shown month that fall after today can be chosen.
                if (day.owner == DayOwner.THIS_MONTH && day.date > todayDate) {
                    setSelectedDate(day.date)
                }
            }
        }
    }
    class MonthViewContainer(view: View) : ViewContainer(view) {
        val legendLayout = view.findViewById<LinearLayout>(R.id.legendLayout)
    }

    /**
     * Calling it with the current date does nothing. Otherwise it notifies both the old and new
     * dates so the calendar rebinds just those two cells.
     */
    fun setSelectedDate(date: LocalDate) {
        if (selectedDate != date) {
            val oldDate = selectedDate
            selectedDate = date
            oldDate?.let { exThreeCalendar.notifyDateChanged(it) }
            exThreeCalendar.notifyDateChanged(date)
        }
    }

    /**
     * The previous arrow is hidden whenever the new month is the current one or earlier. For
     * example, going back from next month lands on this month and hides the arrow.
     */
    fun changeMonth(next: Boolean) {

        currentMonth = if (next) {
            currentMonth.plusMonths(1)
        } else {
            currentMonth.minusMonths(1)
        }

        if (currentMonth <= YearMonth.now()) {
            btnPrevMonth.visibility = View.INVISIBLE
        } else {
            btnPrevMonth.visibility = View.VISIBLE
        }

        exThreeCalendar.scrollToMonth(currentMonth)
        lblMonth.text = currentMonth.format(DateTimeFormatter.ofPattern("MMMM yyyy", Locale.ENGLISH))
    }

    // Intercepts touches while the calendar is being dragged
    private class ScrollBlockingTouchListener : RecyclerView.SimpleOnItemTouchListener() {
        /**
         * Returns true only while the list is being dragged, so touches during a swipe are
         * consumed and don't reach day cells as clicks.
         */
        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent) =
            rv.scrollState == RecyclerView.SCROLL_STATE_DRAGGING
    }


	/**
	 * Only delegates to the base class.
	 */
	override fun onDestroyView() {
		super.onDestroyView()
	}
}
