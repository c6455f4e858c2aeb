/*
 * Callbacks PhoneValidatePresenter uses for the code-entry screen: timer start, readiness,
 * auto-filled code or hint, phone display, status, error and success.
 */
package co.id.dravador.indonesia.ui.register.fragments.phone_validate

import co.id.dravador.indonesia.ui.base.BaseView

interface PhoneValidateView : BaseView {
	fun fillCode(constants: String?)
	fun onViewReady()
	fun setPhoneHint(hint: String)
	fun showError(string: String)
	fun showSuccess(string: String)
	fun showPhoneNumber(rawPhoneNumber: String)
	fun showResendTimer()
	fun showStatus(status: String)
}
