/*
 * Renders each booking as a list row showing its service date, dealer name, note and a colored
 * status badge, plus a cancellation note for cancelled bookings. The adapter owns its own mutable
 * copy of the rows, which setItems replaces entirely. Rows are inflated in onCreateViewHolder and
 * filled by BookingViewHolder.bind for each position. A tapped row hands its detail to the click
 * listener passed into the constructor.
 */
package co.id.dravador.indonesia.ui.bookingservice.history

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.booking.model.BookingServiceHistory.BookingServiceDetail as Detail2
import app.resource.ResourceIds
import co.id.dravador.indonesia.R
import co.id.dravador.indonesia.utils.extensions.formatDate
import co.id.dravador.indonesia.utils.extensions.makeGone
import co.id.dravador.indonesia.utils.extensions.makeVisible
import co.id.dravador.indonesia.utils.extensions.toDate
import java.util.ArrayList

class BookingServiceHistoryAdapter(context: Context, private val clickListener: (Detail2) -> Unit
) : RecyclerView.Adapter<BookingServiceHistoryAdapter.BookingViewHolder>() {

    /**
     * Replaced wholesale by setItems and read by position in onBindViewHolder.
     */
    private var items: MutableList<Detail2> = ArrayList()

    class BookingViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        // Holders are recycled, so every bind sets each view again rather than relying on what a
        // previous row left behind.
        fun bind(data: Detail2, clickListener: (Detail2) -> Unit) {
            // Parses serviceDate as year-month-day and reformats it as the weekday name, two-digit
            // day, full month name and four-digit year. If serviceDate is null, or any step yields
            // null, the date text is null.
            val date: String? = data.serviceDate?.toDate("yyyy-MM-dd")?.formatDate("EEEE, dd MMMM yyyy")
            itemView.findViewById<TextView>(ResourceIds.tvDate).apply {
                text = date
            }
            itemView.findViewById<TextView>(ResourceIds.tvLocation).apply {
                text = data.dealerName
            }
            // A null or empty note is shown as "-".
            if (data.note.isNullOrEmpty()) {
                itemView.findViewById<TextView>(ResourceIds.tvNote).apply {
                    text = "-"
                }
            } else {
                itemView.findViewById<TextView>(ResourceIds.tvNote).apply {
                    text = data.note
                }
            }
            // The panel is hidden first because a recycled row may come from a cancelled booking.
            // Only status 3 shows it again.
            itemView.findViewById<LinearLayout>(ResourceIds.llCancellation).makeGone()
            // A null status stays null and matches no branch below.
            val status: Int? = data.status?.toInt()
            // 0 shows waiting approval in yellow, 1 on process in orange, 2 success in green, and
            // 3 cancelled in red with the cancellation note. Other values match no branch.
            when (status) {
                0 -> {
                    itemView.findViewById<TextView>(ResourceIds.tvStatus).apply {
                        text = itemView.context.getString(R.string.waiting_approval)
                    }
                    itemView.findViewById<TextView>(ResourceIds.tvStatus).setBackgroundResource(R.drawable.bg_corner_yellow_6dp)
                }
                1 -> {
                    itemView.findViewById<TextView>(ResourceIds.tvStatus).apply {
                        text = itemView.context.getString(R.string.on_process)
                    }
                    itemView.findViewById<TextView>(ResourceIds.tvStatus).setBackgroundResource(R.drawable.bg_corner_orange_6dp)
                }
                2 -> {
                    itemView.findViewById<TextView>(ResourceIds.tvStatus).apply {
                        text = itemView.context.getString(R.string.success)
                    }
                    itemView.findViewById<TextView>(ResourceIds.tvStatus).setBackgroundResource(R.drawable.bg_corner_green_6dp)
                }
                3 -> {
                    itemView.findViewById<TextView>(ResourceIds.tvStatus).apply {
                        text = itemView.context.getString(R.string.cancelled)
                    }
                    itemView.findViewById<TextView>(ResourceIds.tvStatus).setBackgroundResource(R.drawable.bg_corner_red_6dp)
                    itemView.findViewById<LinearLayout>(ResourceIds.llCancellation).makeVisible()
                    itemView.findViewById<TextView>(ResourceIds.tvCancellationNote).apply {
                        text = data.cancellationNote
                    }
                }
            }
            // The listener is set again on each bind so that it captures the row's current data.
            itemView.setOnClickListener { clickListener(data) }
        }
    }

    /**
     * Clears and then copies the given rows, so later changes to the caller's list are not seen
     * here. A null list throws at the !! assertion after the clear, and every row is redrawn.
     */
    fun setItems(list: List<Detail2>?) {
        items.apply {
            clear()
            addAll(list!!)
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BookingViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.row_booking_service_list, parent, false)
        return BookingViewHolder(view)
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: BookingViewHolder, position: Int) {
        holder.bind(items[position], clickListener)
    }
}
