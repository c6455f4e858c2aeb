package app.data.model

import com.google.gson.annotations.SerializedName

/**
 * Home banners; requestData is the JSON of the push payload a tap opens.
 */
data class PhotoGallery(
    @SerializedName("data")
    val data: List<PhotoGalleryData> = listOf()
) {
    data class PhotoGalleryData(
        @SerializedName("path")
        val path: String? = "",
        @SerializedName("request_data")
        val requestData: String? = ""
    )
}
