/*
 * Holds a decoded year response (code, list of year entries, message) and parcels it with the same
 * layout as the price response: a code flag and value, the entry count, each entry written by
 * MotorYearData, then the message. CREATOR reads these back in that order.
 */
package app.data.model

import android.os.Parcel
import android.os.Parcelable
import app.apparel.model.MotorYearData
import com.google.gson.annotations.SerializedName

data class MotorYear(
    @SerializedName("code") private val code: Int? = 0,
    @SerializedName("data") val `data`: List<MotorYearData> = listOf(),
    @SerializedName("message") private val message: String? = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Presence flag followed by the value
        if (code != null) {
            parcel.writeInt(1)
            parcel.writeInt(code)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeInt(data.size)
        for (item in data) {
            item.writeToParcel(parcel, 0)
        }
        parcel.writeString(message)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MotorYear> {
        override fun createFromParcel(parcel: Parcel): MotorYear {
            // A zero flag means the code was null and no value follows.
            val code = if (parcel.readInt() != 0) parcel.readInt() else null
            var count = parcel.readInt()
            val list = ArrayList<MotorYearData>(count)
            while (count != 0) {
                // Entry decoding is handed to MotorYearData.CREATOR, which has to consume exactly
                // what each item's writeToParcel wrote, or the message read lands in the wrong
                // place.
                list.add(MotorYearData.CREATOR.createFromParcel(parcel))
                count--
            }
            val message = parcel.readString()
            return MotorYear(code, list, message)
        }

        override fun newArray(size: Int): Array<MotorYear?> {
            return arrayOfNulls(size)
        }
    }
}
