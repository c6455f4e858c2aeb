/*
 * Shows service-history records as RecyclerView rows, reformatting each date from "yyyy-MM-dd
 * HH:mm:ss" into a long weekday form. setItems replaces the backing list and redraws it.
 * onCreateViewHolder inflates one row layout, and onBindViewHolder passes the record at that
 * position and the click lambda to DetailViewHolder.bind, which fills every field of the row.
 */
package co.id.dravador.indonesia.ui.bookingservice.integration.detail

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.booking.model.BookingServiceDetailIntegration.ServiceHistory
import co.id.dravador.indonesia.R
import co.id.dravador.indonesia.utils.extensions.formatDate
import co.id.dravador.indonesia.utils.extensions.toDate
import kotlinx.android.synthetic.main.row_booking_service_integration_detail_list.view.*

class BookingServiceDetailAdapter(
    context: Context,
    private val clickListener: (ServiceHistory) -> Unit
) : RecyclerView.Adapter<BookingServiceDetailAdapter.DetailViewHolder>() {

    // The adapter owns this list; setItems copies the entries in, so later changes to the caller's
    // list do not reach the rows.
    private var items: MutableList<ServiceHistory> = mutableListOf()

    // Expects a non-null list; a null argument throws at the !! after the old rows have already
    // been cleared.
    fun setItems(items: List<ServiceHistory>?) {
        this.items.clear()
        this.items.addAll(items!!)
        // Redraws every row, since no per-item change is reported.
        notifyDataSetChanged()

    }

    override fun onBindViewHolder(holder: DetailViewHolder, position: Int) {
        holder.bind(items[position], clickListener)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DetailViewHolder {
        return DetailViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.row_booking_service_integration_detail_list, parent, false
            )
        )
    }

    override fun getItemCount(): Int {
        return items.size
    }

    class DetailViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        fun bind(data: ServiceHistory, clickListener: (ServiceHistory) -> Unit) {
            // A null periodicService or warrantyRepair list leaves its field empty.
            // sText is reused for both and reset in between.
            var sText = ""
            itemView.tvFrameNumber.text = data.frameNumber
            itemView.tvMileage.text = data.milage
            itemView.tvDealerName.text = data.dealerName
            // The inspection, activation and first-service fields all show the same serviceDate; a
            // null date sets each text to null.
            itemView.tvInspectionDelivery.text =
                data.serviceDate?.toDate("yyyy-MM-dd HH:mm:ss")?.formatDate("EEEE, dd MMMM yyyy")

            itemView.tvServiceActivation.text =
                data.serviceDate?.toDate("yyyy-MM-dd HH:mm:ss")?.formatDate("EEEE, dd MMMM yyyy")
            itemView.tvFirstService.text =
                data.serviceDate?.toDate("yyyy-MM-dd HH:mm:ss")?.formatDate("EEEE, dd MMMM yyyy")

            // One date per line; the last one has no trailing line break
            data.periodicService?.forEachIndexed { index, periodicService ->
                sText += if (index == data.periodicService?.size?.minus(1)) {
                    // Example: with three dates, index 2 equals size minus 1, so the result is
                    // "d0\nd1\nd2".
                    periodicService?.serviceDate?.toDate("yyyy-MM-dd HH:mm:ss")
                        ?.formatDate("EEEE, dd MMMM yyyy")
                        ?: ""
                } else {
                    // A null entry or date still adds "\n", so the later dates keep their line
                    // positions.
                    val text = periodicService?.serviceDate?.toDate("yyyy-MM-dd HH:mm:ss")
                        ?.formatDate("EEEE, dd MMMM yyyy")
                        ?: ""
                    "$text\n"
                }
            }
            itemView.tvPeriodicService.text = sText
            sText = ""
            // Every warranty date, the last included, ends with a line break: two entries give
            // "d0\nd1\n".
            data.warrantyRepair?.forEachIndexed { _, warrantRepair ->
                sText += "${warrantRepair?.serviceDate?.toDate("yyyy-MM-dd HH:mm:ss")
                    ?.formatDate("EEEE, dd MMMM yyyy") ?: ""}\n"
            }
            itemView.tvWarrantyService.text = sText

            // Set on every bind, replacing a recycled row's listener so the click reports the
            // record now shown.
            itemView.setOnClickListener {
                clickListener(data)
            }
        }
    }
}
