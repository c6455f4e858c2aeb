/*
 * Single-choice list of product categories with a text filter, shown inside a dialog. addItems
 * appends to both the full list and the shown list. The Filter builds a fresh shown list from the
 * full one and swaps it in on the main thread. A row tap stores that row's position as the
 * selection and passes the row's item to clickListener. getSelectedItem and getSelectedPosition
 * read the selection back against the shown list.
 */
package co.id.dravador.indonesia.ui.dialog.productfilter.category

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import co.id.dravador.indonesia.R
import app.apparel.model.ProductCategoryData
import java.util.Locale
import timber.log.Timber

class ProductCategoryAdapter(private val context: Context,private var selectedPosition: Int,private val clickListener:(ProductCategoryData)->Unit): RecyclerView.Adapter<ProductCategoryAdapter.ProductCategoryViewHolder>(),
    Filterable {
    /**
     * Full data set; the filter always reads from this list, never from filteredItems.
     */
    private var items: ArrayList<ProductCategoryData> = arrayListOf()
    private var filteredItems : ArrayList<ProductCategoryData> = arrayListOf()

    /**
     * Appends without clearing, so a second call adds rows after those already present, in the
     * shown list as well even while a query is active.
     */
    fun addItems(newdata:ArrayList<ProductCategoryData?>){
        this.items.addAll(newdata as ArrayList<ProductCategoryData>)
        this.filteredItems.addAll(newdata as ArrayList<ProductCategoryData>)
        notifyDataSetChanged()
    }

    /**
     * Returns a default-constructed item when selectedPosition is outside filteredItems, including
     * when the list is empty.
     */
    fun getSelectedItem(): ProductCategoryData = filteredItems.getOrElse(selectedPosition) { ProductCategoryData() }
    fun getSelectedPosition(): Int = selectedPosition

    inner class ProductCategoryViewHolder(view: View) : RecyclerView.ViewHolder(view){
        /**
         * Called on every bind and replaces the row's listener, so a recycled row reports the item
         * it now shows.
         */
        fun bind(productCategoryData: ProductCategoryData,clickListener: (ProductCategoryData) -> Unit){
            itemView.setOnClickListener(object: View.OnClickListener{
                override fun onClick(view: View?) {
                    // l() is this row's position
                    setSelectedPosition(layoutPosition)
                    clickListener(productCategoryData)
                }
            })
        }
    }

    fun setSelectedPosition(position: Int) {
        this.selectedPosition = position
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(charSequence: CharSequence): FilterResults {
                val charString = charSequence.toString()
                // An empty query yields a copy of items, not the same list object.
                val result: ArrayList<ProductCategoryData>
                if (charString.isEmpty()) {
                    result = ArrayList(items)
                } else {
                    Timber.d("FILTER PROCESS $items")
                    val filteredList = ArrayList<ProductCategoryData>()
                    for (data in items) {

                        // A null categoryName throws here, so every item needs a name once the
                        // query is non-empty. Example: query "shirt" keeps "T-Shirt", since under
                        // Locale.ROOT it lowercases to "t-shirt", which contains the query.
                        if (data.categoryName!!.toLowerCase(Locale.ROOT).contains(charString.toLowerCase(Locale.ROOT)) || data.categoryName!!.contains(charSequence)) {
                            filteredList.add(data)
                        }
                    }

                    result = filteredList
                }

                val filterResults = FilterResults()
                filterResults.values = result
                return filterResults
            }

            override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
                // selectedPosition is left as is and now indexes the new list. With selection 2
                // and a query that leaves one row, no row is bold and getSelectedItem gives a
                // default item.
                filteredItems = filterResults.values as ArrayList<ProductCategoryData>
                Timber.d("FILTER PROCESS FINAL $filteredItems")
                notifyDataSetChanged()
            }
        }
    }

    override fun onBindViewHolder(holder: ProductCategoryViewHolder, position: Int) {
        // Both branches set size and font because recycled rows would otherwise keep an earlier
        // style.
        if (selectedPosition == position){
            holder.itemView.findViewById<TextView>(R.id.tv_text).setTextSize(14f)
            holder.itemView.findViewById<TextView>(R.id.tv_text).setTypeface(ResourcesCompat.getFont(context, R.font.proximanova_bold))
        }else {
            holder.itemView.findViewById<TextView>(R.id.tv_text).setTextSize(12f)
            holder.itemView.findViewById<TextView>(R.id.tv_text).setTypeface(ResourcesCompat.getFont(context, R.font.proximanova_regular))
        }

        holder.itemView.findViewById<TextView>(R.id.tv_text).setText(filteredItems.get(position).categoryName)
        // Rebinding here gives the click handler this position's current item.
        holder.bind(filteredItems.get(position),clickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductCategoryViewHolder {
        return ProductCategoryViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.row_single_text, parent, false)
        )
    }

    override fun getItemCount(): Int = filteredItems.size
}
