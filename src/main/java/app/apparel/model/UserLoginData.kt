/*
 * Holds a logged-in user's profile and session token, filled by Gson from snake_case keys, and
 * carries it through an Android Parcel. Every field has a default, so a partly filled instance is
 * possible. The write order in writeToParcel and the read order in the Parcel constructor must
 * match field by field. Only accountType is an Int, and it uses a leading presence flag so that
 * null survives the round trip.
 */
package app.apparel.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UserLoginData(
    @get:JvmName("getId")
    val accountType: Int? = 1,
    @SerializedName("country_id")
    val countryId: String? = "",
    @SerializedName("email")
    val email: String? = "",
    @SerializedName("firebase_id")
    val firebaseId: String? = "",
    @SerializedName("fname")
    val fname: String? = "",
    @SerializedName("gender")
    val gender: String? = "",
    @SerializedName("img_url")
    val imgUrl: String? = "",
    @SerializedName("lang")
    val lang: String? = "",
    @SerializedName("lname")
    val lname: String? = "",
    @SerializedName("phone")
    val phone: String? = "",
    @SerializedName("phone_country")
    val phoneCountry: String? = "",
    @SerializedName("status")
    val status: String? = "",
    @SerializedName("token")
    val token: String? = "",
    @SerializedName("uid")
    val uid: String? = ""
) : Parcelable {
    constructor(parcel: Parcel) : this(
        // A leading flag tells whether accountType was written
        if (parcel.readInt() != 0) parcel.readInt() else null,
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

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // For an accountType of 3 this writes the ints 1 then 3; for null it writes only 0, which
        // the constructor reads as the flag and maps to null without reading a second int.
        accountType?.let {
            parcel.writeInt(1)
        }
        parcel.writeInt(accountType ?: 0)
        parcel.writeString(countryId)
        parcel.writeString(email)
        parcel.writeString(firebaseId)
        parcel.writeString(fname)
        parcel.writeString(gender)
        parcel.writeString(imgUrl)
        parcel.writeString(lang)
        parcel.writeString(lname)
        parcel.writeString(phone)
        parcel.writeString(phoneCountry)
        parcel.writeString(status)
        parcel.writeString(token)
        parcel.writeString(uid)
    }

    companion object CREATOR : Parcelable.Creator<UserLoginData> {
        override fun createFromParcel(parcel: Parcel): UserLoginData {
            return UserLoginData(parcel)
        }

        override fun newArray(size: Int): Array<UserLoginData?> {
            return arrayOfNulls(size)
        }
    }

}
