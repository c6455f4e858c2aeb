/*
 * Lets the presenter ask the fragment to render the loaded booking.
 */
package co.id.dravador.indonesia.ui.bookingservice.register.fragments.booking_detail

import co.id.dravador.indonesia.ui.base.BaseView

interface BookingServiceDetailView : BaseView {
    fun showBookingDetails()
}
