/*
 * After the base class handles the arguments bundle, it asks the attached view, if there is one,
 * to build its UI.
 */
package co.id.dravador.indonesia.ui.bookingservice.register.fragments.booking_type

import android.os.Bundle
import co.id.dravador.indonesia.ui.base.BasePresenter
import javax.inject.Inject

class BookingServiceTypePresenter @Inject constructor() : BasePresenter<BookingServiceTypeView>() {
    override fun handleArguments(bundle: Bundle?) {
        super.handleArguments(bundle)
        view?.setupViews()
    }
}
