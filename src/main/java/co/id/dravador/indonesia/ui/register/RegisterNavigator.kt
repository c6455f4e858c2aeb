/*
 * Callback a registration fragment uses to ask its host to move forward or back, passing its
 * state.
 */
package co.id.dravador.indonesia.ui.register

import android.os.Bundle

interface RegisterNavigator {
    fun navigateNext(bundle: Bundle)
    fun navigateBack(bundle: Bundle)
}
