/*
 * Screen calls the presenter makes: build the views, ask for a load, and show the parsed detail,
 * the gallery colors or an error message.
 */
package co.id.dravador.indonesia.ui.motor.motor_detail

import app.data.model.MotorDetail
import co.id.dravador.indonesia.ui.base.BaseView

interface MotorDetailView : BaseView {
    fun initViews()
    fun loadMotorDetail()
    fun showMotorDetail(motorDetail: MotorDetail)
    fun showPhotoGallery(photoGallery: List<MotorDetail.MotorDetailData.Color>)
    fun showMessage(message: String)
}
