/*
 * A presenter that sends the splash view to the first page as soon as it handles its arguments.
 */
package co.id.dravador.indonesia.ui.splash

import android.os.Bundle
import co.id.dravador.indonesia.ui.base.BasePresenter

class SplashPresenter: BasePresenter<SplashView>() {

  override fun handleArguments(extras: Bundle?) {
    super.handleArguments(extras)

    view?.navigateToFirstPage()
  }
}
