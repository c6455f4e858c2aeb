package co.id.dravador.indonesia.utils.uiutils

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

/**
 * A button that shows "..." in place of its label while its action runs. The label comes back when
 * loading ends. Whether it can be clicked is left to the caller.
 */
class LoadingButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatButton(context, attrs) {

    private var label: CharSequence? = null

    fun showLoading() {
        if (label == null) label = text
        text = "..."
    }

    fun hideLoading() {
        label?.let { text = it }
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
