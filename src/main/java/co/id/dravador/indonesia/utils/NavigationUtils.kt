package co.id.dravador.indonesia.utils

import android.content.Intent

object NavigationUtils {
    /** Adds nothing to an intent; stands where a caller may add extras. */
    val EmptyIntentBlock: Intent.() -> Unit = {}
}
