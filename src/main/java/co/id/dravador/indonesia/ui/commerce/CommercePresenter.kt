/*
 * Presenter for the commerce screen, built by injection, with no logic of its own.
 */
package co.id.dravador.indonesia.ui.commerce

import app.remote.usecase.RemoteUseCase
import co.id.dravador.indonesia.ui.base.BasePresenter

import javax.inject.Inject

class CommercePresenter @Inject constructor(
    remoteUseCase: RemoteUseCase
):BasePresenter<Any>() {
}
