/*
 * Lets the address presenter set up the list, show the addresses, and report errors or messages to
 * the screen.
 */
package co.id.dravador.indonesia.ui.profile.update.profile_update_address

import app.data.model.ProfileAddressResponse
import co.id.dravador.indonesia.ui.base.BaseView

interface ProfileUpdateAddressView : BaseView {

    fun setupRecycler()

    fun showAddresses(profileAddress: ProfileAddressResponse)

    fun showError(message: String)

    fun showMessage(message: String)

}
