/*
 * Feeds the apparel grid from a list that replaceItems swaps wholesale. Each row is bound with the
 * item's name, formatted price and image, and a tap opens a popup dialog with that item's data.
 */
package co.id.dravador.indonesia.ui.catalog.catalog_apparel

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import butterknife.ButterKnife
import co.id.dravador.indonesia.R
import app.apparel.model.ApparelData
import co.id.dravador.indonesia.injection.GlideApp
import co.id.dravador.indonesia.ui.dialog.apparelpopup.ApparelPopupDialogFragment
import co.id.dravador.indonesia.utils.AppUtils
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import kotlinx.android.synthetic.main.row_apparel_list.view.*

class CatalogApparelAdapter(private val context: Context) : androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>() {
    private var items: MutableList<ApparelData>? = ArrayList()

    // Clears and refills the existing list in place, then redraws every row, since no finer change
    // notification is sent.
    fun replaceItems(newdata: List<ApparelData>) {
        items!!.clear()
        items!!.addAll(newdata)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): androidx.recyclerview.widget.RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.row_apparel_list, parent, false)
        return ApparelViewHolder(view)
    }

    override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {
        holder.itemView.tv_apparel_title.text = items!![position].productName
        // productPrice must be non-null, because the converted Long is forced with !! before
        // AppUtils.formatRupiah formats it.
        holder.itemView.tv_apparel_price.text = AppUtils(context).formatRupiah(items!![position].productPrice?.toLong()!!)

        // Glide loads the image from the item's path with a cross-fade, using AppUtils' thumbnail
        // options with the placeholder drawable.
        GlideApp.with(context)
                .load(items!![position].path)
                .transition(DrawableTransitionOptions.withCrossFade(AppUtils(context).getCrossFadeTransition()))
                .apply(AppUtils(context).getThumbnailOptions(R.drawable.placeholder_kawasaki))
                .into(holder.itemView.img_apparel)
    }

    override fun getItemCount(): Int {
        return items!!.size
    }

    inner class ApparelViewHolder(view: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(view), View.OnClickListener {

        init {
            itemView.setOnClickListener(this)
            ButterKnife.bind(this, view)
        }

        /**
         * The row must belong to a CatalogApparelActivity, whose fragment manager shows the popup
         * for the item at the holder's current adapter position.
         */
        override fun onClick(view: View?) {
            val activity = itemView.context as? CatalogApparelActivity
            var dialog = ApparelPopupDialogFragment(items?.get(adapterPosition)!!)
            dialog.show(activity!!.supportFragmentManager, "fragTerms")
        }
    }


}
