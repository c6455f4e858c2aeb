/*
 * Holds one area record from JSON and makes it a Parcelable by writing its seven string fields in
 * declaration order and reading them back in that order. The JSON key province_id fills area_id,
 * so the property name and the wire key differ.
 */
package app.apparel.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AreaData
(
    @SerializedName("province_id")
    var area_id:String,
    @SerializedName("area_name")
    val areaName:String?,
    @SerializedName("country_id")
    val countryId:String?,
    @SerializedName("created_at")
    val createdAt:String?,
    @SerializedName("lat")
    val lat:String?,
    @SerializedName("lng")
    val lng:String?,
    @SerializedName("updated_at")
    val updatedAt:String?
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    // The order here fixes the order createFromParcel must read in; lat and lng stay strings and
    // are not parsed as numbers.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(area_id)
        parcel.writeString(areaName)
        parcel.writeString(countryId)
        parcel.writeString(createdAt)
        parcel.writeString(lat)
        parcel.writeString(lng)
        parcel.writeString(updatedAt)
    }

    companion object CREATOR : Parcelable.Creator<AreaData> {
        /**
         * The first string becomes the non-null area_id via !!, so a null in that slot throws; the
         * other six map one-to-one onto the nullable properties.
         */
        override fun createFromParcel(parcel: Parcel): AreaData {
            return AreaData(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<AreaData?> {
            return arrayOfNulls(size)
        }
    }
}
