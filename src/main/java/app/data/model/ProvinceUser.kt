/*
 * Gson-mapped response holding a list of ProvinceUserData with a code and message, defaulting to
 * empty, 0 and empty.
 */
package app.data.model

import app.apparel.model.ProvinceUserData
import com.google.gson.annotations.SerializedName

data class ProvinceUser(
    @SerializedName("data")
    val data: List<ProvinceUserData>? = listOf(),
    @SerializedName("code")
    val code: Int? = 0,
    @SerializedName("message")
    val message: String? = ""
)
