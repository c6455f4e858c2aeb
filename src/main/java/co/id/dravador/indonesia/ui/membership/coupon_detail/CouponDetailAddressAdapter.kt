/*
 * RecyclerView adapter that lists addresses as single-choice rows, each with a checked or
 * unchecked icon, the city name and the address text. It keeps its own copy of the addresses and
 * one selectedPosition. Tapping a row moves the selection and redraws every row. Tapping a row's
 * change-address label hands that row's address to the AddressSelectListener. getSelectedAddressId
 * reads the id at the current selection when the coupon is claimed.
 */
package co.id.dravador.indonesia.ui.membership.coupon_detail

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import butterknife.ButterKnife

import co.id.dravador.indonesia.R
import co.id.dravador.indonesia.injection.GlideApp

import app.data.model.ProfileAddressResponse

import kotlinx.android.synthetic.main.row_address_selection.view.*

class CouponDetailAddressAdapter(private val context: Context,val listener:AddressSelectListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    inner class AddressViewHolder(view:View) : RecyclerView.ViewHolder(view),View.OnClickListener{
        init {
            view.setOnClickListener(this)
            ButterKnife.bind(this,view)

           view.tv_change_address.setOnClickListener {
               notifyEditAddress()
           }
        }

        override fun onClick(v: View?) {
            // Redrawing the whole list clears the checkmark from the previously selected row,
            // because onBindViewHolder picks each icon by comparing its position with
            // selectedPosition.
            selectedPosition = adapterPosition
            notifyDataSetChanged()
        }

    private fun notifyEditAddress() {

        listener.onEditAddress(addresses[adapterPosition])
    }
    }

    private val addresses = mutableListOf<ProfileAddressResponse.AddressData>()

    fun setAddresses(newdata: MutableList<ProfileAddressResponse.AddressData>) {

        // Contents are replaced, not appended, and selectedPosition keeps its old value.
        addresses.clear()
        addresses.addAll(newdata)

        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return addresses.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
       if(selectedPosition==position) {
            GlideApp.with(context).load(R.drawable.ic_checked_green)
                .into(holder.itemView.img_address)
        }else{
           GlideApp.with(context).load(R.drawable.ic_unchecked_green)
               .into(holder.itemView.img_address)
       }

       holder.itemView.tv_address_title.text = addresses[position].cityName
       holder.itemView.tv_address_desc.text = addresses[position].address

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v: View = LayoutInflater.from(parent.context).inflate(R.layout.row_address_selection, parent, false)
        return AddressViewHolder(v)
    }

    // Starts at 0, so the first row shows as checked and is the one claimed unless the user taps
    // another.
    var selectedPosition=0

   fun getSelectedAddressId(): String {
        // With no addresses this returns an empty id, which the presenter treats as no address
        // chosen.
        return if(addresses.isNotEmpty()) {
            addresses[selectedPosition].userAddressId!!
        } else{
            ""
        }
    }
}
