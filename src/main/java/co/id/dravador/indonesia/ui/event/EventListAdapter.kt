/*
 * Shows a list of events in a RecyclerView, each row with a title, a formatted start date and an
 * add-to-calendar area. Rows read from the events list by position, both when binding and when a
 * row is tapped. Tapping a row opens EventDetailActivity with the event's id under
 * "extras_event_id". Tapping the add area starts the calendar intent built by AppUtils.
 */
package co.id.dravador.indonesia.ui.event

import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.data.model.EventList.EventListData
import co.id.dravador.indonesia.R
import co.id.dravador.indonesia.ui.event.detail.EventDetailActivity
import co.id.dravador.indonesia.utils.AppUtils
import co.id.dravador.indonesia.utils.extensions.inflateView
import kotlinx.android.extensions.LayoutContainer

class EventListAdapter(private val context: Context) :
    RecyclerView.Adapter<EventListAdapter.EventViewHolder>() {
    /**
     * Backing list for getItemCount, binding and the row click. It is internal, so other code in
     * the module can fill it; the adapter itself never signals changes to it.
     */
    internal val events: MutableList<EventListData> = ArrayList()
    fun getContext(): Context {
        return context
    }

    fun getEvents(): List<EventListData> {
        return events
    }

    override fun onBindViewHolder(holder: EventViewHolder, position: Int) {
        holder.bind(events[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventViewHolder {
        return EventViewHolder(inflateView(parent, R.layout.row_event_list))
    }

    override fun getItemCount(): Int {
        return events.size
    }

    inner class EventViewHolder(override val containerView: View) : RecyclerView.ViewHolder(
        containerView
    ), LayoutContainer {
        fun bind(event: EventListData) {
            containerView.findViewById<TextView>(R.id.tv_event_title).text = event.title
            // Formats the start date from the pattern yyyy-MM-dd HH:mm:ss. A null startDate throws
            // while the row is being bound.
            containerView.findViewById<TextView>(R.id.tv_event_date).text =
                AppUtils(getContext()).formatDate(event.startDate!!, "yyyy-MM-dd HH:mm:ss")
            containerView.findViewById<LinearLayout>(R.id.llAddEvent)
                .setOnClickListener {
                    // The intent is built at click time from the bound event, so title, summary,
                    // location and endDate must be non-null or the tap throws.
                    getContext().startActivity(
                        AppUtils(
                            getContext()
                        ).createCalendarIntent(
                            event.title!!, event.summary!!, event.location!!, event.startDate, event.endDate!!
                        )
                    )
                }
        }

        init {
            // The listener is set once per holder, so it looks up adapterPosition at click time
            // instead of capturing a position. This keeps it correct after the holder is rebound
            // to another row.
            itemView.setOnClickListener {
                val context = getContext()
                val intent = Intent(context, EventDetailActivity::class.java)
                intent.putExtra("extras_event_id", getEvents()[adapterPosition].eventId)
                // From API 16 the options overload is used with null options, which behaves like
                // the plain call.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    context.startActivity(intent, null)
                } else {
                    context.startActivity(intent)
                }
            }
        }
    }

}
