/*
 * Gson body for a Facebook login check, carrying a token, a referral and a device id, all
 * nullable.
 */
package app.data.request

import com.google.gson.annotations.SerializedName

data class RequestCheckLoginFacebook(
    @SerializedName("token")
    val token: String?,
    @SerializedName("referral")
    val referral: String?,
    @SerializedName("device_id")
    val device_id: String?
)
