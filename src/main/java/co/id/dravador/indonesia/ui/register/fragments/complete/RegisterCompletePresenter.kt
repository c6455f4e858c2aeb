/*
 * Presenter for the completion screen that adds nothing to BasePresenter and accepts any view
 * type.
 */
package co.id.dravador.indonesia.ui.register.fragments.complete

import co.id.dravador.indonesia.ui.base.BasePresenter

class RegisterCompletePresenter : BasePresenter<Any>()
