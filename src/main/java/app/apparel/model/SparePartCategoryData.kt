/*
 * Holds one spare-part category, tied to a motor, model and year, as Gson parses it from
 * snake_case JSON keys, and flattens it into an Android Parcel so it can pass between components.
 * writeToParcel and the Parcel constructor must keep the same order of eight strings, and CREATOR
 * is what the platform calls to rebuild it.
 */
package app.apparel.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SparePartCategoryData(
    @SerializedName("category_id")
    val categoryId: String,
    @SerializedName("category_name")
    val categoryName: String?,
    @SerializedName("img")
    val img: String?,
    @SerializedName("motor_id")
    val motorId: String?,
    @SerializedName("motor_name")
    val motorName: String?,
    @SerializedName("motor_model_id")
    val motorModelId: String?,
    @SerializedName("motor_model_name")
    val motorModelName: String?,
    @SerializedName("motor_year")
    val motorYear: String?

) : Parcelable {
    /**
     * Reads the strings back in the exact order writeToParcel wrote them; categoryId is
     * non-nullable, so its value is asserted with !!.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(categoryId)
        parcel.writeString(categoryName)
        parcel.writeString(img)
        parcel.writeString(motorId)
        parcel.writeString(motorName)
        parcel.writeString(motorModelId)
        parcel.writeString(motorModelName)
        parcel.writeString(motorYear)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * CREATOR is the name the Parcelable contract looks up to rebuild single instances and typed
     * arrays.
     */
    companion object CREATOR : Parcelable.Creator<SparePartCategoryData> {
        override fun createFromParcel(parcel: Parcel): SparePartCategoryData {
            return SparePartCategoryData(parcel)
        }

        override fun newArray(size: Int): Array<SparePartCategoryData?> {
            return arrayOfNulls(size)
        }
    }


}
