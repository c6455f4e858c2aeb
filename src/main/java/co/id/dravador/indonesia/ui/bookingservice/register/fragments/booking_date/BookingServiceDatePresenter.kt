/*
 * Presenter that, after the base class has handled the arguments, tells the attached view to build
 * its calendar; nothing happens if no view is attached.
 */
package co.id.dravador.indonesia.ui.bookingservice.register.fragments.booking_date

import android.os.Bundle
import co.id.dravador.indonesia.ui.base.BasePresenter

class BookingServiceDatePresenter : BasePresenter<BookingServiceDateView>() {

    override fun handleArguments(bundle: Bundle?) {
        super.handleArguments(bundle)
        view?.setupCalendar()
    }
}
