/*
 * Holds the server's reply to a coupon claim as a Gson-mapped envelope of code, message and an
 * optional data payload. Only the inner CouponClaimData implements Parcelable, so it alone can
 * pass between Android components, and only in the three-string order written below.
 */
package app.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CouponClaimResponse(
    @SerializedName("data")
    var data: CouponClaimData?,
    @SerializedName("code")
    var code: Int?,
    @SerializedName("message")
    var message: String?
) {
    override fun toString(): String {
        return "CouponClaim(data=$data, code=$code, message=$message)"
    }

    data class CouponClaimData(
        @SerializedName("point")
        val point: String?,
        @SerializedName("accum_point")
        val accumPoint: String?,
        @SerializedName("spend_point")
        val spendPoint: String?
        ) : Parcelable {

        /**
         * The strings are written in constructor order, and createFromParcel reads them back
         * positionally, so a field added or reordered here must change at the same spot in both.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(point)
            parcel.writeString(accumPoint)
            parcel.writeString(spendPoint)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<CouponClaimData> {
            /**
             * Nulls written by writeString come back as null, so a round trip keeps absent values
             * absent.
             */
            override fun createFromParcel(parcel: Parcel): CouponClaimData {
                return CouponClaimData(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<CouponClaimData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
