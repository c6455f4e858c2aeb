/*
 * Contract the presenter uses to make the date screen build its calendar.
 */
package co.id.dravador.indonesia.ui.bookingservice.register.fragments.booking_date

import co.id.dravador.indonesia.ui.base.BaseView

interface BookingServiceDateView : BaseView {
    fun setupCalendar()
}
