/*
 * Describes one booking service time slot and makes it Parcelable by writing its six strings in
 * declaration order and reading them back positionally. Every property defaults to an empty
 * string, but that default only applies when a constructor call omits the argument.
 */
package app.booking.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BookingServiceTimeDetail(
    @SerializedName("created_at")
    var createdAt: String? = "",
    @SerializedName("deleted_at")
    var deletedAt: String? = "",
    @SerializedName("id")
    var id: String? = "",
    @SerializedName("is_sat")
    var isSat: String? = "",
    @SerializedName("name")
    var name: String? = "",
    @SerializedName("updated_at")
    var updatedAt: String? = ""
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(createdAt)
        parcel.writeString(deletedAt)
        parcel.writeString(id)
        parcel.writeString(isSat)
        parcel.writeString(name)
        parcel.writeString(updatedAt)
    }

    companion object CREATOR : Parcelable.Creator<BookingServiceTimeDetail> {
        /**
         * All six arguments are passed explicitly, so a field parcelled as null stays null rather
         * than falling back to the empty-string default.
         */
        override fun createFromParcel(parcel: Parcel): BookingServiceTimeDetail {
            return BookingServiceTimeDetail(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<BookingServiceTimeDetail?> {
            return arrayOfNulls(size)
        }
    }

}
