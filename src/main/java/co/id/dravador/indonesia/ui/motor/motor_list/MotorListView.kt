/*
 * Callbacks the motor list screen provides so its presenter can set up the list and show prices,
 * models, messages or empty state.
 */
package co.id.dravador.indonesia.ui.motor.motor_list

import app.data.model.MotorModel
import app.data.model.MotorPrice as MotorPriceResponse
import co.id.dravador.indonesia.ui.base.BaseView

interface MotorListView : BaseView {

    fun setupRecyclerView()

    fun showMessage(message: String)

    fun onEmpty()

    fun showPriceList(motorPrice: MotorPriceResponse)

    fun showMotorModels(motorModel: MotorModel)
}
