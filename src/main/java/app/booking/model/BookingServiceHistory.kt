/*
 * Models a booking service history response: a numeric code, a message and a list of per-booking
 * details, all nullable so Gson can leave any missing key as null.
 */
package app.booking.model

import com.google.gson.annotations.SerializedName

data class BookingServiceHistory(
    @SerializedName("code")
    var code: Int?,
    @SerializedName("data")
    var `data`: List<BookingServiceDetail>?,
    @SerializedName("message")
    var message: String?
) {
    /**
     * One entry of the data list, holding the dealer, motor, service date, status and any notes
     * for a single booking.
     */
    data class BookingServiceDetail(
        @SerializedName("dealer_name")
        var dealerName: String?,
        @SerializedName("note")
        var note: String?,
        @SerializedName("cancellation_note")
        var cancellationNote: String?,
        @SerializedName("id")
        var id: String?,
        @SerializedName("motor_name")
        var motorName: String?,
        @SerializedName("service_date")
        var serviceDate: String?,
        @SerializedName("status")
        var status: String?
    )
}
