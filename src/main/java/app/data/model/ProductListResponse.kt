/*
 * Category-filtered product list; a missing data key leaves an empty list.
 */
package app.data.model

import app.apparel.model.ApparelData
import com.google.gson.annotations.SerializedName

data class ProductListResponse(
    @SerializedName("data") private val items: List<ApparelData> = listOf()
) {
    /**
     * items is private, so this is its only reader.
     */
    fun getItems() = items
}
