/*
 * Item decoration for the dealer list; getItemOffsets sets no offsets of its own.
 */
package co.id.dravador.indonesia.ui.dealer.dealer_find

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class DealerItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
    }
}
