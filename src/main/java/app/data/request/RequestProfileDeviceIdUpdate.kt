/*
 * Gson body sending one nullable device_id, and toString prints it under that wire name.
 */
package app.data.request

import com.google.gson.annotations.SerializedName

class RequestProfileDeviceIdUpdate(
    @SerializedName("device_id")
    private var deviceId: String?
) {

    override fun toString(): String {
        return "RequestProfileDeviceIdUpdate(device_id=$deviceId)"
    }
}
