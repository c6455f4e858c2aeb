/*
 * Carries a service booking: dealer, date, time, service type, user and user motor ids plus a
 * note. Every field is nullable, Gson writes each one under its snake_case key, and Parcelable
 * lets it pass through Android bundles.
 */
package app.data.request

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class RequestBookingServiceData(
    @SerializedName("dealer_id")
    val dealerId: Int?,
    @SerializedName("note")
    val note: String?,
    @SerializedName("service_date")
    val serviceDate: String?,
    @SerializedName("service_time_id")
    val serviceTimeId: Int?,
    @SerializedName("service_type_id")
    val serviceTypeId: Int?,
    @SerializedName("user_id")
    val userId: Int?,
    @SerializedName("user_motor_id")
    val userMotorId: Int?
) : Parcelable
