/*
 * Holds the emergency contact list, status code and message that Gson decodes from a JSON reply,
 * and carries them between Android components through a Parcel. The outer response writes a count,
 * then each EmergencyContact's own fields, then a nullable code and the message. Its CREATOR reads
 * them back in exactly that order and hands each contact to EmergencyContact.CREATOR. Any change
 * to a field list must be made in both the writer and the reader.
 */
package app.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class EmergencyResponse(
    @SerializedName("data") private val items: List<EmergencyContact> = emptyList(),
    @SerializedName("code") private val statusCode: Int? = 0,
    @SerializedName("message") private val message: String? = ""
) : Parcelable {

    fun getItems() = items

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count tells createFromParcel how many contacts to read, and an empty list writes
        // just 0.
        parcel.writeInt(items.size)
        items.forEach {
            it.writeToParcel(parcel, 0)
        }
        // A flag int comes before the code so that null survives the round trip: code 200 writes 1
        // and then 200, while null writes only 0.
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
        return "Emergency(data=$items, code=$statusCode, message=$message)"
    }

    data class EmergencyContact(
        @SerializedName("created_at") private val createdAt: String? = "",
        @SerializedName("deleted_at") private val deletedAt: String? = "",
        @SerializedName(value = "email") private val email: String? = "",
        @SerializedName(value = "emergency_id") private val emergencyId: String? = "",
        @SerializedName(value = "name") private val name: String? = "",
        @SerializedName(value = "phone") private val phone: String? = "",
        @SerializedName("phone_country") private val phoneCountry: String? = "",
        @SerializedName("status") private val status: String? = "",
        @SerializedName("updated_at") private val updatedAt: String? = ""
    ) : Parcelable {

        fun getPhone() = phone

        /**
         * Reads the nine strings in the same order that writeToParcel writes them, so swapping two
         * writes without swapping them here would put values into the wrong fields.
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
            parcel.readString()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(createdAt)
            parcel.writeString(deletedAt)
            parcel.writeString(email)
            parcel.writeString(emergencyId)
            parcel.writeString(name)
            parcel.writeString(phone)
            parcel.writeString(phoneCountry)
            parcel.writeString(status)
            parcel.writeString(updatedAt)
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun toString(): String {
            return "EmergencyData(createdAt=$createdAt, deletedAt=$deletedAt, email=$email, emergencyId=$emergencyId" +
                    ", name=$name, phone=$phone, phoneCountry=$phoneCountry, status=$status, updatedAt=$updatedAt" +
                    ")"
        }

        companion object CREATOR : Parcelable.Creator<EmergencyContact> {
            override fun createFromParcel(parcel: Parcel): EmergencyContact {
                return EmergencyContact(parcel)
            }

            override fun newArray(size: Int): Array<EmergencyContact?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<EmergencyResponse> {
        override fun createFromParcel(parcel: Parcel): EmergencyResponse {
            // With two contacts, for example, the parcel holds 2, then eighteen strings, then the
            // flag, then the code if the flag is 1, and finally the message.
            val size = parcel.readInt()
            val list = ArrayList<EmergencyContact>(size)

            repeat(size) {
                list.add(EmergencyContact.createFromParcel(parcel))
            }

            // Kotlin evaluates these arguments left to right, so the flag is read before the code
            // and both are read before the message, matching writeToParcel.
            return EmergencyResponse(
                list,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<EmergencyResponse?> {
            return arrayOfNulls(size)
        }
    }

}
