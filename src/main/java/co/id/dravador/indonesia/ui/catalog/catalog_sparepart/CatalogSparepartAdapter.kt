/*
 * Holds two lists of spare-part categories: allItems, the full set given to replaceData, and
 * filteredItems, the list the grid shows and counts. The filter matches category names against the
 * full set without regard to case and swaps in filteredItems when it publishes results. Each row
 * shows a name and an image loaded through Glide. Tapping a row opens the detail screen with that
 * row's categoryId.
 */
package co.id.dravador.indonesia.ui.catalog.catalog_sparepart

import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import butterknife.ButterKnife
import co.id.dravador.indonesia.R
import app.apparel.model.SparePartCategoryData
import co.id.dravador.indonesia.injection.GlideApp
import co.id.dravador.indonesia.ui.catalog.catalog_sparepart_detail.CatalogSparepartDetailActivity
import co.id.dravador.indonesia.utils.AppUtils
import kotlinx.android.synthetic.main.row_sparepart_list.view.*
import java.util.Locale

class CatalogSparepartAdapter(val context: Context): RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {

    private var allItems = arrayListOf<SparePartCategoryData>()
    private var filteredItems = arrayListOf<SparePartCategoryData>()


    /**
     * Copies the data into both lists, so any active filter is dropped until the search text
     * changes again.
     */
    fun replaceData(newdata: MutableList<SparePartCategoryData>) {
        allItems.clear()
        allItems.addAll(newdata)
        filteredItems.clear()
        filteredItems.addAll(newdata)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return filteredItems.size
    }


    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(charSequence: CharSequence): FilterResults {

                val charString = charSequence.toString()
                // An empty query returns the allItems object itself. After publishing,
                // filteredItems and allItems are then the same list until a non-empty query
                // assigns a new one.
                val filteredResult = if (charString.isEmpty()) {
                    allItems
                } else {
                    val filteredList = arrayListOf<SparePartCategoryData>()
                    for (row in allItems) {
                        val categoryName = row.categoryName ?: ""
                        val lowerCase = categoryName.toLowerCase(Locale.ROOT)
                        val filterPattern = charString.toLowerCase(Locale.ROOT)
                        // Lowercased name against lowercased query: for example, "BRA" matches
                        // "Brake Pad". The second check compares the raw strings. A null
                        // categoryName counts as empty, so it matches no non-empty query.
                        if (lowerCase.contains(filterPattern) || categoryName.contains(charSequence)) {
                            filteredList.add(row)
                        }

                    }

                    filteredList
                }
                val filterResults = FilterResults()
                filterResults.values = filteredResult
                return filterResults
            }

            override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {

                // Runs on the main thread after performFiltering and replaces the shown list
                // wholesale. This is what later changes getItemCount.
                filteredItems = filterResults.values as ArrayList<SparePartCategoryData>
                notifyDataSetChanged()
            }
        }
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        //bind the row data
        holder.itemView.tv_sparepart_name.text =
            filteredItems[position].categoryName

        // A new Glide request is built on each bind, using the options that AppUtils returns for
        // the placeholder drawable.
        val requestBuilder = GlideApp.with(context).load(filteredItems[position].img).apply(
            AppUtils(context).getGlideOptions(R.drawable.placeholder_kawasaki)
        )
        requestBuilder.into(holder.itemView.img_sparepart)

    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        //create a new view
        val rowView = LayoutInflater.from(parent.context)
            .inflate(R.layout.row_sparepart_list, parent, false)

        return ItemViewHolder(rowView)
    }

    /**
     * View holder to display each RecylerView item
     */

    inner class ItemViewHolder : RecyclerView.ViewHolder, View.OnClickListener {
        /**
         * The whole row view is the click target.
         */
        constructor(view: View) : super(view) {
            view.setOnClickListener(this)
            ButterKnife.bind(this, view)
        }

        override fun onClick(v: View?) {

            val context = context
            val intent = Intent(context, CatalogSparepartDetailActivity::class.java)
            // adapterPosition indexes filteredItems, so the id belongs to the row as currently
            // filtered.
            intent.putExtra("extras_sparepart_id", filteredItems[adapterPosition].categoryId)
            // Both branches start the detail screen. On JELLY_BEAN and later, the overload with a
            // null options bundle is used.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                context.startActivity(intent, null)
            } else {
                context.startActivity(intent)
            }
        }


    }
}
