/*
 * data defaults to a non-null empty SparePartCategoryDetailData. A reply without data therefore
 * gives an empty category name and no parts, not null.
 */
package app.data.model

import com.google.gson.annotations.SerializedName

/**
 * One spare-part category with its parts.
 */
data class SparePartCategoryDetail(
    @SerializedName("data")
    val data: SparePartCategoryDetailData = SparePartCategoryDetailData()
) {
    /**
     * spareparts defaults to an empty list when the key is absent.
     */
    data class SparePartCategoryDetailData(
        @SerializedName("category_name")
        val categoryName: String? = "",
        @SerializedName("img")
        val img: String? = "",
        @SerializedName("spareparts")
        val spareparts: List<Sparepart> = listOf()
    ) {
        /**
         * The price and show_price flag are kept as the raw strings of the reply.
         */
        data class Sparepart(
            @SerializedName("spart_name")
            val spartName: String? = "",
            @SerializedName("spart_code")
            val spartCode: String? = "",
            @SerializedName("ref_no")
            val refNo: String? = "",
            @SerializedName("show_price")
            val showPrice: String? = "",
            @SerializedName("spart_price")
            val spartPrice: String? = ""
        )
    }
}
