/*
 * City list reply; items stays null when the reply has no data key.
 */
package app.data.model

import app.apparel.model.CityData
import com.google.gson.annotations.SerializedName

data class CityResponse(
    @SerializedName("data")
    val items: List<CityData>? = null
)
