/*
 * Maps a news and promotion list response, read by Gson through the @SerializedName keys, into a
 * code/message wrapper holding a nullable list whose entries may also be null. Each
 * NewsPromotionData is a flat record of thirteen nullable strings that can be written to and
 * rebuilt from an Android Parcel. writeToParcel and the private Parcel constructor must keep the
 * same field order, since the parcel stores values by position only.
 */
package app.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class NewsPromotion(
    @SerializedName("data")
    val data: List<NewsPromotionData?>?,
    @SerializedName("code")
    val code: Int?,
    @SerializedName("message")
    val message: String?
) {
    data class NewsPromotionData(
        @SerializedName("summary")
        val summary: String?,
        @SerializedName("created_at")
        val createdAt: String?,
        @SerializedName("deleted_at")
        val deletedAt: String?,
        @SerializedName("news_id")
        val newsId: String?,
        @SerializedName("news_photo_id")
        val newsPhotoId: String?,
        @SerializedName("news_type_id")
        val newsTypeId: String?,
        @SerializedName("news_type_name")
        val newsTypeName: String?,
        @SerializedName("path")
        val path: String?,
        @SerializedName("position")
        val position: String?,
        @SerializedName("published_at")
        val publishedAt: String?,
        @SerializedName("status")
        val status: String?,
        @SerializedName("title")
        val title: String?,
        @SerializedName("updated_at")
        val updatedAt: String?
    ): Parcelable {
        /**
         * Being private, this constructor is reached through CREATOR. The reads follow
         * writeToParcel field for field, so a new field must be inserted at the same position in
         * both places.
         */
        private constructor(parcel: Parcel): this(
            summary = parcel.readString(),
            createdAt = parcel.readString(),
            deletedAt = parcel.readString(),
            newsId = parcel.readString(),
            newsPhotoId = parcel.readString(),
            newsTypeId = parcel.readString(),
            newsTypeName = parcel.readString(),
            path = parcel.readString(),
            position = parcel.readString(),
            publishedAt = parcel.readString(),
            status = parcel.readString(),
            title = parcel.readString(),
            updatedAt = parcel.readString()
        )

        /**
         * Zero means the parcel holds no file descriptors.
         */
        override fun describeContents(): Int = 0

        /**
         * writeString records null as well, so keys missing from the JSON come back as null after
         * the round trip.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
            writeString(summary)
            writeString(createdAt)
            writeString(deletedAt)
            writeString(newsId)
            writeString(newsPhotoId)
            writeString(newsTypeId)
            writeString(newsTypeName)
            writeString(path)
            writeString(position)
            writeString(publishedAt)
            writeString(status)
            writeString(title)
            writeString(updatedAt)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<NewsPromotionData> = NewsPromotionDataCreator()
        }

        private class NewsPromotionDataCreator : Parcelable.Creator<NewsPromotionData> {
            override fun createFromParcel(parcel: Parcel): NewsPromotionData {
                return NewsPromotionData(parcel)
            }

            /**
             * Returns a null-filled array of the requested size for Parcel's typed-array reads.
             */
            override fun newArray(size: Int): Array<NewsPromotionData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
