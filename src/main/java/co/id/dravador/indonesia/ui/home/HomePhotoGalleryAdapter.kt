/*
 * ViewPager adapter that shows one page per PhotoGalleryData and loads each item's path into an
 * image with Glide. Tapping a page parses that item's requestData as a RequestPushNotification,
 * and FirebaseNotificationHandler builds an intent from it. That intent is started unless it
 * targets HomeActivity or no activity can handle it. Each page is keyed by its own root view, and
 * no pager state is saved.
 */
package co.id.dravador.indonesia.ui.home

import android.app.Activity
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.viewpager.widget.PagerAdapter

import app.data.model.PhotoGallery

import co.id.dravador.indonesia.R
import co.id.dravador.indonesia.fcm.FirebaseNotificationHandler
import co.id.dravador.indonesia.fcm.RequestPushNotification
import co.id.dravador.indonesia.injection.GlideApp

import com.google.gson.Gson

class HomePhotoGalleryAdapter(private val context: Activity, private val imageModelArrayList: List<PhotoGallery.PhotoGalleryData>) : PagerAdapter() {
    private val inflater: LayoutInflater

    init {
        inflater = LayoutInflater.from(context)

    }

    override fun getCount(): Int {
        return imageModelArrayList.size
    }

    /**
     * instantiateItem returns the inflated layout itself, so a page matches only its own view.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    override fun instantiateItem(view: ViewGroup, position: Int): Any {

        // The layout is inflated without attaching so that it can be added at index 0 below.
        val imageLayout = inflater.inflate(R.layout.row_home_photo_gallery, view, false)

        val imageView = imageLayout
            .findViewById(R.id.img_photo_gallery) as AppCompatImageView
        GlideApp.with(context)
            .load((imageModelArrayList[position].path))
            .into(imageView)

        view.addView(imageLayout, 0)

        imageLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {

                // Gson returns null for a null or empty requestData, and in that case the tap does
                // nothing.
                val pushRequest = Gson().fromJson(imageModelArrayList!![position].requestData, RequestPushNotification::class.java)
                if (pushRequest != null) {
                    val handler = FirebaseNotificationHandler()
                    val intent = handler.buildIntent(context, pushRequest)
                    if (intent.component != null) {
                        // The home screen is already open, so it is not started again
                        if (intent.component!!.className != HomeActivity::class.java.name) {
                            context.startActivity(intent)
                        }
                    } else if (intent.resolveActivity(context.packageManager) != null) {
                        context.startActivity(intent)
                    }
                }
            }


        })

        return imageLayout
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }


    /**
     * Returning null here, with restoreState doing nothing, means pages are rebuilt from the list
     * rather than from saved state.
     */
    override fun saveState(): Parcelable? {
        return null
    }

    override fun restoreState(state: Parcelable?, loader: ClassLoader?) {}

}
