package app.data.model

import com.google.gson.annotations.SerializedName

/**
 * A reply with no payload to read, and every error body: its code and message.
 */
data class BaseResponse(
    @SerializedName("code")
    val code: Int? = 0,
    @SerializedName("message")
    val message: String? = ""
)
