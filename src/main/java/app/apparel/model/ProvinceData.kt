/*
 * Describes a province with its area id and lat and lng kept as strings. Gson fills it from the
 * SerializedName keys, and it is passed as a Parcelable whose five strings are written and read by
 * position.
 */
package app.apparel.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ProvinceData(
    @SerializedName("province_id")
    val provinceId: String,
    @SerializedName("area_id")
    val areaId: String?,
    @SerializedName("province_name")
    val provinceName: String?,
    @SerializedName("lat")
    val lat: String?,
    @SerializedName("lng")
    val lng: String?
) :Parcelable{

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Order is provinceId, areaId, provinceName, lat, lng, matching createFromParcel. The order of
     * describeContents and writeToParcel in the class does not matter.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(provinceId)
        parcel.writeString(areaId)
        parcel.writeString(provinceName)
        parcel.writeString(lat)
        parcel.writeString(lng)
    }



    companion object CREATOR : Parcelable.Creator<ProvinceData> {
        override fun createFromParcel(parcel: Parcel): ProvinceData {
            // Only the first read uses !! and throws on null; the other four may be null.
            return ProvinceData(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ProvinceData?> {
            return arrayOfNulls(size)
        }
    }
}
