/*
 * Contract the menu screen implements so its presenter can trigger widget setup.
 */
package co.id.dravador.indonesia.ui.profile.update.profile_update_list

import co.id.dravador.indonesia.ui.base.BaseView

interface ProfileUpdateListView : BaseView {

    fun setupViews()
}
