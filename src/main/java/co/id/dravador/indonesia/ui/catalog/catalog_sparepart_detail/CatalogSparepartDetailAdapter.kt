/*
 * Backs the parts list with two lists: items holds everything received, and filteredItems holds
 * the rows on screen, which getItemCount and onBindViewHolder read. The Filter rebuilds the shown
 * list from items off the main thread and swaps it in when it publishes results. Each row shows
 * code and name, a reference number and, only when the part allows it, a rupiah price.
 */
package co.id.dravador.indonesia.ui.catalog.catalog_sparepart_detail

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import butterknife.ButterKnife

import co.id.dravador.indonesia.R
import co.id.dravador.indonesia.utils.AppUtils

import app.data.model.SparePartCategoryDetail.SparePartCategoryDetailData.Sparepart

import java.util.ArrayList
import java.util.Locale
import timber.log.Timber

class CatalogSparepartDetailAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {

    private var items = arrayListOf<Sparepart>()
    private var filteredItems = arrayListOf<Sparepart>()

    /**
     * Appends rather than replaces, so each call adds to what is already held, and both lists
     * receive the same entries.
     */
    fun addItems(newdata: List<Sparepart>) {
        this.items.addAll(newdata)
        this.filteredItems.addAll(newdata)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = filteredItems.size

    override fun getFilter(): Filter {

        return object : Filter() {
            override fun performFiltering(charSequence: CharSequence): FilterResults {
                val textSearch = charSequence.toString()
                // An empty query returns the items list itself rather than a copy, so clearing the
                // search shows every part again.
                val result = if (textSearch.isEmpty()) {
                    items
                } else {
                    Timber.d("FILTER PROCESS $items")
                    val filteredList = ArrayList<Sparepart>()
                    for (items in items) {

                        // A missing name or code becomes an empty string, which never matches the
                        // non-empty query.
                        val partName = items.spartName?.toLowerCase(Locale.ROOT) ?: ""
                        val partCode = items.spartCode?.toLowerCase(Locale.ROOT) ?: ""
                        val query = textSearch.toString().toLowerCase(Locale.ROOT)

                        // Matching is a case-insensitive substring test on the name first and then
                        // on the code. For example, the query "BAN" becomes "ban" and keeps a part
                        // named "Ban Luar" whatever its code. Each part is added at most once.
                        if (partName.contains(query.toString()) || partName.contains(textSearch.toString())) {
                            filteredList.add(items)
                        } else if (partCode.contains(query)) {
                            filteredList.add(items)
                        }
                    }
                    filteredList
                }

                val filterResults = FilterResults()
                filterResults.values = result
                return filterResults
            }

            override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
                // Runs on the main thread, so swapping the list here and then notifying keeps
                // getItemCount and binding in step.
                filteredItems = filterResults.values as ArrayList<Sparepart>
                Timber.d("FILTER PROCESS FINAL $filteredItems")
                notifyDataSetChanged()
            }

        }

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.tv_sparepart_code_name).text = filteredItems[position].spartCode.plus(" ").plus(filteredItems[position].spartName)
        holder.itemView.findViewById<TextView>(R.id.tv_sparepart_ref).text = filteredItems[position].refNo

        val priceTv: TextView = holder.itemView.findViewById(R.id.tv_sparepart_code_price)

        // A price appears only when showPrice is exactly "1", and then spartPrice must be non-null
        // because it is unwrapped with !!. Any other value clears the text, so a recycled row
        // shows no old price.
        if (filteredItems[position].showPrice == "1") {
            priceTv.text = "Rp. ${AppUtils(context).formatRupiahOrDash(filteredItems[position].spartPrice!!.toLong())}"
        } else {
            priceTv.text = ""
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.row_catalog_sparepart_code_list, parent, false)
        return ItemViewHolder(v)
    }

    inner class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {
        init {
            view.setOnClickListener(this)
            ButterKnife.bind(this, view)
        }

        override fun onClick(v: View?) {
        }
    }

}
