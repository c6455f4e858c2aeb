/*
 * items is a MutableList that defaults to an empty one, so readers can add or remove addresses in
 * place without a null check.
 */
package app.data.model

import com.google.gson.annotations.SerializedName

/**
 * The user's address book.
 */
data class ProfileAddressResponse(
    @SerializedName("data")
    val items: MutableList<AddressData> = mutableListOf()
) {
    /**
     * userAddressId is the id that the address update and delete routes put in their path.
     */
    data class AddressData(
        @SerializedName("user_address_id")
        val userAddressId: String? = "",
        @SerializedName("address")
        val address: String? = "",
        @SerializedName("city_name")
        val cityName: String? = "",
        @SerializedName("province_id")
        val provinceId: String? = "",
        @SerializedName("zip")
        val zip: String? = ""
    )
}
