/*
 * Models the coupon list response that Gson fills from JSON: a nullable list of coupon records
 * plus a numeric code and a message, all null by default. Only the nested record type is
 * Parcelable, so a single coupon can be put in a Parcel but the wrapper cannot. A record is
 * written by writeToParcel and rebuilt through CREATOR and the Parcel constructor, which must read
 * the same thirteen strings in the same order.
 */
package app.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CouponList(
    @SerializedName("data")
    val data: List<CouponListData>? = null,
    @SerializedName("code")
    val code: Int? = null,
    @SerializedName("message")
    val message: String? = null
) {
    /**
     * One coupon as the server sends it; every field, including dates and number-like values such
     * as the limit and spend points, stays a nullable String, so nothing is parsed here.
     */
    data class CouponListData(
        @SerializedName("coupon_category_id")
        val couponCategoryId: String?,
        @SerializedName("coupon_code")
        val couponCode: String?,
        @SerializedName("coupon_description")
        val couponDescription: String?,
        @SerializedName("coupon_id")
        val couponId: String?,
        @SerializedName("coupon_limit")
        val couponLimit: String?,
        @SerializedName("coupon_name")
        val couponName: String?,
        @SerializedName("created_at")
        val createdAt: String?,
        @SerializedName("deleted_at")
        val deletedAt: String?,
        @SerializedName("end_date")
        val endDate: String?,
        @SerializedName("spend_point")
        val spendPoint: String?,
        @SerializedName("start_date")
        val startDate: String?,
        @SerializedName("term_condition")
        val termCondition: String?,
        @SerializedName("updated_at")
        val updatedAt: String?
    ): Parcelable {
        /**
         * Reads thirteen strings by position into the primary constructor in the order
         * writeToParcel uses; adding or moving a field on only one side shifts every later value
         * into the wrong property.
         */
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
            parcel.readString()
        ) {
        }

        /**
         * Null fields survive the round trip because writeString accepts null and readString
         * returns it.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(couponCategoryId)
            parcel.writeString(couponCode)
            parcel.writeString(couponDescription)
            parcel.writeString(couponId)
            parcel.writeString(couponLimit)
            parcel.writeString(couponName)
            parcel.writeString(createdAt)
            parcel.writeString(deletedAt)
            parcel.writeString(endDate)
            parcel.writeString(spendPoint)
            parcel.writeString(startDate)
            parcel.writeString(termCondition)
            parcel.writeString(updatedAt)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<CouponListData> {
                override fun createFromParcel(parcel: Parcel): CouponListData {
                    return CouponListData(parcel)
                }

                override fun newArray(size: Int): Array<CouponListData?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
