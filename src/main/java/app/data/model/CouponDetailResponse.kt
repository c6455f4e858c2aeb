/*
 * Maps the server's coupon detail reply, a code, a message and an optional coupon record, from
 * JSON through Gson's SerializedName keys. The outer envelope is not Parcelable; only
 * CouponDetailData is. It carries thirteen nullable string fields that writeToParcel and
 * createFromParcel move as one fixed positional sequence. The data class supplies equality and
 * copying over all thirteen fields, while the overridden toString prints only the envelope's three
 * members.
 */
package app.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CouponDetailResponse(
    @SerializedName("data")
    var data: CouponDetailData?,
    @SerializedName("code")
    var code: Int?,
    @SerializedName("message")
    var message: String?
) {
    /**
     * The label printed is CouponDetail rather than the class name, and the nested data prints
     * through its own generated toString.
     */
    override fun toString(): String {
        return "CouponDetail(data=$data, code=$code, message=$message)"
    }

    /**
     * Every field is a nullable String, including dates and limits, so any parsing or number
     * conversion is left to callers.
     */
    data class CouponDetailData(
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
    ) : Parcelable {

        /**
         * The write order must match the argument order in createFromParcel exactly; swapping two
         * lines here silently swaps those two values after unparcelling, since every slot is a
         * String and no type check catches it.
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

        /**
         * Zero means the parcel holds no file descriptors, which is true here because only strings
         * are written.
         */
        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<CouponDetailData> {
            /**
             * Thirteen readString calls feed the primary constructor in declaration order, from
             * couponCategoryId through updatedAt.
             */
            override fun createFromParcel(parcel: Parcel): CouponDetailData {
                return CouponDetailData(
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
             * The framework fills the returned slots itself, so starting them as null is expected.
             */
            override fun newArray(size: Int): Array<CouponDetailData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
