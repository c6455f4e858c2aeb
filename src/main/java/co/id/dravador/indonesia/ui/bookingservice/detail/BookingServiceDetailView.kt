/*
 * Calls the booking detail presenter makes into its screen: to show the loaded details, set up the
 * layout, and report errors or a successful cancel.
 */
package co.id.dravador.indonesia.ui.bookingservice.detail

import app.booking.model.BookingServiceDetail2 as BookingServiceDetail
import co.id.dravador.indonesia.ui.base.BaseView

interface BookingServiceDetailView : BaseView {

    fun showBookingServiceDetail(response: BookingServiceDetail)

    fun showDetailLayout()

    fun showError(message: String)

    fun showCancelSuccess(message: String)

}
