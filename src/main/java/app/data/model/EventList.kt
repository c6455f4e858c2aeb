/*
 * Models a JSON response holding a list of events, bound to keys by Gson's SerializedName
 * annotations, and lets each event item travel through an Android Parcel. Only the nested item
 * type is Parcelable. Its writeToParcel emits all sixteen string fields in a fixed sequence, and
 * CREATOR reads them back in that same sequence and passes them to the constructor by position.
 * The write order, the read order and the constructor's parameter order must therefore stay
 * aligned.
 */
package app.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The response wrapper itself is not Parcelable; code and message are private, so only the
 * nullable data list is visible to callers, who must handle it being null.
 */
data class EventList(
        @SerializedName("data")
        val data: List<EventListData>?,
        @SerializedName("code")
        private val code: Int?,
        @SerializedName("message")
        private val message: String?
) {
    /**
     * Every field is a nullable String, including coordinates and dates, so no parsing or type
     * conversion happens in this class.
     */
    data class EventListData(
            @SerializedName("body")
            private val body: String? = "",
            @SerializedName("summary")
            val summary: String? = "",
            @SerializedName("created_at")
            private val createdAt: String? = "",
            @SerializedName("end_date")
            val endDate: String? = "",
            @SerializedName("event_id")
            val eventId: String? = "",
            @SerializedName("event_type_id")
            private val eventTypeId: String? = "",
            @SerializedName("event_type_name")
            private val eventTypeName: String? = "",
            @SerializedName("lat")
            private val lat: String? = "",
            @SerializedName("lng")
            private val lng: String? = "",
            @SerializedName("location")
            val location: String? = "",
            @SerializedName("path")
            private val path: String? = "",
            @SerializedName("published_at")
            private val publishedAt: String? = "",
            @SerializedName("start_date")
            val startDate: String? = "",
            @SerializedName("status")
            private val status: String? = "",
            @SerializedName("title")
            val title: String? = "",
            @SerializedName("updated_at")
            private val updatedAt: String? = ""
    ) : Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<EventListData> = object : Parcelable.Creator<EventListData> {
                // Reads sixteen strings and hands them to the constructor by position: the first
                // becomes body, the second summary, and so on up to updatedAt, matching
                // writeToParcel. Adding, removing or reordering a field without changing both
                // sides shifts every later value into the wrong property.
                override fun createFromParcel(source: Parcel): EventListData = EventListData(
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString()
                )
                override fun newArray(size: Int): Array<EventListData?> = arrayOfNulls(size)
            }
        }

        override fun describeContents() = 0

        /**
         * A null field is written as a null string and read back as null by readString, so nulls
         * survive the round trip instead of turning into the empty-string defaults.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(body)
            dest.writeString(summary)
            dest.writeString(createdAt)
            dest.writeString(endDate)
            dest.writeString(eventId)
            dest.writeString(eventTypeId)
            dest.writeString(eventTypeName)
            dest.writeString(lat)
            dest.writeString(lng)
            dest.writeString(location)
            dest.writeString(path)
            dest.writeString(publishedAt)
            dest.writeString(startDate)
            dest.writeString(status)
            dest.writeString(title)
            dest.writeString(updatedAt)
        }
    }
}
