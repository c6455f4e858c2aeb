package app.data.model

import com.google.gson.annotations.SerializedName

/**
 * Reply of claiming a promotion code: the points it gave.
 */
data class PointClaim(
    @SerializedName("data")
    val data: PointClaimData? = null
) {
    data class PointClaimData(
        @SerializedName("reward_point")
        val rewardPoint: String? = ""
    )
}
