/*
 * Screen operations the booking presenter calls: showing a step fragment by adding or replacing
 * it, back handling, loading, success and error dialogs, and UI setup.
 */
package co.id.dravador.indonesia.ui.bookingservice.register

import android.os.Bundle
import androidx.fragment.app.Fragment
import co.id.dravador.indonesia.ui.base.BaseView

interface BookingServiceView : BaseView {
    fun showFragment(fragment: Fragment, fragmentTag: String, bundle: Bundle, costumNavi: Boolean)
    fun handleBackNavigation()
    fun showBookingSuccess()
    fun showLoading()
    fun hideLoading()
    fun showErrorDialog(message: String)
    fun setupUI()
}
