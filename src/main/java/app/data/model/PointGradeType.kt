package app.data.model

import com.google.gson.annotations.SerializedName

/**
 * Membership grades with the points each one requires.
 */
data class PointGradeType(
    @SerializedName("data")
    val data: List<PointGrade> = listOf()
) {
    data class PointGrade(
        @SerializedName("require_point")
        val requirePoint: String? = "",
        @SerializedName("gt_name")
        val gtName: String? = ""
    )
}
