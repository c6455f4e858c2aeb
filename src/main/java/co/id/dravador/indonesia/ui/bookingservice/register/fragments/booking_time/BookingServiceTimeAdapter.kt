/*
 * Lists time slots by name and highlights one selected row. setItems replaces the whole list and
 * redraws it. A row tap records the row's adapter position, passes the item to the constructor's
 * click callback, then redraws every row, so the previously highlighted row returns to the border
 * background.
 */
package co.id.dravador.indonesia.ui.bookingservice.register.fragments.booking_time

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.booking.model.BookingServiceTimeDetail
import co.id.dravador.indonesia.R

class BookingServiceTimeAdapter(
  context: Context,
  private val clickListener: (BookingServiceTimeDetail?) -> Unit
) : RecyclerView.Adapter<BookingServiceTimeAdapter.ViewHolder>() {

  private val items = mutableListOf<BookingServiceTimeDetail?>()
  /**
   * -1 means no row is highlighted. setItems does not reset it, so after a reload the same index
   * stays highlighted.
   */
  private var selectedPosition = -1

  fun setItems(items: List<BookingServiceTimeDetail?>?) {
    this.items.run {
      clear()
      addAll(items!!)
    }
    notifyDataSetChanged()
  }

  override fun getItemCount(): Int = items.size

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    holder.bind(items[position], clickListener)
    // Every bind sets one of the two backgrounds, so a recycled row never keeps an old highlight.
    if (position == selectedPosition)
      holder.itemView.findViewById<ConstraintLayout>(R.id.llView)
        .setBackgroundResource(R.drawable.bg_corner_green_6dp)
    else
      holder.itemView.findViewById<ConstraintLayout>(R.id.llView)
        .setBackgroundResource(R.drawable.bg_corner_borderonly_color1)
  }

  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int
  ): ViewHolder {
    val rowView = LayoutInflater.from(parent.context)
      .inflate(R.layout.row_booking_time_list, parent, false)
    return ViewHolder(rowView)
  }

  fun setSelectedPosition(position: Int) {
    selectedPosition = position
  }

  inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    fun bind(
      item: BookingServiceTimeDetail?,
      clickListener: (BookingServiceTimeDetail?) -> Unit
    ) {
      with(itemView) {
        with(findViewById<TextView>(R.id.tvBookingTime)) {
          text = item?.name ?: ""
        }
        setOnClickListener {
          // The position is read when the click happens rather than at bind time, so it follows
          // the row's current place in the list.
          setSelectedPosition(adapterPosition)
          clickListener(item)
          notifyDataSetChanged()
        }
      }
    }
  }
}
