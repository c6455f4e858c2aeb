/*
 * Gson body for email login, sending device id, email, password, version and referral, each
 * nullable and written under its annotated key.
 */
package app.data.request

import com.google.gson.annotations.SerializedName

data class RequestLogin(
    @SerializedName("device_id")
    val deviceId: String?,
    @SerializedName("email")
    val email: String?,
    @SerializedName("password")
    val password: String?,
    @SerializedName("version")
    val version: String?,
    @SerializedName("referral")
    val referral: String?
)
