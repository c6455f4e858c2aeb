/*
 * Gson body for a password change; property names differ from the JSON keys password, new and
 * confirm.
 */
package app.data.request

import com.google.gson.annotations.SerializedName

data class RequestUpdatePassword(
    @SerializedName("password")
    var oldPassword: String?,
    @SerializedName("new")
    var newPassword: String?,
    @SerializedName("confirm")
    var newConfirmPassword: String?
)
