/*
 * Holds a Gson-parsed response carrying a list of MotorBasicData; code and message are private,
 * leaving only that list exposed.
 */
package app.data.model

import app.apparel.model.MotorBasicData
import com.google.gson.annotations.SerializedName

data class MotorBasic(
        @SerializedName("data")
        val data: List<MotorBasicData>? = listOf(),
        @SerializedName("code")
        private val code: Int? = 0,
        @SerializedName("message")
        private val message: String? = ""
)
