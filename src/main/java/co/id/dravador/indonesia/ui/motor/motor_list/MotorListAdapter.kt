/*
 * Renders each motor price as a row with image, name, price, optional promo price and a new
 * ribbon, and forwards row taps to the click listener given at construction. The rows come from a
 * private list that replaceItems swaps out as a whole, followed by notifyDataSetChanged so every
 * visible row binds again. Because rows are recycled, bind sets visibility, text, color and font
 * in both price branches rather than relying on the layout defaults.
 */
package co.id.dravador.indonesia.ui.motor.motor_list

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import co.id.dravador.indonesia.R
import co.id.dravador.indonesia.injection.GlideApp
import co.id.dravador.indonesia.utils.AppUtils
import co.id.dravador.indonesia.utils.extensions.getColorCompat
import co.id.dravador.indonesia.utils.extensions.makeGone
import co.id.dravador.indonesia.utils.extensions.makeVisible

import app.data.model.MotorPrice as MotorPriceResponse

import kotlinx.android.synthetic.main.row_product_list.view.*
import timber.log.Timber

class MotorListAdapter(
    context: Context,
    private val clickListener: (MotorPriceResponse.MotorPriceData) -> Unit
) : RecyclerView.Adapter<MotorListAdapter.ViewHolder>() {

    /**
     * replaceItems copies the elements into this list, so later changes to the caller's list do
     * not change the rows.
     */
    private val items = mutableListOf<MotorPriceResponse.MotorPriceData>()

    fun replaceItems(newdata: List<MotorPriceResponse.MotorPriceData>) {
        items.clear()
        items.addAll(newdata)

        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.bind(items[position], clickListener)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.row_product_list, parent, false
            )
        )

    override fun getItemCount() = items.size

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * A promo price above zero shows the normal price struck through in the promo view, with
         * the promo price as the main price in the primary color and bold. Otherwise the promo
         * view is hidden and the normal price is shown in black and regular.
         */
        fun bind(motorData: MotorPriceResponse.MotorPriceData, clickListener: (MotorPriceResponse.MotorPriceData) -> Unit) {
            Timber.d("MOTOR PRICE testing")
            GlideApp.with(itemView.context)
                .load(motorData.path)
                .apply(AppUtils(itemView.context).getGlideOptions(R.drawable.placeholder_kawasaki))
                .into(itemView.img_product)

            itemView.tv_product_name.text = motorData.motorName
            // promoPrice!! and price!! throw if either value is null.
            if (motorData.promoPrice!!.toLong() > 0) {
                itemView.tv_product_promo_price.makeVisible()
                itemView.tv_product_promo_price.text = AppUtils(itemView.context).applyStrikethrough(AppUtils(itemView.context).formatRupiah(motorData.price!!.toLong()))

                itemView.tv_product_price.text = AppUtils(itemView.context).formatRupiah(motorData.promoPrice!!.toLong())
                itemView.tv_product_price.setTextColor(itemView.context.getColorCompat(R.color.colorPrimary))
                itemView.tv_product_price.typeface = ResourcesCompat.getFont(itemView.context, R.font.proximanova_bold)
            } else {
                itemView.tv_product_promo_price.makeGone()
                // This text is set even though the view is hidden in this branch.
                itemView.tv_product_promo_price.text = AppUtils(itemView.context).formatRupiah(motorData.promoPrice!!.toLong())

                itemView.tv_product_price.setTextColor(itemView.context.getColorCompat(R.color.black))
                itemView.tv_product_price.text = AppUtils(itemView.context).formatRupiah(motorData.price!!.toLong())
                itemView.tv_product_price.typeface = ResourcesCompat.getFont(itemView.context, R.font.proximanova_regular)
            }

            // "1" shows the ribbon and "0" hides it; any other value leaves whatever visibility
            // the recycled row had before, and a null statusRibbon throws.
            when (motorData.statusRibbon!!) {
                "1" -> {
                    itemView.tv_new.makeVisible()
                }
                "0" -> {
                    itemView.tv_new.makeGone()
                }
            }
            // The listener is set again on each bind, so a recycled row reports its current item
            // and not an earlier one.
            itemView.setOnClickListener {
                clickListener(motorData)
            }
        }
    }
}
