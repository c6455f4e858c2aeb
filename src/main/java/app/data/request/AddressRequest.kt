package app.data.request

import com.google.gson.annotations.SerializedName

/**
 * Body of adding or editing an address; the keys match the address list's AddressData.
 */
data class AddressRequest(
    @SerializedName("address")
    val address: String,
    @SerializedName("city_name")
    val cityName: String,
    @SerializedName("province_id")
    val provinceId: String,
    @SerializedName("zip")
    val zip: String
)
