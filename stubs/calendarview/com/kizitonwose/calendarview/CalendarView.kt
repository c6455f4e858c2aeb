// Stand-in for kizitonwose's CalendarView 0.x (on ThreeTen): a RecyclerView of months, each its
// header over a grid of day cells (whole weeks, days of the next and previous months filling the
// first and last rows), made from the day and header layouts and bound by the app's DayBinder
// and MonthHeaderFooterBinder. The layouts, orientation and scroll mode come from the properties
// or from the layout's attributes, read by name: cv_dayViewResource, cv_monthHeaderResource
// (references), cv_orientation (horizontal 0, vertical 1), cv_scrollMode (continuous 0, paged 1).
// The month scroll listener hears of the month shown once a scroll has come to rest.
package com.kizitonwose.calendarview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.CalendarMonth
import com.kizitonwose.calendarview.model.DayOwner
import com.kizitonwose.calendarview.model.ScrollMode
import com.kizitonwose.calendarview.ui.DayBinder
import com.kizitonwose.calendarview.ui.MonthHeaderFooterBinder
import com.kizitonwose.calendarview.ui.MonthScrollListener
import com.kizitonwose.calendarview.ui.ViewContainer
import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalDate
import org.threeten.bp.YearMonth

class CalendarView(context: Context, attrs: AttributeSet? = null) : RecyclerView(context, attrs) {
    var dayBinder: DayBinder<*>? = null
        set(value) { field = value; adapter?.notifyDataSetChanged() }
    var monthHeaderBinder: MonthHeaderFooterBinder<*>? = null
        set(value) { field = value; adapter?.notifyDataSetChanged() }
    var monthScrollListener: MonthScrollListener? = null
    var dayViewResource = 0
        set(value) { field = value; adapter?.notifyDataSetChanged() }
    var monthHeaderResource = 0
        set(value) { field = value; adapter?.notifyDataSetChanged() }
    var orientation = VERTICAL
        set(value) { field = value; (layoutManager as LinearLayoutManager).orientation = value }
    var scrollMode = ScrollMode.CONTINUOUS
        set(value) { field = value; snapHelper.attachToRecyclerView(if (value == ScrollMode.PAGED) this else null) }

    private val snapHelper = PagerSnapHelper()
    private var months = emptyList<CalendarMonth>()
    private var scrolledMonth: YearMonth? = null

    init {
        layoutManager = LinearLayoutManager(context, VERTICAL, false)
        adapter = MonthAdapter()
        for (i in 0 until (attrs?.attributeCount ?: 0)) when (attrs!!.getAttributeName(i)) {
            "cv_dayViewResource" -> dayViewResource = attrs.getAttributeResourceValue(i, 0)
            "cv_monthHeaderResource" -> monthHeaderResource = attrs.getAttributeResourceValue(i, 0)
            "cv_orientation" -> orientation = attrs.getAttributeIntValue(i, VERTICAL)
            "cv_scrollMode" -> scrollMode = ScrollMode.values()[attrs.getAttributeIntValue(i, 0)]
        }
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == SCROLL_STATE_IDLE) notifyMonthScrolled()
            }
        })
    }

    fun setup(startMonth: YearMonth, endMonth: YearMonth, firstDayOfWeek: DayOfWeek) {
        months = generateSequence(startMonth) { it.plusMonths(1) }.takeWhile { it <= endMonth }
            .map { month(it, firstDayOfWeek) }.toList()
        adapter?.notifyDataSetChanged()
    }

    fun scrollToMonth(month: YearMonth) = indexOf(month)?.let { scrollToPosition(it) }

    fun smoothScrollToMonth(month: YearMonth) = indexOf(month)?.let { smoothScrollToPosition(it) }

    fun notifyDateChanged(date: LocalDate) = months.forEachIndexed { index, month ->
        if (month.weekDays.any { week -> week.any { it.date == date } }) adapter?.notifyItemChanged(index)
    }

    private fun indexOf(month: YearMonth) = months.indexOfFirst { it.yearMonth == month }.takeIf { it >= 0 }

    private fun month(yearMonth: YearMonth, firstDayOfWeek: DayOfWeek): CalendarMonth {
        val first = yearMonth.atDay(1)
        val last = yearMonth.atEndOfMonth()
        val start = first.minusDays(((first.dayOfWeek.value - firstDayOfWeek.value + 7) % 7).toLong())
        val weeks = generateSequence(start) { it.plusWeeks(1) }.takeWhile { it <= last }.map { weekStart ->
            (0L..6L).map { weekStart.plusDays(it) }.map { date ->
                CalendarDay(date, when {
                    date < first -> DayOwner.PREVIOUS_MONTH
                    date > last -> DayOwner.NEXT_MONTH
                    else -> DayOwner.THIS_MONTH
                })
            }
        }.toList()
        return CalendarMonth(yearMonth, weeks)
    }

    private fun notifyMonthScrolled() {
        val manager = layoutManager as LinearLayoutManager
        val position = manager.findFirstCompletelyVisibleItemPosition().takeIf { it != NO_POSITION }
            ?: manager.findFirstVisibleItemPosition()
        val month = months.getOrNull(position) ?: return
        if (month.yearMonth != scrolledMonth) {
            scrolledMonth = month.yearMonth
            monthScrollListener?.invoke(month)
        }
    }

    private fun inflate(layout: Int, parent: ViewGroup) = LayoutInflater.from(context).inflate(layout, parent, false)

    private inner class MonthAdapter : Adapter<MonthHolder>() {
        override fun getItemCount() = months.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = MonthHolder(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        })

        override fun onBindViewHolder(holder: MonthHolder, position: Int) = holder.bind(months[position])
    }

    /** A month's views: the header's container, then seven day containers per week row. */
    private inner class MonthHolder(private val layout: LinearLayout) : ViewHolder(layout) {
        private var header: ViewContainer? = null
        private val days = ArrayList<ViewContainer>()
        private var madeBy: List<Any?> = emptyList()

        @Suppress("UNCHECKED_CAST")
        fun bind(month: CalendarMonth) {
            val headerBinder = monthHeaderBinder as MonthHeaderFooterBinder<ViewContainer>?
            val binder = dayBinder as DayBinder<ViewContainer>?
            val makers = listOf(headerBinder, binder, monthHeaderResource, dayViewResource)
            if (makers != madeBy) {
                layout.removeAllViews()
                header = null
                days.clear()
                madeBy = makers
            }
            // Only a month header is made; the library's CalendarView can also show a month
            // footer, with monthFooterResource and monthFooterBinder, which this stub does not
            // have.
            if (header == null && headerBinder != null && monthHeaderResource != 0)
                header = headerBinder.create(inflate(monthHeaderResource, layout)).also { layout.addView(it.view, 0) }
            header?.let { headerBinder!!.bind(it, month) }
            if (binder == null) return
            while (days.size < month.weekDays.size * 7) {
                val row = LinearLayout(context)
                layout.addView(row)
                repeat(7) {
                    val view = inflate(dayViewResource, row)
                    // Each cell gets a seventh of the row's width and keeps the height its own
                    // layout asks for (wrap content if none); the library's CalendarView by
                    // default makes day cells squares a seventh of the calendar's width.
                    val height = view.layoutParams.height.takeIf { it > 0 } ?: LayoutParams.WRAP_CONTENT
                    row.addView(view, LinearLayout.LayoutParams(0, height, 1f))
                    days += binder.create(view)
                }
            }
            days.forEachIndexed { index, container ->
                val week = month.weekDays.getOrNull(index / 7)
                (container.view.parent as View).visibility = if (week == null) View.GONE else View.VISIBLE
                if (week != null) binder.bind(container, week[index % 7])
            }
        }
    }
}
