// Stand-in for the sectioned RecyclerView adapter the motor detail screen uses under obfuscated
// names (no library is named for it): c is the adapter (G adds a section, R removes them all,
// Q(position) is 0 for a header row and 2 for an item row); d_2 is a section (a() its item count,
// i/k its header/item holders, w/x bind them); b holds a section's layouts, built by b.b_2
// (the item layout, h(header layout), g() builds).
package j.a.a.a

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class b private constructor(val itemResourceId: Int, val headerResourceId: Int?) {
    class b_2(private val itemResourceId: Int) {
        private var headerResourceId: Int? = null

        fun h(headerResourceId: Int) = apply { this.headerResourceId = headerResourceId }
        fun g() = b(itemResourceId, headerResourceId)
    }
}

abstract class d_2(val parameters: b) {
    abstract fun a(): Int
    open fun i(view: View): RecyclerView.ViewHolder = object : RecyclerView.ViewHolder(view) {}
    abstract fun k(view: View): RecyclerView.ViewHolder
    open fun w(holder: RecyclerView.ViewHolder?) {}
    abstract fun x(holder: RecyclerView.ViewHolder?, position: Int)
}

class c : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val sections = ArrayList<d_2>()

    fun G(section: d_2) {
        sections += section
    }

    fun R() = sections.clear()

    fun Q(position: Int) = if (find(position).third) 0 else 2

    private fun headerRows(section: d_2) = if (section.parameters.headerResourceId != null) 1 else 0

    /** The section of an adapter position, the item's index in it, and whether it is the header. */
    private fun find(position: Int): Triple<Int, Int, Boolean> {
        var rest = position
        sections.forEachIndexed { index, section ->
            val header = headerRows(section)
            if (rest < header + section.a()) return Triple(index, rest - header, rest < header)
            rest -= header + section.a()
        }
        throw IndexOutOfBoundsException("position $position")
    }

    override fun getItemCount() = sections.sumOf { headerRows(it) + it.a() }

    override fun getItemViewType(position: Int) = find(position).first * 3 + Q(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val section = sections[viewType / 3]
        val header = viewType % 3 == 0
        val layout = if (header) section.parameters.headerResourceId!! else section.parameters.itemResourceId
        val view = LayoutInflater.from(parent.context).inflate(layout, parent, false)
        return if (header) section.i(view) else section.k(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val (index, item, header) = find(position)
        if (header) sections[index].w(holder) else sections[index].x(holder, item)
    }
}
