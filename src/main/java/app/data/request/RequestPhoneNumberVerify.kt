/*
 * Gson body with phone country and phone number strings for phone verification.
 */
package app.data.request

import com.google.gson.annotations.SerializedName

data class RequestPhoneNumberVerify(
    @SerializedName("phone_country")
    val phone_country: String?,
    @SerializedName("phone")
    val phone: String?
)
