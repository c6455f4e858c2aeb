package app.data.model

import com.google.gson.annotations.SerializedName

/**
 * Reply of the unread notification count.
 */
data class NotificationUnread(
    @SerializedName("data")
    val data: Int = 0
)
