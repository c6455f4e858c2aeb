/*
 * Lists a dealer's motors as rows showing a name, a price, an optional promo price, a new ribbon
 * and a photo. Tapping a row opens MotorDetailActivity with that motor's id. updateItems replaces
 * the backing list. onBindViewHolder looks up each row's views by id and fills them from that list
 * on every bind. ProductViewHolder reads the same list through adapterPosition when clicked.
 */
package co.id.dravador.indonesia.ui.dealer.dealer_detail

import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import butterknife.ButterKnife
import app.data.model.DealerDetailResponse
import co.id.dravador.indonesia.R
import co.id.dravador.indonesia.injection.GlideApp
import co.id.dravador.indonesia.ui.motor.motor_detail.MotorDetailActivity
import co.id.dravador.indonesia.utils.AppUtils
import co.id.dravador.indonesia.utils.extensions.getColorCompat
import co.id.dravador.indonesia.utils.extensions.makeGone
import co.id.dravador.indonesia.utils.extensions.makeVisible
import com.bumptech.glide.RequestBuilder

class DealerMotorListAdapter(val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var items: MutableList<DealerDetailResponse.DealerDetailData.Motor> =
        ArrayList()

    /**
     * Empties the list and adds the new motors one by one, reporting each as inserted at its
     * index; three motors give inserts at 0, 1 and 2.
     */
    internal fun updateItems(newdata: List<DealerDetailResponse.DealerDetailData.Motor>) {
        items.clear()
        for (i in 0 until newdata.size) {
            items.add(newdata[i])
            notifyItemInserted(i)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.tv_product_name).text =
            items[position].motorName
        // A null price throws here through !!.
        holder.itemView.findViewById<TextView>(R.id.tv_product_price).text =
            AppUtils(context).formatRupiah(items[position].price?.toLong()!!)

        // With price 20,000,000 and promoPrice 18,000,000, the promo field shows the formatted
        // 20,000,000 struck through and the main field shows 18,000,000 in colorPrimary bold. With
        // promoPrice 0 or less, the promo field is hidden and the main field shows price in black
        // regular. promoPrice must not be null.
        if (items[position].promoPrice!!.toLong() > 0) {
            makeVisible(holder.itemView.findViewById(R.id.tv_product_promo_price))
            holder.itemView.findViewById<TextView>(R.id.tv_product_promo_price).text =
                AppUtils(context).applyStrikethrough(
                    AppUtils(context).formatRupiah(items[position].price!!.toLong())
                )
            holder.itemView.findViewById<TextView>(R.id.tv_product_price).text =
                AppUtils(context).formatRupiah(items[position].promoPrice!!.toLong())
            holder.itemView.findViewById<TextView>(R.id.tv_product_price).setTextColor(
                getColorCompat(context, R.color.colorPrimary)
            )
            holder.itemView.findViewById<TextView>(R.id.tv_product_price).typeface =
                ResourcesCompat.getFont(
                    context,
                    R.font.proximanova_bold
                )
        } else {
            makeGone(holder.itemView.findViewById(R.id.tv_product_promo_price))
            holder.itemView.findViewById<TextView>(R.id.tv_product_promo_price).text =
                AppUtils(context).formatRupiah(items[position].promoPrice!!.toLong())
            // Color and font are set in both branches, so a recycled row never keeps the promo
            // styling of an earlier item.
            holder.itemView.findViewById<TextView>(R.id.tv_product_price).setTextColor(
                getColorCompat(context, R.color.black)
            )
            holder.itemView.findViewById<TextView>(R.id.tv_product_price).text =
                AppUtils(context).formatRupiah(items[position].price!!.toLong())
            holder.itemView.findViewById<TextView>(R.id.tv_product_price).typeface =
                ResourcesCompat.getFont(
                    context,
                    R.font.proximanova_regular
                )
        }

        // Only 1 and 0 change the ribbon; any other value leaves whatever visibility a recycled
        // row had before, and null throws.
        when (items[position].statusRibbon!!) {
            "1" -> {
                makeVisible(holder.itemView.findViewById<TextView>(R.id.tv_new))
            }
            "0" -> {
                makeGone(holder.itemView.findViewById<TextView>(R.id.tv_new))
            }
        }

        val requestBuilder: RequestBuilder<*>

        // Glide loads the item's path into the product image using the options AppUtils builds
        // around the placeholder drawable.
        requestBuilder = GlideApp.with(context)
            .loadString(items[position].path)
            .apply(
                AppUtils(context)
                    .getGlideOptions(R.drawable.placeholder_kawasaki)
            )

        requestBuilder.into(holder.itemView.findViewById<ImageView>(R.id.img_product))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ProductViewHolder(
            LayoutInflater.from(
                parent.context
            ).inflate(
                R.layout.row_product_list,
                parent,
                false
            )
        )
    }

    /**
     * Inner, so the click handler can read the adapter's items and context.
     */
    inner class ProductViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

        init {
            itemView.setOnClickListener(this)
            ButterKnife.bind(this, itemView)
        }

        override fun onClick(v: View?) {
            val intent = Intent(context, MotorDetailActivity::class.java)
            // adapterPosition is the row's current index in items, so the id sent matches the
            // motor the row shows after list changes.
            intent.putExtra("extras_product_id", items[this.adapterPosition].motorId)
            // Both branches start the same intent; the two-argument form passes no options bundle.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) context.startActivity(
                intent,
                null
            )
            else context.startActivity(intent)
        }
    }
}
