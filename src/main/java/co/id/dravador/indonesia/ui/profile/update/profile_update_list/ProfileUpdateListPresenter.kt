/*
 * Presenter for the profile menu screen. It keeps no state, and its only work, after the base
 * class handles the arguments, is to ask the view to set up its widgets.
 */
package co.id.dravador.indonesia.ui.profile.update.profile_update_list

import android.os.Bundle

import app.remote.usecase.RemoteUseCase
import co.id.dravador.indonesia.ui.base.BasePresenter
import co.id.dravador.indonesia.utils.preferences.PreferenceStore

class ProfileUpdateListPresenter constructor(preferenceUtils: PreferenceStore,
                                             remoteUseCase: RemoteUseCase) : BasePresenter<ProfileUpdateListView>() {

    override fun handleArguments(bundle: Bundle?) {
        super.handleArguments(bundle)

        getView()?.setupViews()
    }
}
