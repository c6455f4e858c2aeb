/*
 * The wrapper and both nested classes give every field a default. A reply missing a key keeps ""
 * or an empty list, and data stays null when the whole data object is absent.
 */
package app.data.model

import com.google.gson.annotations.SerializedName

/**
 * Reply of one event, with the keys of the event list.
 */
data class EventDetail(
    @SerializedName("data")
    val data: EventDetailData? = null
) {
    /**
     * lat and lng arrive as strings; converting them to numbers is left to the reader.
     */
    data class EventDetailData(
        @SerializedName("photos")
        val photos: List<Photo> = listOf(),
        @SerializedName("location")
        val location: String? = "",
        @SerializedName("start_date")
        val startDate: String? = "",
        @SerializedName("end_date")
        val endDate: String? = "",
        @SerializedName("title")
        val title: String? = "",
        @SerializedName("event_type_name")
        val eventTypeName: String? = "",
        @SerializedName("body")
        val body: String? = "",
        @SerializedName("lat")
        val lat: String? = "",
        @SerializedName("lng")
        val lng: String? = ""
    ) {
        /**
         * Each photo carries only its path.
         */
        data class Photo(
            @SerializedName("path")
            val path: String? = ""
        )
    }
}
