package app.data.request

import com.google.gson.annotations.SerializedName

/**
 * Filter and page of the booking and service-history lists.
 */
data class BookingHistoryRequest(
    @SerializedName("booking_id")
    val bookingId: String,
    @SerializedName("status")
    val status: String,
    @SerializedName("vin")
    val vin: String,
    @SerializedName("page_index")
    val pageIndex: Int,
    @SerializedName("page_size")
    val pageSize: Int
)
