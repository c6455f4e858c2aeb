/*
 * Declares what ProfileUpdateInfoPresenter asks of its screen: building the option controls,
 * toggling loading and form state, and showing profile data, messages and Facebook login state.
 */
package co.id.dravador.indonesia.ui.profile.update.profile_update_info

import app.apparel.model.ProfileData
import co.id.dravador.indonesia.ui.base.BaseView

interface ProfileUpdateInfoView : BaseView {

    fun showIncomeOptions()
    fun showProvinceOptions()
    fun showGenderOptions()
    fun showAreaOptions()
    fun showFullName(fullName: String)
    fun showLoading()
    fun hideLoading()
    fun showAreaSpinner()
    fun setFormEnabled(isEnabled: Boolean)
    fun showProfileData(profileData: ProfileData?)
    fun setFacebookLoginEnabled(enabled: Boolean)
    fun showError(message: String)
}
