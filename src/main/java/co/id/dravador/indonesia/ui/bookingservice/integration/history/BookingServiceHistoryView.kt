/*
 * Callbacks the presenter uses to drive the screen: list setup, the motor list, error messages and
 * loaded booking history.
 */
package co.id.dravador.indonesia.ui.bookingservice.integration.history

import app.data.model.ProfileMotorResponse
import co.id.dravador.indonesia.ui.base.BaseView

interface BookingServiceHistoryView : BaseView {

    fun setupRecyclerView()
    fun showBookings(profileMotor: ProfileMotorResponse)
    fun showError(message: String)
    fun onHistoryLoaded(data: List<Any>?)
}
