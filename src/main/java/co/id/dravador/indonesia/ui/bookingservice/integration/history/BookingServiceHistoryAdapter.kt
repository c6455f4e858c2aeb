/*
 * Binds a list of ProfileMotorData into rows that show each motor's frame number and name. A tap
 * on a row hands that item to the click lambda the caller passes in. Data only enters through
 * setItems, which redraws the whole list.
 */
package co.id.dravador.indonesia.ui.bookingservice.integration.history

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.data.model.ProfileMotorResponse.ProfileMotorData
import co.id.dravador.indonesia.R
import kotlinx.android.synthetic.main.row_booking_service_integration_list.view.*

class BookingServiceHistoryAdapter(context : Context, private val clickListener : (ProfileMotorData) -> Unit) : RecyclerView.Adapter<BookingServiceHistoryAdapter.ViewHolder>() {

    // The adapter owns this list, and setItems copies into it, so later changes to the caller's
    // list do not show until setItems runs again.
    private var items : MutableList<ProfileMotorData> = mutableListOf<ProfileMotorData>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.row_booking_service_integration_list, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position], clickListener)
    }

    fun setItems(item : List<ProfileMotorData>) {
        items.clear()
        items.addAll(item)
        notifyDataSetChanged()
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        fun bind(item : ProfileMotorData, clickListener : (ProfileMotorData) -> Unit) {
            itemView.tvMotorFrame.text = item.frmNum

            val modelName = item.motorName ?: ""

            // A null name and an empty name both show as a dash.
            itemView.tvMotorName.text = if(modelName.isEmpty()) "-" else modelName

            // Set again on every bind, because a recycled row would otherwise keep the listener of
            // an earlier item.
            itemView.setOnClickListener { clickListener(item) }

        }

    }

}
