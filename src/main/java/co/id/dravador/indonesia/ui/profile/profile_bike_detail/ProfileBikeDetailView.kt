/*
 * Lets the bike detail presenter push detail data, messages and delete results to its screen, and
 * ask that screen to reload.
 */
package co.id.dravador.indonesia.ui.profile.profile_bike_detail

import app.data.model.BaseResponse
import app.data.model.ProfileMotorDetail as ProfileMotorDetailResponse
import co.id.dravador.indonesia.ui.base.BaseView

interface ProfileBikeDetailView : BaseView {

    fun showMessage(message: String)

    fun showMotorDetail(motorDetail: ProfileMotorDetailResponse.ProfileMotorDetailData?)

    fun reloadDetail()

    fun showDeleteResult(baseResponse: BaseResponse?)

}
