/*
 * When Gson reads this class it uses the no-argument constructor that Kotlin adds when every
 * parameter has a default. So a key missing from the JSON keeps its default "", and a key sent as
 * null becomes null. id is @Transient, which makes its field transient; Gson skips transient
 * fields both ways, so a parsed instance keeps id 1. Every column is a nullable String, numeric
 * ones such as point included.
 */
package app.apparel.model

import com.google.gson.annotations.SerializedName

/**
 * The user's profile: the model of the profile JSON (keys = the columns) and the one row of
 * profile_user_data. The id is not read from the JSON: the row is always id 1, the row that
 * updateProfileName writes. The getters after the columns are the names the screens read.
 */
data class ProfileData(
    @Transient
    val id: Int? = 1,
    @SerializedName("birthdate")
    val birthdate: String? = "",
    @SerializedName("cdate")
    val cdate: String? = "",
    @SerializedName("deleted_at")
    val deletedAt: String? = "",
    @SerializedName("device_id")
    val deviceId: String? = "",
    @SerializedName("email")
    val email: String? = "",
    @SerializedName("expired_date")
    val expiredDate: String? = "",
    @SerializedName("fname")
    val fname: String? = "",
    @SerializedName("gender")
    val gender: String? = "",
    @SerializedName("income")
    val income: String? = "",
    @SerializedName("lang")
    val lang: String? = "",
    @SerializedName("ldate")
    val ldate: String? = "",
    @SerializedName("lname")
    val lname: String? = "",
    @SerializedName("news_notification")
    val newsNotification: String? = "",
    @SerializedName("occupation")
    val occupation: String? = "",
    @SerializedName("pdate")
    val pdate: String? = "",
    @SerializedName("phone")
    val phone: String? = "",
    @SerializedName("phone_country")
    val phoneCountry: String? = "",
    @SerializedName("point")
    val point: String? = "",
    @SerializedName("accum_point")
    val accumPoint: String? = "",
    @SerializedName("referral")
    val referral: String? = "",
    @SerializedName("register_type")
    val registerType: String? = "",
    @SerializedName("social_media_id")
    val socialMediaId: String? = "",
    @SerializedName("status")
    val status: String? = "",
    @SerializedName("udate")
    val udate: String? = "",
    @SerializedName("uid")
    val uid: String? = "",
    @SerializedName("utid")
    val utid: String? = "",
    @SerializedName("version")
    val version: String? = "",
    @SerializedName("membership_status")
    val membershipStatus: String? = "",
    @SerializedName("province_id")
    val provinceId: String? = "",
    @SerializedName("photo")
    val photo: String? = ""
) {
    // These aliases are computed from the columns on each read and have no backing field. Gson
    // does not serialize them, and the data class's equals, copy and toString ignore them.
    val firstName get() = fname
    val lastName get() = lname
    // String templates print null as "null": fname "first" with lname null gives "first null", and
    // two empty strings give a single space.
    val name get() = "$fname $lname"
    val facebookId get() = socialMediaId
    val profileImage get() = photo
    val memberStatus get() = membershipStatus
    val totalPoint get() = accumPoint

    // This is a function, so Kotlin callers write getUserId(), while the uid property still has
    // its own getUid() getter.
    fun getUserId() = uid
}
