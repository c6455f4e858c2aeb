package co.id.dravador.indonesia.ui.event

import android.view.View
import android.widget.LinearLayout
import app.core.common.shared.ViewIds
import com.kizitonwose.calendarview.ui.ViewContainer

/**
 * Holds the weekday legend row, whose children the month header binder fills once per container.
 */
class MonthHeaderContainer(view: View) : ViewContainer(view) {
    val legendLayout: LinearLayout = view.findViewById(ViewIds.legendLayout)
}
