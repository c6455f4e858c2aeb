/*
 * Holds one calendar day cell's number text and event dot, and sends taps on days of the displayed
 * month to the activity's date selection.
 */
package co.id.dravador.indonesia.ui.event

import android.view.View
import android.widget.TextView
import co.id.dravador.indonesia.R
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.DayOwner
import com.kizitonwose.calendarview.ui.ViewContainer

class DayViewContainer(private val activity: EventActivity, view: View) : ViewContainer(view) {
    /**
     * Set by the day binder on every bind; a tap on a cell that was never bound would throw.
     */
    lateinit var day: CalendarDay
    val textView: TextView = view.findViewById(R.id.exThreeDayText)
    val dotView: View = view.findViewById(R.id.exThreeDotView)

    init {
        view.setOnClickListener {
            if (day.owner == DayOwner.THIS_MONTH) {
                activity.selectDate(day.date)
            }
        }
    }
}
