/*
 * The contract the photo presenter calls to make the fragment set up its layout.
 */
package co.id.dravador.indonesia.ui.register.fragments.user_photo

import co.id.dravador.indonesia.ui.base.BaseView

interface RegisterUserPhotoView: BaseView {
    fun initLayout()
}
