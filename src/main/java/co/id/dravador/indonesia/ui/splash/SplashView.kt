/*
 * The contract the splash presenter uses to start the move to the first page.
 */
package co.id.dravador.indonesia.ui.splash

import co.id.dravador.indonesia.ui.base.BaseView

interface SplashView: BaseView {
    fun navigateToFirstPage()
}
