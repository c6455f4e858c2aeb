/*
 * Response shell whose data list is left untyped, so its elements stay as Gson's generic values.
 */
package app.booking.model

import com.google.gson.annotations.SerializedName

data class BookingServiceHistoryIntegration(
    @SerializedName("code")
    var code: Int?,
    @SerializedName("data")
    var `data`: List<Any>?,
    @SerializedName("message")
    var message: String?
)
