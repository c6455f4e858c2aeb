/*
 * Renders news promotions as RecyclerView rows and opens the detail screen on tap. setItems
 * replaces the whole backing list and rebinds every row. onBindViewHolder fills in the title, date
 * and HTML summary, then starts a Glide image load whose listener switches the image to
 * center-crop once a picture arrives. PromoViewHolder reads the same items list by adapter
 * position to pick the newsId sent to NewsDetailActivity.
 */
package co.id.dravador.indonesia.ui.news.news_list

import android.annotation.SuppressLint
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
import app.data.model.NewsPromotion.NewsPromotionData as NewsData
import app.resource.ResourceIds
import butterknife.ButterKnife
import co.id.dravador.indonesia.R
import co.id.dravador.indonesia.injection.GlideApp
import co.id.dravador.indonesia.ui.news.news_detail.NewsDetailActivity
import co.id.dravador.indonesia.utils.AppUtils
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener

class NewsPromotionAdapter(val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>()
{
    private val items: MutableList<NewsData?> = mutableListOf()

    fun setItems(list: MutableList<NewsData?>?)
    {
        // Clearing and then adding keeps the same list instance. A null argument throws at the
        // assertion, after the old rows have already been cleared.
        items.clear()
        items.addAll(list!!)
        // A full refresh is used because no per-item diff is computed.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int)
    {
        holder.let {
            // Entries may be null, so each field is read with a safe call, and a null entry leaves
            // the text empty.
            it.itemView.findViewById<TextView>(ResourceIds.tv_news_promo_title).text =
                    items[position]?.title
            it.itemView.findViewById<TextView>(ResourceIds.tv_news_promo_date).text =
                items[position]?.createdAt

            // The overload with flags exists from Android N onward; older versions use the
            // one-argument form. A missing summary becomes an empty string.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            {
                it.itemView.findViewById<TextView>(ResourceIds.tv_news_promo_desc).let {
                    it.text = Html.fromHtml(items[position]?.summary ?: "", Html.FROM_HTML_MODE_COMPACT)
                }
            }
            else
            {
                it.itemView.findViewById<TextView>(ResourceIds.tv_news_promo_desc).let {
                    it.text = Html.fromHtml(items[position]?.summary ?: "")
                }
            }

            // The placeholder drawable goes into the Glide options. The listener only changes the
            // scale type and lets Glide display the result itself.
            GlideApp.with(context)
                .load(items[position]?.path)
                .apply(AppUtils(context).getGlideOptions(R.drawable.placeholder_kawasaki))
                .listener(PromoImageListener(it))
                .into(it.itemView.findViewById<AppCompatImageView>(ResourceIds.img_news_promo))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder
    {
        // attachToRoot is false because RecyclerView adds the row itself; the parent only supplies
        // layout params.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.row_news_promo_list, parent, false)

        return PromoViewHolder(view)
    }

    /**
     * Declared inner so the click handler can read the adapter's items and context.
     */
    inner class PromoViewHolder(viewItem: View): RecyclerView.ViewHolder(viewItem), View.OnClickListener
    {
        init {
            viewItem.setOnClickListener(this)
            viewItem.let {
                ButterKnife.bind(this, it)
            }
        }

        @SuppressLint("ObsoleteSdkInt")
        override fun onClick(view: View)
        {
            // NO_POSITION occurs while the row is being removed or is not yet laid out, and
            // indexing items with it would throw.
            if (adapterPosition == RecyclerView.NO_POSITION) return
            context.run {
                // The row's newsId is sent under this exact key, so any reader of the extra has to
                // use the same string.
                val intent = Intent(this, NewsDetailActivity::class.java)
                    .putExtra("extras_news_promo_detail_id", items[adapterPosition]?.newsId)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                {
                    startActivity(intent, null)
                } else {
                    startActivity(intent)
                }
            }
        }
    }

    private class PromoImageListener(private val holder: RecyclerView.ViewHolder) : RequestListener<Drawable>
    {
        override fun onLoadFailed(e: GlideException?,
                                  model: Any?,
                                  target: com.bumptech.glide.request.target.Target<Drawable>?,
                                  isFirstResource: Boolean): Boolean
        {
            // Returning false lets Glide carry on with its normal failure handling on the target.
            return false
        }

        override fun onResourceReady(resource: Drawable?,
                                     model: Any?,
                                     target: com.bumptech.glide.request.target.Target<Drawable>?,
                                     dataSource: DataSource, isFirstResource: Boolean): Boolean
        {
            holder.itemView.findViewById<AppCompatImageView>(ResourceIds.img_news_promo)
                .scaleType = ImageView.ScaleType.CENTER_CROP
            // Returning false lets Glide still put the drawable into the image view after the
            // scale type is set.
            return false
        }
    }
}
