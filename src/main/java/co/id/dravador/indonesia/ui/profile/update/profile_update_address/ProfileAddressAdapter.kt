/*
 * Shows saved addresses in a RecyclerView, with each row showing the city name and the address
 * text. Taps on a row's edit and delete texts go to the AddressItemListener along with that row's
 * AddressData. setAddresses replaces the whole list and redraws every row.
 */
package co.id.dravador.indonesia.ui.profile.update.profile_update_address

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resource.ResourceIds
import app.data.model.ProfileAddressResponse.AddressData
import butterknife.ButterKnife
import co.id.dravador.indonesia.R

class ProfileAddressAdapter(context: Context, val listener: AddressItemListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val addresses = ArrayList<AddressData>()

    /**
     * Copies the items into the adapter's own list, so later changes to the caller's list do not
     * show until this is called again.
     */
    fun setAddresses(newData: List<AddressData>) {
        addresses.clear()
        addresses.addAll(newData)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return addresses.size
    }

    /**
     * Looks up both text views on every bind, then reads the item at the bound position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val tv_address_title = holder.itemView.findViewById<View>(ResourceIds.tv_address_title) as TextView
        tv_address_title.text = addresses.get(position).cityName

        val tv_address_desc = holder.itemView.findViewById<View>(ResourceIds.tv_address_desc) as TextView

        tv_address_desc.text = addresses.get(position).address
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.row_address_lists, parent, false)
        return AddressViewHolder(view)
    }

    /**
     * The row's own onClick does nothing, so only the edit and delete texts act.
     */
    inner class AddressViewHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {

        override fun onClick(v: View) {}

        init {
            view.setOnClickListener(this)

            ButterKnife.bind(this, view)

            (view.findViewById<View>(ResourceIds.tv_edit_address) as TextView).setOnClickListener { editAddress() }
            (view.findViewById<View>(ResourceIds.tv_delete_address) as TextView).setOnClickListener { deleteAddress() }
        }

        /**
         * layoutPosition gives the row's index as laid out at tap time, and that index selects the
         * item in addresses.
         */
        private fun editAddress() {
            listener.onEditAddress(addresses[layoutPosition])
        }

        private fun deleteAddress() {
            listener.onDeleteAddress(addresses[layoutPosition])
        }

    }
}
