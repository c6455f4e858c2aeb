/*
 * Gson-mapped response envelope holding a code, a message and a list of MotorModelData entries.
 */
package app.data.model

import app.apparel.model.MotorModelData
import com.google.gson.annotations.SerializedName

data class MotorModel(
    @SerializedName("data")
    val data: List<MotorModelData>? = emptyList(),
    @SerializedName("code")
    val code: Int? = 0,
    @SerializedName("message")
    val message: String? = ""
)
