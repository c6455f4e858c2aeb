/*
 * Holds a product category id and name, which Gson fills from the SerializedName keys, and is
 * passed between Android components as a Parcelable.
 */
package app.apparel.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor.
 * ProductCategoryData() then holds two empty strings.
 */
data class ProductCategoryData(
    @SerializedName("category_id")
    val categoryId: String = "",
    @SerializedName("category_name")
    val categoryName: String = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(categoryId)
        parcel.writeString(categoryName)
    }

    override fun describeContents(): Int {
        return 0
    }



    companion object CREATOR : Parcelable.Creator<ProductCategoryData> {
        override fun createFromParcel(parcel: Parcel): ProductCategoryData {
            // Both reads use !!, so a null string in the Parcel throws.
            return ProductCategoryData(
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ProductCategoryData?> {
            return arrayOfNulls(size)
        }
    }
}
