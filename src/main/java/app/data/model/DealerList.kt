/*
 * Models the dealer list response that Gson fills from JSON, and lets the whole response, not only
 * its entries, travel through a Parcel. Writing goes from outer to inner: the wrapper stores its
 * code, then the entry count, then calls each entry's writeToParcel, then the message. Reading
 * runs the same path back through the wrapper's Parcel constructor, which asks the entries'
 * CREATOR for exactly as many entries as the count says. The only shared state between the two
 * sides is the Parcel's read position, so every field order here and in the entry type must stay
 * in step.
 */
package app.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * data is non-null and defaults to an empty list, which lets writeToParcel take its size without a
 * null check.
 */
data class DealerList(
    @SerializedName("code")
    val code: Int? = 0,
    @SerializedName("data")
    val data: List<DealerListData> = listOf(),
    @SerializedName("message")
    val message: String? = ""
) : Parcelable {
    // code is stored as a presence flag followed by the value; data as its size followed by each item
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) parcel.readInt() else null,
        List(parcel.readInt()) { DealerListData.CREATOR.createFromParcel(parcel) },
        parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null code writes only the 0 flag; for example, code 200 with two entries writes 1,
        // 200, 2, then each entry's 22 strings, then the message, while a reader that sees 0 skips
        // the second readInt and yields null.
        if (code != null) {
            parcel.writeInt(1)
            parcel.writeInt(code)
        } else {
            parcel.writeInt(0)
        }
        // The count has to come before the items because the constructor sizes its List from it
        // before reading any entry.
        parcel.writeInt(data.size)
        for (item in data) {
            item.writeToParcel(parcel, 0)
        }
        parcel.writeString(message)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DealerList> {
        override fun createFromParcel(parcel: Parcel): DealerList {
            return DealerList(parcel)
        }

        override fun newArray(size: Int): Array<DealerList?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * One dealer entry; every field, including coordinates, distance and rating, is a nullable
     * String that defaults to empty.
     */
    data class DealerListData(
        @SerializedName("address")
        val address: String? = "",
        @SerializedName("area_id")
        val areaId: String? = "",
        @SerializedName("category1_name")
        val category1Name: String? = "",
        @SerializedName("category2_name")
        val category2Name: String? = "",
        @SerializedName("category3_name")
        val category3Name: String? = "",
        @SerializedName("city_id")
        val cityId: String? = "",
        @SerializedName("dealer_category1_id")
        val dealerCategory1Id: String? = "",
        @SerializedName("dealer_category2_id")
        val dealerCategory2Id: String? = "",
        @SerializedName("dealer_category3_id")
        val dealerCategory3Id: String? = "",
        @SerializedName("did")
        val did: String? = "",
        @SerializedName("distance")
        val distance: String? = "",
        @SerializedName("dname")
        val dname: String? = "",
        @SerializedName("dt_name")
        val dtName: String? = "",
        @SerializedName("fax")
        val fax: String? = "",
        @SerializedName("lat")
        val lat: String? = "",
        @SerializedName("lng")
        val lng: String? = "",
        @SerializedName("outlet_name")
        val outletName: String? = "",
        @SerializedName("phone")
        val phone: String? = "",
        @SerializedName("phone_country")
        val phoneCountry: String? = "",
        @SerializedName("province_id")
        val provinceId: String? = "",
        @SerializedName("rating")
        val rating: String? = "",
        @SerializedName("support_service_booking")
        val supportServiceBooking: String? = ""
    ): Parcelable {
        // Reads the 22 strings by position in the exact order writeToParcel writes them; a field
        // added or moved on only one side misaligns every later value.
        constructor(parcel: Parcel) : this(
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
            parcel.readString()) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(address)
            parcel.writeString(areaId)
            parcel.writeString(category1Name)
            parcel.writeString(category2Name)
            parcel.writeString(category3Name)
            parcel.writeString(cityId)
            parcel.writeString(dealerCategory1Id)
            parcel.writeString(dealerCategory2Id)
            parcel.writeString(dealerCategory3Id)
            parcel.writeString(did)
            parcel.writeString(distance)
            parcel.writeString(dname)
            parcel.writeString(dtName)
            parcel.writeString(fax)
            parcel.writeString(lat)
            parcel.writeString(lng)
            parcel.writeString(outletName)
            parcel.writeString(phone)
            parcel.writeString(phoneCountry)
            parcel.writeString(provinceId)
            parcel.writeString(rating)
            parcel.writeString(supportServiceBooking)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<DealerListData> {
            override fun createFromParcel(parcel: Parcel): DealerListData {
                return DealerListData(parcel)
            }

            override fun newArray(size: Int): Array<DealerListData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
