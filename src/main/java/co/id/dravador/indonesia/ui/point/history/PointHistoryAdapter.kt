/*
 * Binds point history entries into rows inflated from row_notification_point_list. setItems
 * replaces the whole backing list and refreshes every row. onBindViewHolder then reads the entry
 * at each position to fill the title, description and date views.
 */
package co.id.dravador.indonesia.ui.point.history

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.data.model.PointHistory
import butterknife.ButterKnife
import co.id.dravador.indonesia.R

class PointHistoryAdapter(private val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
  /**
   * Owned by the adapter: setItems copies the incoming entries into it rather than keeping the
   * caller's list.
   */
  private var items: MutableList<PointHistory.PointHistoryData> = ArrayList()

  inner class ViewHolder(view: android.view.View) : RecyclerView.ViewHolder(view),
      android.view.View.OnClickListener {

    init {
      view.setOnClickListener(this)
      ButterKnife.bind(this, view)
    }

    override fun onClick(view: android.view.View) {
    }
  }

  fun setItems(newdata: List<PointHistory.PointHistoryData>) {
    items.clear()
    items.addAll(newdata)
    notifyDataSetChanged()
  }

  override fun onCreateViewHolder(
      parent: ViewGroup,
      viewType: Int
  ): RecyclerView.ViewHolder {
    val inflate = LayoutInflater.from(parent.context)
        .inflate(R.layout.row_notification_point_list, parent, false)
    return ViewHolder(inflate)
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    holder.itemView.apply {
      findViewById<TextView>(R.id.tv_notification_title).text = items[position].transaction
      // Entries whose poTypeId is "uc" get a redeem message from the thankyou_redeem format,
      // filled with the log id minus its first character and the coupon name. For example, a
      // pointLogId of "A123" supplies "123". Every other type shows poType unchanged.
      if (items[position].poTypeId == "uc") {
        // The adapter's context is qualified with this@PointHistoryAdapter because, inside apply
        // on the item view, a bare context would resolve to the view's own.
        findViewById<TextView>(R.id.tv_notification_desc).text = String.format(this@PointHistoryAdapter.context.getString(R.string.thankyou_redeem),
            items[position].pointLogId?.substring(1),
            items[position].couponName)
      } else {
        findViewById<TextView>(R.id.tv_notification_desc).text = items[position].poType
      }
      findViewById<TextView>(R.id.tv_notif_date).text = items[position].createdAt
    }
  }

  override fun getItemCount(): Int {
    return items.size
  }
}
