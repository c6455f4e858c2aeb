/*
 * Maps a server reply that lists motors, each a ProfileMotorData record, from JSON through Gson's
 * SerializedName keys. Every constructor parameter has a default, so Kotlin also generates a
 * no-argument constructor. Gson can then start from those defaults, leaving an empty list, a zero
 * code and empty strings for keys the JSON leaves out. Each ProfileMotorData is Parcelable and
 * passes its eighteen strings in one fixed order, written by writeToParcel and read back by
 * createFromParcel. Some fields are var and can be changed after parsing.
 */
package app.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * data defaults to an empty list rather than null, so callers can iterate it without a null check
 * when the key is missing.
 */
data class ProfileMotorResponse(
    @SerializedName("data")
    var data: List<ProfileMotorData> = listOf(),
    @SerializedName("code")
    var code: Int? = 0,
    @SerializedName("message")
    var message: String? = ""
) {
    override fun toString(): String {
        // The backticks sit inside the string literal, so the printed label shows them around
        // data.
        return "ProfileMotor(`data`=$data, code=$code, message=$message)"
    }

    /**
     * The var fields (frmNum, info, motorName, status, uid, userMotorId, verifiedAt) take part in
     * the data-class equals and hashCode, so changing one while the object is a key in a
     * hash-based collection leaves it under the wrong hash.
     */
    data class ProfileMotorData(
        @SerializedName("created_at")
        val createdAt: String? = "",
        @SerializedName("date")
        val date: String? = "",
        @SerializedName("deleted_at")
        val deletedAt: String? = "",
        @SerializedName("frm_num")
        var frmNum: String? = "",
        @SerializedName("info")
        var info: String? = "",
        @SerializedName("logo_img")
        val logoImg: String? = "",
        @SerializedName("motor_id")
        val motorId: String? = "",
        @SerializedName("motor_model_id")
        val motorModelId: String? = "",
        @SerializedName("motor_name")
        var motorName: String? = "",
        @SerializedName("motor_photo_id")
        val motorPhotoId: String? = "",
        @SerializedName("path")
        val path: String? = "",
        @SerializedName("position")
        val position: String? = "",
        @SerializedName("price")
        val price: String? = "",
        @SerializedName("status")
        var status: String? = "",
        @SerializedName("uid")
        var uid: String? = "",
        @SerializedName("updated_at")
        val updatedAt: String? = "",
        @SerializedName("user_motor_id")
        var userMotorId: String? = "",
        @SerializedName("verified_at")
        var verifiedAt: String? = ""
        ) : Parcelable {

        /**
         * This lists all eighteen fields under the label ProfileMotorListData, not the class name.
         */
        override fun toString(): String {
            return "ProfileMotorListData(createdAt=$createdAt, date=$date, deletedAt=$deletedAt, frmNum=$frmNum" +
                ", info=$info, logoImg=$logoImg, motorId=$motorId, motorModelId=$motorModelId, motorName=$motorName" +
                ", motorPhotoId=$motorPhotoId, path=$path, position=$position, price=$price, status=$status" +
                ", uid=$uid, updatedAt=$updatedAt, userMotorId=$userMotorId, verifiedAt=$verifiedAt)"
        }

        /**
         * The eighteen writes follow constructor order from createdAt to verifiedAt;
         * createFromParcel depends on this exact sequence, so any change must be mirrored there.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(createdAt)
            parcel.writeString(date)
            parcel.writeString(deletedAt)
            parcel.writeString(frmNum)
            parcel.writeString(info)
            parcel.writeString(logoImg)
            parcel.writeString(motorId)
            parcel.writeString(motorModelId)
            parcel.writeString(motorName)
            parcel.writeString(motorPhotoId)
            parcel.writeString(path)
            parcel.writeString(position)
            parcel.writeString(price)
            parcel.writeString(status)
            parcel.writeString(uid)
            parcel.writeString(updatedAt)
            parcel.writeString(userMotorId)
            parcel.writeString(verifiedAt)

        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<ProfileMotorData> {
            /**
             * Unparcelling goes through the primary constructor with all eighteen values read in
             * order. The defaults are never used here, so a null that was written comes back as
             * null rather than an empty string.
             */
            override fun createFromParcel(parcel: Parcel): ProfileMotorData {
                return ProfileMotorData(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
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

            /**
             * The framework fills the null slots itself after allocating the array.
             */
            override fun newArray(size: Int): Array<ProfileMotorData?> {
                return arrayOfNulls(size)
            }
        }
    }


}
