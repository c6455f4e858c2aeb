/*
 * Callback through which an address row asks its host to edit that address.
 */
package co.id.dravador.indonesia.ui.membership.coupon_detail

import app.data.model.ProfileAddressResponse

interface AddressSelectListener {

    fun onEditAddress(addressData: ProfileAddressResponse.AddressData)
}
