/*
 * Carries a decoded price response (a numeric code, a list of price entries and a message) whose
 * JSON keys Gson maps through the SerializedName annotations, and lets it travel in an Android
 * Parcel. Writing starts with the outer object: the optional code as a flag plus value, then the
 * entry count, then every entry's fields via the nested class, then the message. The companion
 * CREATOR objects read the same values back in that exact order. The writer and reader of each
 * class must therefore change together, or every later read shifts.
 */
package app.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MotorPrice(
    @SerializedName("code") private val code: Int? = 0,
    @SerializedName("data") val `data`: List<MotorPriceData> = listOf(),
    @SerializedName("message") private val message: String? = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Presence flag followed by the value
        if (code != null) {
            // Example: code 5 writes 1 then 5, while a null code writes only 0; createFromParcel
            // reads the flag first to tell these two cases apart.
            parcel.writeInt(1)
            parcel.writeInt(code)
        } else {
            parcel.writeInt(0)
        }
        // The size goes ahead of the entries because entries carry no terminator, and the reader
        // loops exactly this many times; an empty list writes just 0.
        parcel.writeInt(data.size)
        for (item in data) {
            // Entries are written inline into the same parcel rather than as separate parcelables
            // with a class name, so the reader calls MotorPriceData.CREATOR directly.
            item.writeToParcel(parcel, 0)
        }
        // The message is written last, after all entries, and writeString accepts null, so a
        // missing message round-trips as null.
        parcel.writeString(message)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * One price entry in which every field is a nullable string, including ids, coordinates and
     * prices.
     */
    data class MotorPriceData(
        @SerializedName("area_id") private val areaId: String? = "",
        @SerializedName("city_id") private val cityId: String? = "",
        @SerializedName("country_id") private val countryId: String? = "",
        @SerializedName("did") private val did: String? = "",
        @SerializedName("dname") val dname: String? = "",
        @SerializedName("fax") private val fax: String? = "",
        @SerializedName("info") private val info: String? = "",
        @SerializedName("lat") private val lat: String? = "",
        @SerializedName("lng") private val lng: String? = "",
        @SerializedName("logo_img") private val logoImg: String? = "",
        @SerializedName("motor_id") val motorId: String? = "",
        @SerializedName("motor_model_id") private val motorModelId: String? = "",
        @SerializedName("motor_name") val motorName: String? = "",
        @SerializedName("motor_price_id") private val motorPriceId: String? = "",
        @SerializedName("motor_type_id") private val motorTypeId: String? = "",
        @SerializedName("path") val path: String? = "",
        @SerializedName("phone") private val phone: String? = "",
        @SerializedName("phone_country") private val phoneCountry: String? = "",
        @SerializedName("price") val price: String? = "",
        @SerializedName("price_area_id") private val priceAreaId: String? = "",
        @SerializedName("promo_price") val promoPrice: String? = "",
        @SerializedName("province_id") private val provinceId: String? = "",
        @SerializedName("status_ribbon") val statusRibbon: String? = ""
    ) : Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // All 23 fields are written as strings in constructor order, and createFromParcel
            // passes its reads positionally to the constructor, so adding, removing or reordering
            // a field here must be mirrored there.
            parcel.writeString(areaId)
            parcel.writeString(cityId)
            parcel.writeString(countryId)
            parcel.writeString(did)
            parcel.writeString(dname)
            parcel.writeString(fax)
            parcel.writeString(info)
            parcel.writeString(lat)
            parcel.writeString(lng)
            parcel.writeString(logoImg)
            parcel.writeString(motorId)
            parcel.writeString(motorModelId)
            parcel.writeString(motorName)
            parcel.writeString(motorPriceId)
            parcel.writeString(motorTypeId)
            parcel.writeString(path)
            parcel.writeString(phone)
            parcel.writeString(phoneCountry)
            parcel.writeString(price)
            parcel.writeString(priceAreaId)
            parcel.writeString(promoPrice)
            parcel.writeString(provinceId)
            parcel.writeString(statusRibbon)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<MotorPriceData> {
            override fun createFromParcel(parcel: Parcel): MotorPriceData {
                return MotorPriceData(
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
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<MotorPriceData?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<MotorPrice> {
        override fun createFromParcel(parcel: Parcel): MotorPrice {
            // Consumes the presence flag, and only a nonzero flag triggers a second readInt for
            // the value, mirroring writeToParcel.
            val code = if (parcel.readInt() != 0) parcel.readInt() else null
            var count = parcel.readInt()
            val list = ArrayList<MotorPriceData>(count)
            // Each pass consumes exactly one entry's 23 strings from the parcel, which leaves the
            // read position at the message.
            while (count != 0) {
                list.add(MotorPriceData.CREATOR.createFromParcel(parcel))
                count--
            }
            val message = parcel.readString()
            return MotorPrice(code, list, message)
        }

        override fun newArray(size: Int): Array<MotorPrice?> {
            return arrayOfNulls(size)
        }
    }
}
