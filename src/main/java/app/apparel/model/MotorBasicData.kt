/*
 * Describes one motor entry that Gson reads from the JSON keys named in SerializedName, and that
 * Android can pass between components as a Parcelable. Only motorId is non-null; the other nine
 * strings may be null. All ten strings go into the Parcel in one fixed order and must come back
 * out in that same order.
 */
package app.apparel.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MotorBasicData(
    @SerializedName("motor_id")
    val motorId: String,
    @SerializedName("info")
    val info: String?,
    @SerializedName("logo_img")
    val logoImg: String?,
    @SerializedName("motor_model_id")
    val motorModelId: String?,
    @SerializedName("motor_name")
    val motorName: String?,
    @SerializedName("motor_photo_id")
    val motorPhotoId: String?,
    @SerializedName("path")
    val path: String?,
    @SerializedName("price")
    val price: String?,
    @SerializedName("status")
    val status: String?,
    @SerializedName("motor_year")
    val motorYear: String?
) : Parcelable {
    /**
     * Follows the constructor order, motorId through motorYear, which createFromParcel repeats
     * read by read. All ten values are strings, so swapping two lines would swap those values
     * without any error.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(motorId)
        parcel.writeString(info)
        parcel.writeString(logoImg)
        parcel.writeString(motorModelId)
        parcel.writeString(motorName)
        parcel.writeString(motorPhotoId)
        parcel.writeString(path)
        parcel.writeString(price)
        parcel.writeString(status)
        parcel.writeString(motorYear)
    }

    override fun describeContents(): Int {
        return 0
    }


    companion object CREATOR : Parcelable.Creator<MotorBasicData> {
        override fun createFromParcel(parcel: Parcel): MotorBasicData {
            // A null first string makes !! throw a NullPointerException; the other nine reads
            // accept null.
            return MotorBasicData(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<MotorBasicData?> {
            return arrayOfNulls(size)
        }
    }
}
