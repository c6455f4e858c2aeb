/*
 * Holds one apparel product record whose fields Gson fills from the snake_case JSON keys and which
 * Android can pass between components as a Parcelable. writeToParcel writes all fourteen fields as
 * strings in declaration order, and CREATOR.createFromParcel reads them back positionally in that
 * same order. Adding, removing or reordering a field means changing both lists together, or every
 * later field is read into the wrong property.
 */
package app.apparel.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ApparelData(
    @SerializedName("product_id")
    var productId: String,
    @SerializedName("category_id")
    var categoryId: String?,
    @SerializedName("created_at")
    var createdAt: String?,
    @SerializedName("deleted_at")
    var deletedAt: String?,
    @SerializedName("info")
    var info: String?,
    @SerializedName("path")
    var path: String?,
    @SerializedName("position")
    var position: String?,
    @SerializedName("product_code")
    var productCode: String?,
    @SerializedName("product_name")
    var productName: String?,
    @SerializedName("product_photo_id")
    var productPhotoId: String?,
    @SerializedName("product_price")
    var productPrice: String?,
    @SerializedName("status")
    var status: String?,
    @SerializedName("sub_category_id")
    var subCategoryId: String?,
    @SerializedName("updated_at")
    var updatedAt: String?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Parcels carry no field names, so this write order is the only contract with createFromParcel
     * below; nullable strings are written as-is and come back as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(productId)
        parcel.writeString(categoryId)
        parcel.writeString(createdAt)
        parcel.writeString(deletedAt)
        parcel.writeString(info)
        parcel.writeString(path)
        parcel.writeString(position)
        parcel.writeString(productCode)
        parcel.writeString(productName)
        parcel.writeString(productPhotoId)
        parcel.writeString(productPrice)
        parcel.writeString(status)
        parcel.writeString(subCategoryId)
        parcel.writeString(updatedAt)
    }

    companion object CREATOR : Parcelable.Creator<ApparelData> {
        /**
         * Each readString call consumes the next string in sequence, so argument position here
         * must match the write order exactly.
         */
        override fun createFromParcel(parcel: Parcel): ApparelData {
            // The first value becomes the non-null productId, so the !! throws if a null string
            // was parcelled in that slot.
            return ApparelData(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Used by the Parcelable framework to allocate typed arrays when unparcelling collections
         * of this class.
         */
        override fun newArray(size: Int): Array<ApparelData?> {
            return arrayOfNulls(size)
        }
    }

}
