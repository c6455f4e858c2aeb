/*
 * Models a points history response whose entries can be passed between Android components as
 * Parcelables. Gson fills the envelope. Each entry writes its seven strings in writeToParcel, and
 * the nested creator reads them back in the same order to rebuild it.
 */
package app.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Unlike the admin profile envelope, these defaults are null, so a response lacking data yields a
 * null list, not an empty one.
 */
data class PointHistory(
    @SerializedName("data")
    var data: List<PointHistoryData>? = null,
    @SerializedName("code")
    var code: Int? = null,
    @SerializedName("message")
    var message: String? = null
) {
    data class PointHistoryData(
        @SerializedName("created_at")
        val createdAt: String?,
        @SerializedName("historical_point")
        val historicalPoint: String?,
        @SerializedName("po_type")
        val poType: String?,
        @SerializedName("po_type_id")
        val poTypeId: String?,
        @SerializedName("point_log_id")
        val pointLogId: String?,
        @SerializedName("transaction")
        val transaction: String?,
        @SerializedName("coupon_name")
        val couponName: String?
    ): Parcelable {
        override fun describeContents(): Int { return 0 }

        /**
         * The write order here must match the read order in createFromParcel. Every field is a
         * String, so a mismatch would not fail; it would silently shift values into the wrong
         * properties.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(createdAt)
            parcel.writeString(historicalPoint)
            parcel.writeString(poType)
            parcel.writeString(poTypeId)
            parcel.writeString(pointLogId)
            parcel.writeString(transaction)
            parcel.writeString(couponName)
        }

        companion object {
            @JvmField val CREATOR: Parcelable.Creator<PointHistoryData> = PointHistoryDataCreator()
        }

        class PointHistoryDataCreator: Parcelable.Creator<PointHistoryData> {
            override fun createFromParcel(`in`: Parcel): PointHistoryData {
                return PointHistoryData(
                    `in`.readString(),
                    `in`.readString(),
                    `in`.readString(),
                    `in`.readString(),
                    `in`.readString(),
                    `in`.readString(),
                    `in`.readString()
                )
            }

            override fun newArray(size: Int): Array<PointHistoryData?> {
                return arrayOfNulls(size)
            }

        }
    }
}
