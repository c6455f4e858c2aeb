/*
 * Gson body wrapping a nullable ApiBody list under the motors key, with a readable toString.
 */
package app.data.request

import com.google.gson.annotations.SerializedName

class RequestProfileBikeAdd(
    @SerializedName("motors")
    private var motors: List<ApiBody>?
) {

    override fun toString(): String {
        return "RequestProfileBikeAdd(motors=$motors)"
    }
}
