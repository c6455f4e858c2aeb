/*
 * The calls this screen takes from its presenter: a message, loaded emergency data and map setup.
 */
package co.id.dravador.indonesia.ui.emergency

import app.data.model.EmergencyResponse
import co.id.dravador.indonesia.ui.base.BaseView

interface EmergencyView: BaseView {

    fun showMessage(message: String)
    fun setEmergencyData(emergency: EmergencyResponse)
    fun initMapScreen()

}
