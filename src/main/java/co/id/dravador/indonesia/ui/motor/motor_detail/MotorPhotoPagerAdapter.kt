/*
 * Supplies one photo page per motorcycle color to the ViewPager, in the same order as the swatch
 * list. Each page shows the first photo of its color, loaded with Glide. A listener on that load
 * hides the activity's shared shimmer placeholder once the image arrives or fails. The page view
 * itself is the page key, which destroyItem and isViewFromObject rely on, and no adapter state is
 * saved.
 */
package co.id.dravador.indonesia.ui.motor.motor_detail

import android.graphics.drawable.Drawable
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewpager.widget.PagerAdapter
import app.resource.ResourceIds
import app.data.model.MotorDetail
import co.id.dravador.indonesia.R
import co.id.dravador.indonesia.injection.GlideApp
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.facebook.shimmer.ShimmerFrameLayout

class MotorPhotoPagerAdapter(
    private val context: MotorDetailActivity,
    private val imageModelArrayList: List<MotorDetail.MotorDetailData.Color>
) : PagerAdapter() {

    private val layoutInflater: LayoutInflater = LayoutInflater.from(context)

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun getCount(): Int {
        return imageModelArrayList.size
    }

    override fun instantiateItem(view: ViewGroup, position: Int): Any {
        val imageLayout = layoutInflater.inflate(R.layout.row_motor_detail_photo_gallery, view, false)!!

        // Every color needs at least one photo; photos[0] throws on an empty list.
        GlideApp
            .with(context)
            .applyDefaultRequestOptions(RequestOptions.fitCenterTransform())
            .load(imageModelArrayList[position].photos[0].path)
            .into(imageLayout.findViewById<AppCompatImageView>(ResourceIds.img_photo_gallery))


        GlideApp
            .with(context)
            .load(imageModelArrayList[position].photos[0].path)
            .listener(object : RequestListener<Drawable> {
                // The shimmer is a single view on the activity, so whichever page finishes loading
                // first hides it for all pages.
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                    context.findViewById<ShimmerFrameLayout>(ResourceIds.shimmer_view_container).stopShimmer()
                    context.findViewById<ShimmerFrameLayout>(ResourceIds.shimmer_view_container).visibility = View.GONE
                    // Returning false leaves Glide to handle the result or failure as usual,
                    // instead of consuming it.
                    return false
                }

                override fun onResourceReady(dataSource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource2: DataSource?, isFirstResource: Boolean): Boolean {
                    context.findViewById<ShimmerFrameLayout>(ResourceIds.shimmer_view_container).stopShimmer()
                    context.findViewById<ShimmerFrameLayout>(ResourceIds.shimmer_view_container).visibility = View.GONE
                    return false
                }
            })
            .into(imageLayout.findViewById<AppCompatImageView>(ResourceIds.img_photo_gallery))

        // Index 0 puts the new page first among the container's children; the returned view is the
        // key that destroyItem later receives.
        view.addView(imageLayout, 0)
        return imageLayout
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // Identity with the key works because instantiateItem returns the page view itself.
        return view == obj
    }

    override fun restoreState(parcelable: Parcelable?, loader: ClassLoader?) {

    }

    override fun saveState(): Parcelable? {
        // Nothing is saved, so the pager has no adapter state to restore.
        return null
    }
}
