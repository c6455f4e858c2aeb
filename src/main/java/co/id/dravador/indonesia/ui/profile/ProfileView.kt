/*
 * Callbacks the profile presenter uses to push motor lists, profile data, loading state, errors
 * and upload messages to the screen.
 */
package co.id.dravador.indonesia.ui.profile

import app.data.model.ProfileMotorResponse
import app.apparel.model.ProfileData
import co.id.dravador.indonesia.ui.base.BaseView

interface ProfileView : BaseView {
    fun showProfileModel(profileMotor: ProfileMotorResponse)
    fun showLoading()
    fun showError(message: String)
    fun showProfileDetail(profile: ProfileData?)
    fun showUploadMessage(message: String)
}
