/*
 * Callbacks a step uses to move backward or forward with its bundle.
 */
package co.id.dravador.indonesia.ui.bookingservice.register

import android.os.Bundle

interface BookingServiceNavigator {
    fun navigateBack(bundle: Bundle)
    fun navigateForward(bundle: Bundle)
}
