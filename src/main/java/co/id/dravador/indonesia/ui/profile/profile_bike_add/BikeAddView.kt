/*
 * Callbacks through which the bike-add screen reports errors and success, and ends loading.
 */
package co.id.dravador.indonesia.ui.profile.profile_bike_add

import co.id.dravador.indonesia.ui.base.BaseView

interface BikeAddView : BaseView {
    fun showError(message: String)
    fun showSuccess(message: String)
    fun hideLoading()
}
