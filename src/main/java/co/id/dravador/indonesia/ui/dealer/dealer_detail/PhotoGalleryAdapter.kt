/*
 * Serves a ViewPager one page per photo. Each page inflates row_dealer_detail_photo_gallery and
 * has Glide load the photo's path into its image, center-cropped. The page's view is itself the
 * key object, so isViewFromObject compares by equality and destroyItem removes the object as a
 * view.
 */
package co.id.dravador.indonesia.ui.dealer.dealer_detail

import android.content.Context
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewpager.widget.PagerAdapter
import app.data.model.DealerDetailResponse
import co.id.dravador.indonesia.R
import co.id.dravador.indonesia.injection.GlideApp
import com.bumptech.glide.request.RequestOptions

class PhotoGalleryAdapter(
    private val context: Context,
    private val images: List<DealerDetailResponse.DealerDetailData.Photo>
) :
    PagerAdapter() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    override fun getCount(): Int {
        return images.size
    }

    override fun instantiateItem(view: ViewGroup, position: Int): Any {
        val photoGallery = inflater.inflate(R.layout.row_dealer_detail_photo_gallery, view, false)!!

        // The default options center-crop the image this request loads.
        GlideApp.with(context).setDefaultRequestOptions(RequestOptions.centerCropTransform())
            .loadString(images[position].path)
            .into(photoGallery.findViewById<AppCompatImageView>(R.id.img_photo_gallery))

        view.addView(photoGallery, 0)
        return photoGallery
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    /**
     * No pager state is saved, and restoreState ignores whatever it is given.
     */
    override fun saveState(): Parcelable? {
        return null
    }

    override fun restoreState(parcelable: Parcelable?, classLoader: ClassLoader?) {}
}
