/*
 * Callbacks the password presenter uses to show messages, set up widgets and report results.
 */
package co.id.dravador.indonesia.ui.profile.update.profile_update_password

import co.id.dravador.indonesia.ui.base.BaseView

interface ProfileUpdatePasswordView : BaseView {

    fun showMessage(message: String)

    fun setupViews()

    fun onChangeFailed(message: String)
}
