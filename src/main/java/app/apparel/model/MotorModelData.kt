/*
 * Pairs a motor model id with an optional name that Gson reads from the SerializedName keys. As a
 * Parcelable it writes and reads the two strings in the same order, id first.
 */
package app.apparel.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MotorModelData(
    @SerializedName("motor_model_id")
    val motorModelId: String,
    @SerializedName("motor_model_name")
    val motorModelName: String?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(motorModelId)
        parcel.writeString(motorModelName)
    }

    override fun describeContents(): Int {
        return 0
    }


    companion object CREATOR : Parcelable.Creator<MotorModelData> {
        override fun createFromParcel(parcel: Parcel): MotorModelData {
            // The id must come back non-null or !! throws.
            return MotorModelData(
                parcel.readString()!!,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<MotorModelData?> {
            return arrayOfNulls(size)
        }
    }
}
