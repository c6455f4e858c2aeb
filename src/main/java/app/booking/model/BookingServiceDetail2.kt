/*
 * Holds one booking service detail response as a code, a message and a nested record of sixteen
 * text fields, and converts both to and from an Android Parcel. Gson fills the fields by the names
 * in the SerializedName annotations. The Parcelable code writes values by position only, so each
 * writeToParcel and its matching Parcel constructor must list the same fields in the same order.
 * The outer writer puts a presence flag before the nested record and writes its fields inline. The
 * outer reader then hands the same parcel to the nested CREATOR at that point.
 */
package app.booking.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BookingServiceDetail2(
    @SerializedName("code") val code: Int?,
    @SerializedName("data") val data: BookingServiceDetailData?,
    @SerializedName("message") val message: String?
):Parcelable {
    /**
     * The empty-string defaults apply only when Kotlin code leaves an argument out. The Parcel
     * constructor passes every readString result on, so a field written as null comes back as
     * null, not as empty.
     */
    data class BookingServiceDetailData(
        @SerializedName("address") val address: String? = "",
        @SerializedName("dealer_name") val dealerName: String? = "",
        @SerializedName("frm_num") val frmNum: String? = "",
        @SerializedName("milage") val milage: String? = "",
        @SerializedName("motor_name") val motorName: String? = "",
        @SerializedName("motor_year") val motorYear: String? = "",
        @SerializedName("note") val note: String? = "",
        @SerializedName("cancellation_note") val cancellationNote: String? = "",
        @SerializedName("service_date") val serviceDate: String? = "",
        @SerializedName("service_time") val serviceTime: String? = "",
        @SerializedName("service_type_id") val serviceTypeId: String? = "",
        @SerializedName("status") val status: String? = "",
        @SerializedName("fname") val fname: String? = "",
        @SerializedName("lname") val lname: String? = "",
        @SerializedName("phone") val phone: String? = "",
        @SerializedName("phone_country") val phoneCountry: String? = ""
    ):Parcelable {
        /**
         * Reads sixteen strings in the order writeToParcel writes them. Moving or adding a field
         * in only one of the two places shifts every later value into the wrong property.
         */
        constructor(parcel: Parcel) : this(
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
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        ) {
        }

        /**
         * The output is labelled Data rather than with the class name.
         */
        override fun toString(): String {
            return "Data(address=$address, dealerName=$dealerName, frmNum=$frmNum, milage=$milage, " +
                "motorName=$motorName, motorYear=$motorYear, note=$note, cancellationNote=$cancellationNote, " +
                "serviceDate=$serviceDate, serviceTime=$serviceTime, serviceTypeId=$serviceTypeId, " +
                "status=$status, fname=$fname, lname=$lname, phone=$phone, phoneCountry=$phoneCountry)"
        }

        /**
         * Writes no count or length before the fields, so a reader must know there are sixteen.
         * The outer Parcel constructor relies on this to read the record inline.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(address)
            parcel.writeString(dealerName)
            parcel.writeString(frmNum)
            parcel.writeString(milage)
            parcel.writeString(motorName)
            parcel.writeString(motorYear)
            parcel.writeString(note)
            parcel.writeString(cancellationNote)
            parcel.writeString(serviceDate)
            parcel.writeString(serviceTime)
            parcel.writeString(serviceTypeId)
            parcel.writeString(status)
            parcel.writeString(fname)
            parcel.writeString(lname)
            parcel.writeString(phone)
            parcel.writeString(phoneCountry)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Named CREATOR so that Android finds the static CREATOR field it needs to rebuild
         * instances from a parcel.
         */
        companion object CREATOR : Parcelable.Creator<BookingServiceDetailData> {
            override fun createFromParcel(parcel: Parcel): BookingServiceDetailData {
                return BookingServiceDetailData(parcel)
            }

            override fun newArray(size: Int): Array<BookingServiceDetailData?> {
                return arrayOfNulls(size)
            }
        }

    }

    // Nullable values are preceded by a presence flag (1 = present, 0 = null)
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) BookingServiceDetailData.CREATOR.createFromParcel(parcel) else null,
        parcel.readString()
    ) {
    }

    /**
     * The label leaves out the 2 in the class name, and data is printed through its own toString.
     */
    override fun toString(): String {
        return "BookingServiceDetail(code=$code, data=$data, message=$message)"
    }

    /**
     * Example: code 5, data null and message ok are written as the ints 1, 5, 0 followed by the
     * string ok. The reader takes 1, reads 5, takes 0, skips the nested record and reads ok.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (code != null) {
            parcel.writeInt(1)
            parcel.writeInt(code)
        } else {
            parcel.writeInt(0)
        }
        if (data != null) {
            parcel.writeInt(1)
            data.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(message)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android uses this to rebuild the outer response from a parcel, and it reads fields in the
     * order writeToParcel wrote them.
     */
    companion object CREATOR : Parcelable.Creator<BookingServiceDetail2> {
        override fun createFromParcel(parcel: Parcel): BookingServiceDetail2 {
            return BookingServiceDetail2(parcel)
        }

        override fun newArray(size: Int): Array<BookingServiceDetail2?> {
            return arrayOfNulls(size)
        }
    }
}
