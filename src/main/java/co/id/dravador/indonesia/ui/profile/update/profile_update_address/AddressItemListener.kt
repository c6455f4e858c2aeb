/*
 * Receives the address row that the user chose to edit or delete in the address list.
 */
package co.id.dravador.indonesia.ui.profile.update.profile_update_address

import app.data.model.ProfileAddressResponse.AddressData

interface AddressItemListener {

    fun onDeleteAddress(profileAddressData: AddressData)

    fun onEditAddress(profileAddressData: AddressData)

}
