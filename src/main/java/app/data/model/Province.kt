/*
 * Gson-mapped province response: a list of ProvinceData plus a code and message, defaulting to
 * empty, 0 and empty.
 */
package app.data.model

import app.apparel.model.ProvinceData
import com.google.gson.annotations.SerializedName

data class Province(
    @SerializedName("data")
    val data: List<ProvinceData>? = listOf(),
    @SerializedName("code")
    val code: Int? = 0,
    @SerializedName("message")
    val message: String? = ""
)
