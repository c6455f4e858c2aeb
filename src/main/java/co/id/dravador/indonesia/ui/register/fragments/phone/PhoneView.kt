/*
 * Callbacks PhonePresenter uses to set up the phone screen and report country-list, error and
 * verification results.
 */
package co.id.dravador.indonesia.ui.register.fragments.phone

import app.data.model.CountryResponse
import co.id.dravador.indonesia.ui.base.BaseView

interface PhoneView : BaseView {
	fun initViews()
	fun showCountry(country: CountryResponse)
	fun showCountryListError(message : String)
	fun showError(message: String)
	fun showPhoneCheckSuccess(message: String)
}
