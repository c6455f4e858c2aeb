package app.data.model

import app.apparel.model.ProfileData
import com.google.gson.annotations.SerializedName

/**
 * Reply of the user's profile.
 */
data class ProfileResponse(
    @SerializedName("data")
    val profile: ProfileData? = null
)
