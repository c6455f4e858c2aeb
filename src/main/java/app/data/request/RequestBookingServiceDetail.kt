/*
 * Gson body holding nullable page and limit values for a paged request.
 */
package app.data.request

import com.google.gson.annotations.SerializedName

data class RequestBookingServiceDetail(
    @SerializedName("page")
    val page: Int?,
    @SerializedName("limit")
    val limit: Int?,
)
