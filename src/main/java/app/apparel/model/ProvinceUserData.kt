/*
 * Pairs a province id with an optional name, read by Gson from the SerializedName keys. As a
 * Parcelable it writes and reads the two strings in the same order.
 */
package app.apparel.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ProvinceUserData(
    @SerializedName("province_id")
    val provinceId: String,
    @SerializedName("province_name")
    val provinceName: String?
):Parcelable{
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(provinceId)
        parcel.writeString(provinceName)
    }

    override fun describeContents(): Int {
        return 0
    }



    companion object CREATOR : Parcelable.Creator<ProvinceUserData> {
        override fun createFromParcel(parcel: Parcel): ProvinceUserData {
            // The id read uses !!, so a null id in the Parcel throws.
            return ProvinceUserData(
                parcel.readString()!!,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ProvinceUserData?> {
            return arrayOfNulls(size)
        }
    }
}
