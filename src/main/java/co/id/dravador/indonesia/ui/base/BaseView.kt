/*
 * Error callback; the base activity and fragment respond to it by logging out.
 */
package co.id.dravador.indonesia.ui.base

interface BaseView {
    fun onError(message: String)
}
