/*
 * Shows a selectable, searchable list of sub-category names in a RecyclerView. Items added through
 * addSubCategories go into a full list and a displayed list. getFilter narrows the displayed list
 * by a case-insensitive substring match, and rows, selection styling and clicks all read from that
 * displayed list. The selection is an index into the displayed list, so getSelectedItem returns
 * whatever row sits at that index in the current filter result.
 */
package co.id.dravador.indonesia.ui.dialog.productfilter.subcategory

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import co.id.dravador.indonesia.R
import app.apparel.model.ProductSubCategoryData
import kotlinx.android.synthetic.main.row_single_text.view.*
import java.util.Locale

/**
 * selectedPosition starts at the caller's value and changes when a row is tapped; clickListener
 * receives the tapped item.
 */
class ProductSubCategoryAdapter(private val context:Context, private var selectedPosition: Int, private val clickListener: (ProductSubCategoryData) -> Unit) : RecyclerView.Adapter<ProductSubCategoryAdapter.ProductSubCategoryViewHolder>(), Filterable {

    inner class ProductSubCategoryViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * subCategoryData holds every item added so far and is the source for filtering; filteredData
     * is what the list shows and what positions index into.
     */
    private var subCategoryData : java.util.ArrayList<ProductSubCategoryData> = java.util.ArrayList()
    private var filteredData : java.util.ArrayList<ProductSubCategoryData> = java.util.ArrayList()

    /**
     * Appends to both lists, so repeated calls add to the list rather than replace it, then
     * redraws all rows.
     */
    fun addSubCategories(newdata: java.util.ArrayList<ProductSubCategoryData>){
        subCategoryData.addAll(newdata)
        filteredData.addAll(newdata)
        notifyDataSetChanged()
    }

    fun getSelectedItem(): ProductSubCategoryData {
        // If the position is not in the list, a default-constructed item is returned instead of throwing.
        return if (selectedPosition !in filteredData.indices){
            ProductSubCategoryData()
        } else {
            filteredData[selectedPosition]
        }
    }

    fun getSelectedPosition(): Int {
        return selectedPosition
    }

    override fun onBindViewHolder(holder: ProductSubCategoryViewHolder, position: Int) {
        // The selected row gets 14sp bold text and every other row 12sp regular; both branches set
        // both values because a recycled view keeps the previous row's styling.
        if (selectedPosition == position) {
            holder.itemView.tv_text.textSize = 14f
            holder.itemView.tv_text.typeface = ResourcesCompat.getFont(context, R.font.proximanova_bold)
        } else {
            holder.itemView.tv_text.textSize = 12f
            holder.itemView.tv_text.typeface = ResourcesCompat.getFont(context, R.font.proximanova_regular)
        }
        holder.itemView.tv_text.text = filteredData[position].subCategoryName
        // A tap selects the row, as in the category list, and redraws the list to move the bold style.
        holder.itemView.setOnClickListener {
            // layoutPosition is read at tap time instead of the bound position, which can be out
            // of date once the list has changed.
            selectedPosition = holder.layoutPosition
            clickListener(filteredData[selectedPosition])
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductSubCategoryViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.row_single_text, parent, false)
        return ProductSubCategoryViewHolder(v)
    }

    override fun getItemCount(): Int {
        return filteredData!!.size
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            /**
             * Runs off the main thread, as Filter does; an empty query hands back subCategoryData
             * itself, so the full list shows again.
             */
            override fun performFiltering(charSequence: CharSequence): FilterResults {
                val charString = charSequence.toString()
                val resultList: java.util.ArrayList<ProductSubCategoryData>
                if (charString.isEmpty()) {
                    resultList = subCategoryData
                } else {
                    val filteredList:java.util.ArrayList<ProductSubCategoryData> = java.util.ArrayList()
                    for (h in subCategoryData) {
                        // Both sides are lower-cased with Locale.ROOT, so the query "kaos" matches
                        // the name "Kaos Polos"; the second check matches the raw text as typed.
                        if (h.subCategoryName!!.toLowerCase(Locale.ROOT)
                                .contains(charString.toLowerCase(Locale.ROOT)) || h.subCategoryName!!.contains(charSequence)
                        ) {
                            filteredList.add(h)
                        }
                    }
                    resultList = filteredList
                }
                val filterResults = FilterResults()
                filterResults.values = resultList
                return filterResults
            }

            override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
                // Runs on the main thread; replacing the list and redrawing keeps getItemCount and
                // onBindViewHolder in step with the new result.
                filteredData = filterResults.values as ArrayList<ProductSubCategoryData>
                notifyDataSetChanged()
            }
        }
    }
}
