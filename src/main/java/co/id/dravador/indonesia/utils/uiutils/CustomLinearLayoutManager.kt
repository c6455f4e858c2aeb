/*
 * Lays items out linearly but reports no horizontal or vertical scrolling, so the attached
 * RecyclerView never scrolls its items.
 */
package co.id.dravador.indonesia.utils.uiutils

import androidx.recyclerview.widget.LinearLayoutManager

class CustomLinearLayoutManager protected constructor() :
    LinearLayoutManager(null) {
    override fun canScrollHorizontally(): Boolean {
        return false
    }

    override fun canScrollVertically(): Boolean {
        return false
    }
}
