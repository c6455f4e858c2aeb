/*
 * Shows motors as a single-choice list of names that a search query can narrow. updateData fills
 * both the full list and the shown list. The Filter builds a new shown list from the full one,
 * swaps it in and carries the selection over by motorId. A row tap only moves selectedPosition and
 * redraws, and nothing is reported out, so callers read the choice through the getSelected
 * methods.
 */
package co.id.dravador.indonesia.ui.dialog.motorselection

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import butterknife.ButterKnife
import co.id.dravador.indonesia.R
import app.apparel.model.MotorBasicData
import java.util.Locale

/**
 * Single-choice list of motors with a text filter. selectedPosition is an index into
 * filteredItems, the list as currently shown; after the query changes it follows the selected
 * motor, or falls back to the first row when that motor is filtered out.
 */
class MotorSelectionAdapter(private val context: Context,private var selectedPosition: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {

    private var items: ArrayList<MotorBasicData> = arrayListOf()
    private var filteredItems: ArrayList<MotorBasicData> = arrayListOf()

    /**
     * Returns an empty string when nothing is shown; otherwise selectedPosition must lie inside
     * filteredItems or get() throws.
     */
    fun getSelectedKey(): String = if (filteredItems.size > 0) filteredItems.get(selectedPosition).motorId else ""

    /**
     * Same rule as getSelectedKey, and a null motorName on the selected row throws.
     */
    fun getSelectedName(): String = if (filteredItems.size > 0) filteredItems.get(selectedPosition).motorName!! else ""
    fun getSelectedPosition(): Int = selectedPosition

    /**
     * Replaces the data in both lists and shows all of it, leaving selectedPosition unchanged as
     * an index into the new list.
     */
    fun updateData(newdata:List<MotorBasicData>){
        items.clear()
        items.addAll(newdata)

        filteredItems.clear()
        filteredItems.addAll(newdata)

        notifyDataSetChanged()
    }

    fun setSelectedPosition(position: Int) {
        this.selectedPosition = position
    }

    inner class MotorSelectionViewHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {

        init {
            view.setOnClickListener(this)
            ButterKnife.bind(this, view)
        }

        private fun selectItem(){
            // l() is this row's position
            setSelectedPosition(layoutPosition)
            // Rebinds every row so the old selection loses its bold style and the tapped row gains
            // it.
            notifyDataSetChanged()
        }

        override fun onClick(v: View) {
            selectItem()
        }
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(charSequence: CharSequence): FilterResults {
                val charString = charSequence.toString()
                val filterResults = FilterResults()
                // An empty query returns items itself, so afterwards filteredItems and items are
                // the same list object.
                if (charString.isEmpty()) {
                    filterResults.values = items
                } else {
                    val filteredList = ArrayList<MotorBasicData>()
                    for (data in items) {
                        // A motor without a name counts as empty, so it drops out for any
                        // non-empty query.
                        val name = data.motorName ?: ""

                        // Matches ignoring case under Locale.ROOT, so query "sport" keeps a motor
                        // named "Sport 150"; the second test is a plain case-sensitive contains.
                        if (name.toLowerCase(Locale.ROOT).contains(charString.toLowerCase(Locale.ROOT)) || name.contains(charSequence)) {
                            filteredList.add(data)
                        }
                    }

                    filterResults.values = filteredList
                }

                return filterResults
            }

            override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
                // Reads the selected motor's id before the swap, while selectedPosition still
                // indexes the old list.
                val selectedKey = filteredItems.getOrNull(selectedPosition)?.motorId
                filteredItems = filterResults.values as ArrayList<MotorBasicData>
                // indexOfFirst gives -1 when the id is absent, and maxOf turns that into 0.
                // Example: a motor selected at 3 that reappears at 1 leaves the selection at 1; if
                // it is filtered out, the selection becomes 0. With duplicate ids the first match
                // wins.
                selectedPosition = maxOf(0, filteredItems.indexOfFirst { it.motorId == selectedKey })
                notifyDataSetChanged()
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // Both branches set size and font because rows are recycled and would otherwise keep an
        // earlier row's style.
        if (selectedPosition == position){
            holder.itemView.findViewById<TextView>(R.id.tv_text).setTextSize(14f)
            holder.itemView.findViewById<TextView>(R.id.tv_text).setTypeface(ResourcesCompat.getFont(context, R.font.proximanova_bold))
        }else {
            holder.itemView.findViewById<TextView>(R.id.tv_text).setTextSize(12f)
            holder.itemView.findViewById<TextView>(R.id.tv_text).setTypeface(ResourcesCompat.getFont(context, R.font.proximanova_regular))
        }

        holder.itemView.findViewById<TextView>(R.id.tv_text).setText(filteredItems.get(position).motorName)
    }

    override fun getItemCount(): Int = filteredItems.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return MotorSelectionViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.row_single_text, parent, false)
        )
    }
}
