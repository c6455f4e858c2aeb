/*
 * View contract whose one callback says the bike registration data has finished loading.
 */
package co.id.dravador.indonesia.ui.register.fragments.bike_register

import co.id.dravador.indonesia.ui.base.BaseView

interface BikeRegisterView : BaseView {
  fun onSetupFinished()
}
