/*
 * Callbacks the landing presenter uses to drive the screen's navigation.
 */
package co.id.dravador.indonesia.ui.firstpage

import co.id.dravador.indonesia.ui.base.BaseView

interface FirstPageView : BaseView {
    fun openHomePage()
    fun logOutFacebook()
}
