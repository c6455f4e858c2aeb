/*
 * A presenter for the photo step that asks the attached view to build its layout once arguments
 * arrive.
 */
package co.id.dravador.indonesia.ui.register.fragments.user_photo

import android.os.Bundle
import co.id.dravador.indonesia.ui.base.BasePresenter

class RegisterUserPhotoPresenter: BasePresenter<RegisterUserPhotoView>() {
  override fun handleArguments(extras: Bundle?) {
    super.handleArguments(extras)
    // Throws when no arguments were given, so initLayout runs only with a non-null bundle.
    extras!!

    view?.initLayout()
  }
}
