/*
 * The presenter drives this contract: initViews sets up the screen, then showDetail or showError
 * reports the outcome of each load.
 */
package co.id.dravador.indonesia.ui.bookingservice.integration.detail

import app.booking.model.BookingServiceDetailIntegration
import co.id.dravador.indonesia.ui.base.BaseView

interface BookingServiceDetailView : BaseView {

    fun initViews()
    fun showDetail(bookingServiceDetail: BookingServiceDetailIntegration)

    fun showError(message: String)

}
