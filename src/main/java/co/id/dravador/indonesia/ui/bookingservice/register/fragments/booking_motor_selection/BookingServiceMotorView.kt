/*
 * Calls the presenter makes on the screen: prepare the list, show loaded motors, or show a
 * message.
 */
package co.id.dravador.indonesia.ui.bookingservice.register.fragments.booking_motor_selection

import app.data.model.ProfileMotorResponse
import co.id.dravador.indonesia.ui.base.BaseView

interface BookingServiceMotorView: BaseView {
    fun showMessage(message: String)
    fun setupMotorList()
    fun showMotorList(profileMotor: ProfileMotorResponse)
}
