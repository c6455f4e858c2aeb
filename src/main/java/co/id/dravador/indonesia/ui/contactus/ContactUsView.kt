/*
 * Calls the contact presenter makes on its screen: map setup, profile display and messages.
 */
package co.id.dravador.indonesia.ui.contactus

import app.data.model.AdminProfile
import co.id.dravador.indonesia.ui.base.BaseView

interface ContactUsView:BaseView{
    fun showAdminProfile(adminProfile: AdminProfile)
    fun initMapFragment()
    fun showMessage(message:String)
}
