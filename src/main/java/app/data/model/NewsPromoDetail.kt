/*
 * Maps a news detail response, read by Gson through the @SerializedName keys, into a code/message
 * wrapper around one DataNewsDetail. DataNewsDetail can also travel through an Android Parcel. It
 * writes its strings in a fixed order, with the photo list in the middle, and its private Parcel
 * constructor must read the same fields in exactly that order. Each DataNewsDetailPhoto is written
 * and read inline in the same way. Changing or reordering any field means editing the constructor
 * and writeToParcel together.
 */
package app.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class NewsPromoDetail(
    @SerializedName("data")
    val data: DataNewsDetail?,
    @SerializedName("code")
    val code: Int?,
    @SerializedName("message")
    val message: String?
) {
    data class DataNewsDetail(
        @SerializedName("body")
        val body: String?,
        @SerializedName("created_at")
        val createdAt: String?,
        @SerializedName("news_id")
        val newsId: String?,
        @SerializedName("news_type_id")
        val newsTypeId: String?,
        @SerializedName("news_type_name")
        val newsTypeName: String?,
        @SerializedName("photos")
        val photos: List<DataNewsDetailPhoto>,
        @SerializedName("status")
        val status: String?,
        @SerializedName("title")
        val title: String?,
        @SerializedName("updated_at")
        val updatedAt: String?
    ): Parcelable {
        /**
         * Reads fields in the exact order writeToParcel wrote them. A Parcel stores values by
         * position only, so a single mismatch shifts every later read onto the wrong value.
         */
        private constructor(parcel: Parcel) : this(
            body = parcel.readString(),
            createdAt = parcel.readString(),
            newsId = parcel.readString(),
            newsTypeId = parcel.readString(),
            newsTypeName = parcel.readString(),
            photos = parcel.readInt().let { size ->
                ArrayList<DataNewsDetailPhoto>(size).apply {
                    // The count read just before sets how many photo records follow. For example,
                    // a count of 2 consumes two blocks of six strings before status is read.
                    for (i in 0 until size) {
                        add(DataNewsDetailPhoto.CREATOR.createFromParcel(parcel))
                    }
                }
            },
            status = parcel.readString(),
            title = parcel.readString(),
            updatedAt = parcel.readString()
        )

        override fun describeContents(): Int = 0

        /**
         * writeString records null as well as text, so the nullable strings round-trip as is.
         * Photos have no per-entry null flag, so the list and its items are treated as non-null.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
            writeString(body)
            writeString(createdAt)
            writeString(newsId)
            writeString(newsTypeId)
            writeString(newsTypeName)
            // The count goes first so the reader knows where the photo blocks end and status
            // begins.
            writeInt(photos.size)
            photos.forEach {
                it.writeToParcel(parcel, 0)
            }
            writeString(status)
            writeString(title)
            writeString(updatedAt)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<DataNewsDetail> = DataNewsDetailCreator()
        }

        private class DataNewsDetailCreator : Parcelable.Creator<DataNewsDetail> {
            override fun createFromParcel(parcel: Parcel): DataNewsDetail {
                return DataNewsDetail(parcel)
            }

            override fun newArray(size: Int): Array<DataNewsDetail?> {
                return arrayOfNulls(size)
            }
        }

        data class DataNewsDetailPhoto(
            @SerializedName("created_at")
            val createdAt: String?,
            @SerializedName("news_id")
            val newsId: String?,
            @SerializedName("news_photo_id")
            val newsPhotoId: String?,
            @SerializedName("path")
            val path: String?,
            @SerializedName("position")
            val position: String?,
            @SerializedName("updated_at")
            val updatedAt: String?
        ): Parcelable {
            /**
             * Reads the six strings in the same order as writeToParcel below. It runs from
             * DataNewsDetail's constructor, through CREATOR, while the parcel position sits at the
             * start of this photo's block.
             */
            private constructor(parcel: Parcel): this(
                createdAt = parcel.readString(),
                newsId = parcel.readString(),
                newsPhotoId = parcel.readString(),
                path = parcel.readString(),
                position = parcel.readString(),
                updatedAt = parcel.readString()
            )

            override fun describeContents(): Int = 0

            override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
                writeString(createdAt)
                writeString(newsId)
                writeString(newsPhotoId)
                writeString(path)
                writeString(position)
                writeString(updatedAt)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<DataNewsDetailPhoto> = DataNewsDetailPhotoCreator()
            }

            private class DataNewsDetailPhotoCreator : Parcelable.Creator<DataNewsDetailPhoto> {
                override fun createFromParcel(parcel: Parcel): DataNewsDetailPhoto {
                    return DataNewsDetailPhoto(parcel)
                }

                override fun newArray(size: Int): Array<DataNewsDetailPhoto?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
