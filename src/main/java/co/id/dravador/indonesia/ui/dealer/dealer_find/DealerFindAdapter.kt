/*
 * Shows a list of dealers in a RecyclerView. Each row shows the dealer's name, address and phone,
 * and a booking button that appears only for dealers that support service booking. The caller
 * replaces the whole list through replaceDealers. Clicking the booking button hands that row's
 * dealer to the onBookingService callback, and clicking anywhere else on the row opens
 * DealerDetailActivity for that dealer.
 */
package co.id.dravador.indonesia.ui.dealer.dealer_find

import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.data.model.DealerList
import co.id.dravador.indonesia.R
import co.id.dravador.indonesia.ui.dealer.dealer_detail.DealerDetailActivity

class DealerFindAdapter(context: Context, private val onBookingService: (DealerList.DealerListData) -> Unit) :
        RecyclerView.Adapter<DealerFindAdapter.DealerViewHolder>() {
    /**
     * The adapter owns this list and only replaceDealers changes it, so the caller's list is
     * copied in rather than kept.
     */
    private var dealers: MutableList<DealerList.DealerListData> = ArrayList()

    // Resets dealer data
    fun replaceDealers(newdata: List<DealerList.DealerListData>) {
        dealers.clear()
        dealers.addAll(newdata)
        // Redraws every row because the old and new lists are not compared item by item.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: DealerViewHolder, position: Int) {
        holder.bind(dealers[position], onBookingService)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DealerViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.row_dealer_find_list, parent, false)
        return DealerViewHolder(view)
    }

    override fun getItemCount(): Int {
        return dealers.size
    }

    inner class DealerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(dealerData: DealerList.DealerListData, onBookingService: (DealerList.DealerListData) -> Unit) {
            itemView.findViewById<TextView>(R.id.tv_desc).text = dealerData.address
            itemView.findViewById<TextView>(R.id.tv_phone).text = dealerData.phone
            // Only the category "2S" is added to the title; for example, outletName "Alpha"
            // becomes "Alpha (2S)", while any other category shows just "Alpha".
            if (dealerData.category1Name == "2S") {
                itemView.findViewById<TextView>(R.id.tv_title).text =
                    "${dealerData.outletName} (${dealerData.category1Name})"
            } else {
                itemView.findViewById<TextView>(R.id.tv_title).text =
                    dealerData.outletName
            }
            // A null value counts as "0" and hides the button; any other string, including "1" or
            // an empty string, shows it.
            when((dealerData.supportServiceBooking ?: "0")) {
                "0" -> {
                    itemView.findViewById<ConstraintLayout>(R.id.btn_booking_service).visibility =
                            View.GONE
                }
                else -> {
                    itemView.findViewById<ConstraintLayout>(R.id.btn_booking_service).visibility =
                            View.VISIBLE
                }
            }

            // Rows are recycled, so the listener is set again on each bind to pass the dealer now
            // bound to this row instead of an earlier one.
            itemView.findViewById<ConstraintLayout>(R.id.btn_booking_service).setOnClickListener {
                onBookingService(dealerData)
            }

            itemView.setOnClickListener(OpenDealerDetailListener(itemView, this, dealerData, onBookingService))
        }

        // Open dealer detail
        inner class OpenDealerDetailListener(private val itemView: View, holder: DealerViewHolder, private val dealer: DealerList.DealerListData, onBookingService: (DealerList.DealerListData) -> Unit) : View.OnClickListener {
            /**
             * Uses the row view's context to start the detail screen.
             */
            override fun onClick(view: View) {
                val context = itemView.context
                val intent = Intent(context, DealerDetailActivity::class.java).apply {
                    // Sends only the dealer's did, under the key the detail screen reads.
                    putExtra("extras_dealer_detail_id", dealer.did)
                }
                when {
                    // From Jelly Bean onward it calls the overload that takes an options Bundle,
                    // passing null; older versions use the single-argument call.
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN -> {
                        context.startActivity(
                                intent, null
                        )
                    }
                    else -> context.startActivity(intent)
                }
            }
        }
    }
}
