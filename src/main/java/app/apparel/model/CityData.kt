/*
 * Carries one city record that Gson fills from the JSON keys named in SerializedName, and that
 * Android can pass between components as a Parcelable. A Parcel keeps values by position, not by
 * name, so writeToParcel and createFromParcel must handle the five strings in one order.
 */
package app.apparel.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CityData(
    @SerializedName("city_id")
    val cityId: String,
    @SerializedName("city_name")
    val cityName: String? = "",
    @SerializedName("lat")
    val lat: String? = "",
    @SerializedName("lng")
    val lng: String? = "",
    @SerializedName("province_id")
    val provinceId: String? = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cityId)
        parcel.writeString(cityName)
        parcel.writeString(lat)
        parcel.writeString(lng)
        parcel.writeString(provinceId)
    }

    override fun describeContents(): Int {
        return 0
    }



    companion object CREATOR : Parcelable.Creator<CityData> {
        override fun createFromParcel(parcel: Parcel): CityData {
            // Reads run in the write order, cityId to provinceId; the first must be non-null or !!
            // throws, while the other four may come back null.
            return CityData(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<CityData?> {
            return arrayOfNulls(size)
        }
    }
}
