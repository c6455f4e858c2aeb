/*
 * Area list reply; items stays null when the reply has no data key.
 */
package app.data.model

import app.apparel.model.AreaData
import com.google.gson.annotations.SerializedName

data class AreaResponse(
    @SerializedName("data")
    val items: List<AreaData>? = null
)
