/*
 * The calls the presenter makes on the time screen: set up the list, show fetched slots, report
 * errors.
 */
package co.id.dravador.indonesia.ui.bookingservice.register.fragments.booking_time

import app.booking.model.BookingServiceTimeModel
import co.id.dravador.indonesia.ui.base.BaseView

interface BookingServiceTimeView : BaseView {
  fun showError(message: String)
  fun showBookingTimes(bookingServiceTime: BookingServiceTimeModel)
  fun setupRecyclerView()
}
