/*
 * Carries a push notification payload read by Gson; each field is nullable, keyed by the JSON name
 * in its SerializedName, and defaults to an empty string.
 */
package co.id.dravador.indonesia.fcm

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RequestPushNotification(

    @SerializedName("notif_id") @Expose
    val notifId: String? = "",

    @SerializedName("page") @Expose
    val page: String? = "",

    @SerializedName("value") @Expose
    val value: String? = "",

    @SerializedName("title") @Expose
    val title: String? = "",

    @SerializedName("body") @Expose
    val body: String? = ""


){
    /**
     * Prints notifId under its JSON key notif_id.
     */
    override fun toString(): String {
        return "RequestPushNotification(notif_id=$notifId, page=$page, value=$value, title=$title, body=$body)"
    }

}
