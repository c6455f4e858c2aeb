/*
 * Gson body carrying a single promo_code string for claiming points.
 */
package app.data.request

import com.google.gson.annotations.SerializedName

data class RequestClaimPoint(
    @SerializedName("promo_code")
    val promoCode: String?
)
