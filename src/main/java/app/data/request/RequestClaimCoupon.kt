/*
 * Gson body pairing a coupon code with a user address id, both strings.
 */
package app.data.request

import com.google.gson.annotations.SerializedName

data class RequestClaimCoupon(
    @SerializedName("coupon_code")
    val couponCode: String?,
    @SerializedName("user_address_id")
    val userAddressId: String?
)
