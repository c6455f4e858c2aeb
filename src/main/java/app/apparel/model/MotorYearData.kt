/*
 * Links a motor id to a year, plus an id that Gson maps from the JSON key "id" because that field
 * has no SerializedName. The Parcel gets one int and then two strings. createFromParcel must read
 * them in that order and with those types.
 */
package app.apparel.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MotorYearData(
    val id: Int,
    @SerializedName("motor_id")
    val motorId: String,
    @SerializedName("motor_year")
    val motorYear: String,
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(motorId)
        parcel.writeString(motorYear)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MotorYearData> {
        override fun createFromParcel(parcel: Parcel): MotorYearData {
            // Both strings must be non-null or !! throws.
            return MotorYearData(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<MotorYearData?> {
            return arrayOfNulls(size)
        }
    }
}
