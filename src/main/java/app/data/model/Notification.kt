/*
 * Maps a notification list response, read by Gson through the @SerializedName keys, and makes both
 * the wrapper and each NotifiationData parcelable. The reader checks a leading int before the
 * list, before each list entry and before code to choose between a value and null. The message and
 * all NotifiationData fields rely on writeString and readString instead. Default values apply only
 * when a caller omits arguments; the Parcel constructor passes every field explicitly.
 */
package app.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Notification(
    @SerializedName("data")
    val data: List<NotifiationData?>? = emptyList(),
    @SerializedName("code")
    val code: Int? = 0,
    @SerializedName("message")
    val message: String? = ""
) : Parcelable {
    /**
     * For example, data = [a, null], code = 5 and message "x" are written as 1, 2, 1, a's ten
     * strings, 0, 1, 5, "x". This constructor consumes the list flag, the size, each entry's flag,
     * then the code flag and value, in that order.
     */
    private constructor(parcel: Parcel): this(
        data = parcel.run {
            if (readInt() != 0) {
                val size = readInt()
                ArrayList<NotifiationData?>(size).apply {
                    for (i in 0 until size) {
                        add(
                            if (readInt() != 0) {
                                // this@run is the parcel; a bare this here would be the ArrayList
                                // from apply.
                                NotifiationData.CREATOR.createFromParcel(this@run)
                            } else {
                                null
                            }
                        )
                    }
                }
            } else {
                null
            }
        },
        code = parcel.run {
            // A flag of 0 yields null rather than the default 0, so a null code stays null after
            // the round trip.
            if (readInt() != 0) readInt() else null
        },
        message = parcel.readString()
    )

    override fun describeContents(): Int = 0

    // Nullable values are preceded by a 1/0 presence flag
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        if (data != null) {
            writeInt(1)
            writeInt(data.size)
            data.forEach {
                if (it != null) {
                    writeInt(1)
                    // The entry's ten strings go straight after its flag, which is where the
                    // reader's createFromParcel call expects them.
                    it.writeToParcel(this, 0)
                } else {
                    writeInt(0)
                }
            }
        } else {
            writeInt(0)
        }
        if (code != null) {
            writeInt(1)
            writeInt(code)
        } else {
            writeInt(0)
        }
        writeString(message)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Notification> = NotificationCreator()
    }

    private class NotificationCreator : Parcelable.Creator<Notification> {
        override fun createFromParcel(source: Parcel): Notification {
            return Notification(source)
        }

        override fun newArray(size: Int): Array<Notification?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Ten nullable strings parceled in declaration order. status is a var, so it can change after
     * construction, and as a data class field that also changes equals and hashCode.
     */
    data class NotifiationData(
        @SerializedName("id")
        val id: String? = "",
        @SerializedName("data")
        val data: String? = "",
        @SerializedName("body")
        val body: String? = "",
        @SerializedName("created_at")
        val createdAt: String? = "",
        @SerializedName("destination")
        val destination: String? = "",
        @SerializedName("event")
        val event: String? = "",
        @SerializedName("icon_id")
        val iconId: String? = "",
        @SerializedName("title")
        val title: String? = "",
        @SerializedName("type")
        val type: String? = "",
        @SerializedName("status")
        var status: String? = ""
    ): Parcelable {
        private constructor(parcel: Parcel) : this(
            id = parcel.readString(),
            data = parcel.readString(),
            body = parcel.readString(),
            createdAt = parcel.readString(),
            destination = parcel.readString(),
            event = parcel.readString(),
            iconId = parcel.readString(),
            title = parcel.readString(),
            type = parcel.readString(),
            status = parcel.readString()
        )

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
            writeString(id)
            writeString(data)
            writeString(body)
            writeString(createdAt)
            writeString(destination)
            writeString(event)
            writeString(iconId)
            writeString(title)
            writeString(type)
            writeString(status)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<NotifiationData> = NotifiationDataCreator()
        }

        private class NotifiationDataCreator : Parcelable.Creator<NotifiationData> {
            override fun createFromParcel(parcel: Parcel): NotifiationData {
                return NotifiationData(parcel)
            }

            override fun newArray(size: Int): Array<NotifiationData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
