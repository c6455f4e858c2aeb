package co.id.dravador.indonesia.utils.uiutils

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView

/**
 * A button that shows "..." in place of its label while its action runs. The label comes back when
 * loading ends. Whether it can be clicked is left to the caller. The label is the TextView that the
 * layout puts inside it (a screen may look it up by its id, as tvText).
 */
class LoadingButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private var label: CharSequence? = null
    private val text get() = getChildAt(0) as TextView

    fun showLoading() {
        if (label == null) label = text.text
        text.text = "..."
    }

    fun hideLoading() {
        label?.let { text.text = it }
        label = null
    }

    /** Whether the button is showing its loading state. */
    fun isDone() = label != null

    fun loadingStart() = showLoading()
    fun startLoading() = showLoading()
    fun loadingFinished() = hideLoading()
    fun stopLoading() = hideLoading()
    fun revertAnimation() = hideLoading()
    fun reset() = hideLoading()
}
