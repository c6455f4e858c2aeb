package co.id.dravador.indonesia.utils.uiutils

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * A list that opens the screen's collapsed app bar when it is scrolled back up to its top. The
 * screen (its context) answers as a ScrollFeedbackListener.
 */
class ScrollFeedbackRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs) {

    interface ScrollFeedbackListener {
        fun setAppBarExpanded(expanded: Boolean)
        fun isAppBarCollapsed(): Boolean
    }

    override fun onScrolled(dx: Int, dy: Int) {
        super.onScrolled(dx, dy)
        val listener = context as? ScrollFeedbackListener ?: return
        if (dy < 0 && !canScrollVertically(-1) && listener.isAppBarCollapsed()) {
            listener.setAppBarExpanded(true)
        }
    }
}
