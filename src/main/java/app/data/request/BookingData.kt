package app.data.request

/**
 * The booking wizard's state: the seven fields that are sent (booking) and what the summary step
 * shows beside them.
 */
data class BookingData(
    var dealerId: Int?,
    var note: String?,
    var serviceDate: String?,
    var serviceTimeId: Int?,
    var serviceTypeId: Int?,
    var userId: Int?,
    var userMotorId: Int?
) {
    var dealerName: String? = null
    var dealerAddress: String? = null
    var motorFrame: String = ""
    var motorName: String = ""
    var serviceTime: String? = null

    val booking: RequestBookingServiceData
        get() = RequestBookingServiceData(dealerId, note, serviceDate, serviceTimeId, serviceTypeId, userId, userMotorId)
}
