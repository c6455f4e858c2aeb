/*
 * Turns the promotion list into rows. setItems replaces the backing list, and onBindViewHolder
 * fills in the title, date, HTML summary and a Glide-loaded image. Tapping a row opens
 * NewsDetailActivity with that row's newsId. ImageLoadListener switches the image to center-crop
 * once a loaded image arrives; until then the ImageView keeps the scale type it already had.
 */
package co.id.dravador.indonesia.ui.promotion.promo_list

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.data.model.NewsPromotion
import app.resource.ResourceIds
import butterknife.ButterKnife
import co.id.dravador.indonesia.R
import co.id.dravador.indonesia.injection.GlideApp
import co.id.dravador.indonesia.ui.news.news_detail.NewsDetailActivity
import co.id.dravador.indonesia.utils.AppUtils
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class PromotionListAdapter (val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Entries may be null. A null entry binds with null text fields and a null image model.
     */
    private val items = mutableListOf<NewsPromotion.NewsPromotionData?>()

    /**
     * Clears and then copies, so the adapter keeps its own list. items must be non-null, and
     * notifyDataSetChanged redraws every row.
     */
    fun setItems (items: List<NewsPromotion.NewsPromotionData?>?) {
        this.items.clear()
        this.items.addAll(items!!)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Views are looked up by id on each bind rather than cached in PromoViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val tvTitle = holder.itemView.findViewById<TextView>(ResourceIds.tv_news_promo_title)
        tvTitle.text = items.get(position)?.title
        val tvDate = holder.itemView.findViewById<TextView>(ResourceIds.tv_news_promo_date)
        tvDate.text = items.get(position)?.createdAt
        val tvDesc = holder.itemView.findViewById<TextView>(ResourceIds.tv_news_promo_desc)
        // Below API 24 (N) only the flagless Html.fromHtml exists; from N on, compact mode is
        // used. A null summary renders as empty text.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N){
            tvDesc.text = Html.fromHtml(items.get(position)?.summary ?: "")}
        else{
            tvDesc.text = Html.fromHtml(items.get(position)?.summary ?: "", Html.FROM_HTML_MODE_COMPACT)}
        val imgNewsPromo = holder.itemView.findViewById<AppCompatImageView>(ResourceIds.img_news_promo)
        // The placeholder comes from the AppUtils options. The listener is given the holder so it
        // can restyle this row's image when loading finishes.
        GlideApp.with(context)
                .load(items.get(position)?.path)
                .apply(AppUtils(context).getGlideOptions(R.drawable.placeholder_kawasaki))
                .listener(ImageLoadListener(holder))
                .into(imgNewsPromo)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val convertView =
            LayoutInflater.from(parent.context).inflate(R.layout.row_news_promo_list, parent, false)
        return PromoViewHolder(convertView)
    }

    /**
     * Declared inner so that onClick can read the adapter's items and context.
     */
    inner class PromoViewHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {

        init {
            view.setOnClickListener(this)
            ButterKnife.bind(this, view)
        }

        override fun onClick(v: View?) {
            // A tap can arrive while the row is detached or the data set is changing.
            // adapterPosition is then NO_POSITION, which is not a valid index into items.
            if (adapterPosition == RecyclerView.NO_POSITION) return
            val activity = context
            val intent = Intent(activity, NewsDetailActivity::class.java)
            // The detail screen is sent the newsId under this key; a null newsId is put as a null
            // extra.
            intent.putExtra("extras_news_promo_detail_id", items.get(adapterPosition)?.newsId)
            // Both branches start the same intent. The Bundle overload exists only from
            // JELLY_BEAN, and a null Bundle adds no options.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                activity.startActivity(intent, null)
            } else {
                activity.startActivity(intent)
            }
        }
    }

    class ImageLoadListener(private val holder: RecyclerView.ViewHolder) : RequestListener<Drawable> {

        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>?,
            isFirstResource: Boolean
        ): Boolean {
            // Returning false lets Glide go on with its usual failure handling on the target.
            return false
        }

        override fun onResourceReady(
            resource: Drawable?,
            model: Any?,
            target: Target<Drawable>?,
            dataSource: DataSource?,
            isFirstResource: Boolean
        ): Boolean {
            // The image is looked up through the holder captured at bind time, so it restyles the
            // view that asked for this load.
            val imgNewsPromo = holder.itemView.findViewById<AppCompatImageView>(ResourceIds.img_news_promo)
            imgNewsPromo.scaleType = ImageView.ScaleType.CENTER_CROP
            return false
        }
    }
}
