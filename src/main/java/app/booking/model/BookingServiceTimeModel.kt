/*
 * Wraps a list of service time slots with a code and message, and parcels them with explicit
 * presence flags so null and empty stay distinct. writeToParcel and createFromParcel must follow
 * the same sequence: a list flag, count and per-item flag plus item, then a code flag and value,
 * then the message.
 */
package app.booking.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BookingServiceTimeModel(
    @SerializedName("data")
    val `data`: List<BookingServiceTimeDetail?>? = ArrayList(),
    @SerializedName("code")
    val code: Int? = 0,
    @SerializedName("message")
    val message: String? = ""
) : Parcelable {

    /**
     * Example: data [slotA, null], code 5 writes 1, 2, 1, slotA's six strings, 0, then 1, 5, then
     * the message string.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading 1 or 0 marks whether a list follows; an empty list writes 1 and a zero count,
        // so it comes back empty, not null.
        if (data != null) {
            parcel.writeInt(1)
            parcel.writeInt(data.size)
            data.forEach {
                // Each element gets its own flag because the list type allows null entries, and
                // the nested writer adds no marker of its own.
                if (it != null) {
                    parcel.writeInt(1)
                    it.writeToParcel(parcel, 0)
                } else {
                    parcel.writeInt(0)
                }
            }
        } else {
            parcel.writeInt(0)
        }

        // Int has no null encoding in a parcel, so a flag precedes the value and a null code
        // writes only the 0.
        if (code != null) {
            parcel.writeInt(1)
            parcel.writeInt(code)
        } else {
            parcel.writeInt(0)
        }

        // The message goes last and uses readString's own null handling, so it needs no flag.
        parcel.writeString(message)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BookingServiceTimeModel> {
        override fun createFromParcel(parcel: Parcel): BookingServiceTimeModel {
            val data: ArrayList<BookingServiceTimeDetail?>?

            val nullData = parcel.readInt()
            // Reading mirrors the writer's flags; the result is always an ArrayList whatever list
            // type was parcelled.
            if (nullData != 0) {
                data = ArrayList()
                val count = parcel.readInt()
                for (i in 0 until count) {
                    // A 0 flag yields a null entry in place, so list positions and length match
                    // what was written.
                    val serviceTimeDetail = if (parcel.readInt() != 0)
                        BookingServiceTimeDetail.createFromParcel(parcel)
                    else
                        null
                    data.add(serviceTimeDetail)
                }
            } else {
                data = null
            }

            // Reads the value only when the flag is nonzero, keeping the parcel position aligned
            // with the writer.
            val code = if (parcel.readInt() != 0) parcel.readInt() else null

            val message = parcel.readString()

            return BookingServiceTimeModel(data, code, message)
        }

        override fun newArray(size: Int): Array<BookingServiceTimeModel?> {
            return arrayOfNulls(size)
        }
    }


}
