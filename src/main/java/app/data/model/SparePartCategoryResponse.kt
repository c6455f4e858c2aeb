/*
 * Carries spare part categories with a status code and message from a Gson-decoded reply and
 * passes them through a Parcel. The layout is a count, then each category's own encoding, then a
 * presence flag with the optional code, then the message. Reading it back depends on
 * SparePartCategoryData's CREATOR taking exactly what its writeToParcel produced for each item.
 */
package app.data.model

import android.os.Parcel
import android.os.Parcelable
import app.apparel.model.SparePartCategoryData
import com.google.gson.annotations.SerializedName

data class SparePartCategoryResponse(
    @SerializedName("data") private val categories: List<SparePartCategoryData> = emptyList(),
    @SerializedName(value = "code") private val statusCode: Int? = 0,
    @SerializedName(value = "message") private val message: String? = ""
) : Parcelable {

    fun getCategories() = categories

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(categories.size)
        categories.forEach {
            it.writeToParcel(parcel, 0)
        }
        // Writing 0 with no int after it lets a null code be restored as null rather than as 0.
        if (statusCode != null) {
            parcel.writeInt(1)
            parcel.writeInt(statusCode)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(message)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "SparePartCategory(data=$categories, code=$statusCode, message=$message)"
    }

    companion object CREATOR : Parcelable.Creator<SparePartCategoryResponse> {
        override fun createFromParcel(parcel: Parcel): SparePartCategoryResponse {
            val size = parcel.readInt()
            val list = ArrayList<SparePartCategoryData>(size)

            repeat(size) {
                list.add(SparePartCategoryData.createFromParcel(parcel))
            }

            // The arguments are read left to right, which keeps the flag, the code and the message
            // in the order they were written.
            return SparePartCategoryResponse(
                list,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<SparePartCategoryResponse?> {
            return arrayOfNulls(size)
        }
    }

}
