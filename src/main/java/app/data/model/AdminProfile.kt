/*
 * Describes the JSON response for an admin profile: an envelope with a numeric code, a message and
 * a nested data object holding company details such as addresses, phones, coordinates and social
 * links. Gson maps each snake_case key to a camelCase property through @SerializedName. Every
 * constructor parameter has a default, so Kotlin also generates a no-argument constructor. As a
 * result, a key absent from the JSON keeps its default, while an explicit JSON null still yields
 * null.
 */
package app.data.model

import com.google.gson.annotations.SerializedName

/**
 * Defaults to an empty data object, code 0 and an empty message, so an envelope missing those keys
 * reads as empty rather than null.
 */
data class AdminProfile(
    @SerializedName("data")
    val data: AdminProfileData? = AdminProfileData(),
    @SerializedName("code")
    val code: Int? = 0,
    @SerializedName("message")
    val message: String? = ""
) {
    /**
     * Coordinates such as hoLat and marketingLng arrive as strings and must be parsed by callers;
     * each defaults to an empty string.
     */
    data class AdminProfileData(
        @SerializedName("company_name")
        val companyName: String? = "",
        @SerializedName("contact_email")
        val contactEmail: String? = "",
        @SerializedName("created_at")
        val createdAt: String? = "",
        @SerializedName("facebook_url")
        val facebookUrl: String? = "",
        @SerializedName("fax")
        val fax: String? = "",
        @SerializedName("ho_address")
        val hoAddress: String? = "",
        @SerializedName("ho_fax")
        val hoFax: String? = "",
        @SerializedName("ho_phone")
        val hoPhone: String? = "",
        @SerializedName("ho_phone_country")
        val hoPhoneCountry: String? = "",
        @SerializedName("ho_lat")
        val hoLat: String? = "",
        @SerializedName("ho_lng")
        val hoLng: String? = "",
        @SerializedName("id")
        val id: String? = "",
        @SerializedName("info")
        val info: String? = "",
        @SerializedName("instagram_url")
        val instagramUrl: String? = "",
        @SerializedName("marketing_address")
        val marketingAddress: String? = "",
        @SerializedName("marketing_fax")
        val marketingFax: String? = "",
        @SerializedName("marketing_phone")
        val marketingPhone: String? = "",
        @SerializedName("marketing_phone_country")
        val marketingPhoneCountry: String? = "",
        @SerializedName("name")
        val name: String? = "",
        @SerializedName("phone")
        val phone: String? = "",
        @SerializedName("phone_country_id")
        val phoneCountryId: String? = "",
        @SerializedName("status")
        val status: String? = "",
        @SerializedName("updated_at")
        val updatedAt: String? = "",
        @SerializedName("web_url")
        val webUrl: String? = "",
        @SerializedName("youtube_url")
        val youtubeUrl: String? = "",
        @SerializedName("marketing_lat")
        val marketingLat: String? = "",
        @SerializedName("marketing_lng")
        val marketingLng: String? = ""
    )
}
