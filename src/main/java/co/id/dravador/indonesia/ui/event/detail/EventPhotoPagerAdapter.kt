/*
 * Pages through an event's photos, inflating one image layout per page and loading the photo's
 * path into it with Glide. Each page's View is itself the key object returned to the pager. Pages
 * are added to the container and removed from it directly, and isViewFromObject compares the view
 * with that object. Saving and restoring state do nothing, so no pager state survives recreation.
 */
package co.id.dravador.indonesia.ui.event.detail

import android.content.Context
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewpager.widget.PagerAdapter
import app.data.model.EventDetail
import co.id.dravador.indonesia.R
import co.id.dravador.indonesia.injection.GlideApp

class EventPhotoPagerAdapter(private val context: Context,
                             private val photos: List<EventDetail.EventDetailData.Photo>) : PagerAdapter() {
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun getCount(): Int {
        return photos.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // attachToRoot is false because the page is added by hand below.
        val itemView = inflater.inflate(R.layout.row_event_photo, container, false)!!
        GlideApp.with(context).load(photos[position].path).into(itemView.findViewById<AppCompatImageView>(R.id.img_photo_gallery))
        // Inserted at index 0. The pager matches pages by object, not by child order.
        container.addView(itemView, 0)
        return itemView
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    override fun restoreState(state: Parcelable?, loader: ClassLoader?) {}
    /**
     * Returning null means the pager has no adapter state to restore.
     */
    override fun saveState(): Parcelable? {
        return null
    }

}
