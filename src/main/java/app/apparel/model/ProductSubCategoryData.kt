/*
 * Holds a sub-category together with its parent category's id and name, filled by Gson from the
 * SerializedName keys and passed between Android components as a Parcelable. The four strings
 * travel by position.
 */
package app.apparel.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * With a default on all four parameters, Kotlin also generates a no-argument constructor that
 * yields four empty strings.
 */
data class ProductSubCategoryData(
    @SerializedName("sub_category_id")
    val subCategoryId: String = "",
    @SerializedName("category_id")
    val categoryId: String = "",
    @SerializedName("category_name")
    val categoryName: String = "",
    @SerializedName("sub_category_name")
    val subCategoryName: String = "",
) : Parcelable {


    /**
     * Order is subCategoryId, categoryId, categoryName, subCategoryName; createFromParcel reads
     * back in that exact sequence.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(subCategoryId)
        parcel.writeString(categoryId)
        parcel.writeString(categoryName)
        parcel.writeString(subCategoryName)
    }

    override fun describeContents(): Int {
        return 0
    }



    companion object CREATOR : Parcelable.Creator<ProductSubCategoryData> {
        override fun createFromParcel(parcel: Parcel): ProductSubCategoryData {
            // Each of the four reads uses !!, so any null string in the Parcel throws.
            return ProductSubCategoryData(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ProductSubCategoryData?> {
            return arrayOfNulls(size)
        }
    }
}
