/*
 * Declares the callbacks a presenter uses to drive the spare-part catalog screen: the parts list,
 * a failure message, restoring a chosen motor and year, and loaded years.
 */
package co.id.dravador.indonesia.ui.catalog.catalog_sparepart

import app.apparel.model.MotorYearData
import app.apparel.model.SparePartCategoryData
import co.id.dravador.indonesia.ui.base.BaseView

interface CatalogSparepartView : BaseView {

    fun initView()

    fun showSpareparts(items: MutableList<SparePartCategoryData>?)
    fun onFailed(message: String)
    fun showSelectedMotor(motor_id: String, year: String, motor_name: String)
    fun onYearsLoaded(list: MutableList<MotorYearData>?)
}
