/*
 * Models a Facebook profile response with email, id, name and picture, bound by Gson, where only
 * the picture part can be written to an Android Parcel. Picture writes a presence marker and then
 * delegates to Data. Data writes height, the silhouette flag, url and width, putting markers
 * before the nullable numbers and the flag. Both CREATORs read in exactly that order, so any
 * change to one writeToParcel must be mirrored in the matching createFromParcel.
 */
package app.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FacebookMe(
        @SerializedName("email")
        private val email: String? = "",
        @SerializedName("id")
        private val facebookId: String? = "",
        @SerializedName("name")
        private val name: String? = "",
        @SerializedName("picture")
        private val picture: Picture? = Picture()
) {
    data class Picture(
            @SerializedName("data")
            private val data: Data? = Data()
    ) : Parcelable {
        data class Data(
                @SerializedName("height")
                private val height: Int? = 0,
                @SerializedName("is_silhouette")
                private val isSilhouette: Boolean? = false,
                @SerializedName("url")
                private val url: String? = "",
                @SerializedName("width")
                private val width: Int? = 0
        ) : Parcelable {
            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Data> = object : Parcelable.Creator<Data> {
                    // Each nullable value is read as a marker followed, only if the marker is
                    // non-zero, by its value. For example, height 50, isSilhouette null, url,
                    // width 10 arrives as ints 1, 50, 0, then the url string, then 1, 10. The flag
                    // comes back true for any stored non-zero int.
                    override fun createFromParcel(source: Parcel): Data = Data(
                            if (source.readInt() != 0) source.readInt() else null,
                            if (source.readInt() != 0) source.readInt() != 0 else null,
                            source.readString(),
                            if (source.readInt() != 0) source.readInt() else null
                    )
                    override fun newArray(size: Int): Array<Data?> = arrayOfNulls(size)
                }
            }

            override fun describeContents() = 0

            // Each nullable number or flag is preceded by a presence marker (1 = present, 0 = null).
            override fun writeToParcel(dest: Parcel, flags: Int) {
                if (height != null) {
                    dest.writeInt(1)
                    dest.writeInt(height)
                } else {
                    dest.writeInt(0)
                }

                if (isSilhouette != null) {
                    dest.writeInt(1)
                    dest.writeInt(if (isSilhouette) 1 else 0)
                } else {
                    dest.writeInt(0)
                }

                dest.writeString(url)

                if (width != null) {
                    dest.writeInt(1)
                    dest.writeInt(width)
                } else {
                    dest.writeInt(0)
                }
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Picture> = object : Parcelable.Creator<Picture> {
                // A zero marker yields a Picture whose data is null rather than the default
                // Data(); otherwise the nested Data is read from the same parcel, continuing right
                // after the marker.
                override fun createFromParcel(source: Parcel): Picture = Picture(
                        if (source.readInt() != 0) {
                            Data.CREATOR.createFromParcel(source)
                        } else {
                            null
                        }
                )
                override fun newArray(size: Int): Array<Picture?> = arrayOfNulls(size)
            }
        }

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            if (data != null) {
                dest.writeInt(1)
                // Data's fields are appended in place right after the marker that Picture's
                // CREATOR checks, so no separate length or type header is written.
                data.writeToParcel(dest, 0)
            } else {
                dest.writeInt(0)
            }
        }
    }
}
