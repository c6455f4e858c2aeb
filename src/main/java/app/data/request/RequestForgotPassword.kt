/*
 * Gson body carrying only the email for a forgot-password request.
 */
package app.data.request

import com.google.gson.annotations.SerializedName

data class RequestForgotPassword(
    @SerializedName("email")
    val email: String?
)
