/*
 * Holds a month header's weekday legend layout, whose TextView children the header binder labels
 * once per reused header.
 */
package co.id.dravador.indonesia.ui.event

import android.view.View
import android.widget.LinearLayout
import co.id.dravador.indonesia.R
import com.kizitonwose.calendarview.ui.ViewContainer

class MonthHeaderContainer(view: View) : ViewContainer(view) {
    val legendLayout: LinearLayout = view.findViewById(R.id.legendLayout)
}
