/*
 * Contract through which the presenter triggers the fragment's view setup.
 */
package co.id.dravador.indonesia.ui.bookingservice.register.fragments.booking_type

import co.id.dravador.indonesia.ui.base.BaseView

interface BookingServiceTypeView : BaseView {
    fun setupViews()
}
