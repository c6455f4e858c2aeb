package co.id.dravador.indonesia.utils.uiutils

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView

/**
 * A button whose label is the TextView it holds (screens set that label through its id); it shows
 * "..." in place of the label while its action runs. The label comes back when loading ends.
 * Whether it can be clicked is left to the caller.
 */
class LoadingButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private var label: CharSequence? = null
    private val textView get() = getChildAt(0) as TextView

    fun showLoading() {
        if (label == null) label = textView.text
        textView.text = "..."
    }

    fun hideLoading() {
        label?.let { textView.text = it }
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
