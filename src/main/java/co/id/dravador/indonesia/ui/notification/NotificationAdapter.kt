/*
 * Binds notification rows into the RecyclerView and reports taps through the lambda the activity
 * passes in. replaceItems swaps the whole list. markAsRead changes status in place and redraws
 * only the matching rows. When binding, status "0" shows a green dot and "1" a gray one. An extra
 * note appears only for destination "Process".
 */
package co.id.dravador.indonesia.ui.notification

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.data.model.Notification.NotifiationData as NotificationData
import co.id.dravador.indonesia.R
import co.id.dravador.indonesia.injection.GlideApp
import co.id.dravador.indonesia.utils.extensions.makeGone
import co.id.dravador.indonesia.utils.extensions.makeVisible
import kotlinx.android.synthetic.main.row_notification_point_list.view.*

class NotificationAdapter(
    context: Context,
    private val clickListener: (NotificationData) -> Unit
) : RecyclerView.Adapter<NotificationAdapter.ViewHolder>() {

    // The list and its elements are typed nullable, but every access uses !!, so it must stay
    // non-null; it starts empty.
    private var items: MutableList<NotificationData?>? = mutableListOf()

    // The caller's elements are copied into the adapter's own list instead of keeping the caller's
    // reference, and a null argument throws.
    fun replaceItems(list: MutableList<NotificationData>?) {
        items!!.clear()
        items!!.addAll(list!!)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.row_notification_point_list, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int = items!!.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items!![position]!!, clickListener)
    }

    // Every item with a matching id is updated. For example, ids ["a","b","a"] with
    // markAsRead("a") change positions 0 and 2. The "1" written here selects the gray icon in
    // bind.
    fun markAsRead(notifId: String) {
        items!!.forEachIndexed { index, notificationData ->
            if (notificationData?.id == notifId) {
                items!![index]!!.status = "1"
                notifyItemChanged(index)
            }
        }
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        fun bind(notifData: NotificationData, clickListener: (NotificationData) -> Unit) {
            itemView.tv_notification_title.text = notifData.title
            itemView.tv_notification_desc.text = notifData.body
            itemView.tv_notif_date.text = notifData.createdAt


            if (notifData.destination == "Process") {
                itemView.tv_notification_note.makeVisible()
                itemView.tv_notification_note.text = itemView.context.getString(R.string.booking_service_cancellation)
            } else {
                itemView.tv_notification_note.makeGone()
            }

            // Any other status loads no image, so a recycled row keeps the icon it last showed.
            when (notifData.status) {
                "0" -> GlideApp.with(itemView).load(R.drawable.ic_point_green).into(itemView.img_notification)
                "1" -> GlideApp.with(itemView).load(R.drawable.ic_point_gray).into(itemView.img_notification)
            }

            // The listener receives the item bound at this moment, which is what the activity
            // forwards to the presenter.
            itemView.setOnClickListener { clickListener(notifData) }
        }
    }
}
