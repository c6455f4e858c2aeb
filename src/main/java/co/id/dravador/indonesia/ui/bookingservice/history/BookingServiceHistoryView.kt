/*
 * The contract the presenter drives. showBookings accepts a nullable list, but the activity
 * requires it to be non-null.
 */
package co.id.dravador.indonesia.ui.bookingservice.history

import app.booking.model.BookingServiceHistory.BookingServiceDetail as Detail2
import co.id.dravador.indonesia.ui.base.BaseView

interface BookingServiceHistoryView : BaseView {
    fun showBookings(list: List<Detail2>?)
    fun setupList()
    fun showError(message: String)
}
