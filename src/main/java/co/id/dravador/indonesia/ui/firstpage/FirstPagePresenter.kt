/*
 * Presenter for the landing screen: when arguments are handled, it first asks the view to log out
 * of Facebook, then sends a user whom PreferenceStore reports as logged in to the home screen.
 */
package co.id.dravador.indonesia.ui.firstpage

import android.os.Bundle

import app.remote.usecase.RemoteUseCase

import co.id.dravador.indonesia.data.local.login.UserLoginRepository
import co.id.dravador.indonesia.ui.base.BasePresenter
import co.id.dravador.indonesia.utils.preferences.PreferenceStore

import javax.inject.Inject

class FirstPagePresenter @Inject constructor(userdataHelper: UserLoginRepository,
                                             private val preferenceUtils: PreferenceStore,
                                             remoteUseCase: RemoteUseCase) :
    BasePresenter<FirstPageView>() {

    override fun handleArguments(arguments: Bundle?) {
        super.handleArguments(arguments)
        // While no view is attached, these safe calls do nothing.
        view?.logOutFacebook()

        if (preferenceUtils.isUserLoggedIn()) {
            view?.openHomePage()
        }

    }
}
