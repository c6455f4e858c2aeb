package app.data.model

import app.apparel.model.UserLoginData
import com.google.gson.annotations.SerializedName

/**
 * Reply of logging in and registering: the user with the access token.
 */
data class UserLogin(
    @SerializedName("data")
    val data: UserLoginData? = null
)
