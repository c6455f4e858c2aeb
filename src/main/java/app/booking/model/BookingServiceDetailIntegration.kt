/*
 * Holds a service history response: an optional code and message around a list of history entries.
 * Each entry has eleven text fields and two optional lists of entries that hold only a date. Gson
 * maps JSON keys by the SerializedName annotations, while the Parcelable code writes everything by
 * position. Each nullable list is stored as a presence flag, then its size, then a flag for each
 * element followed by that element's fields inline. Each Parcel constructor reads the same
 * sequence back through the element type's CREATOR, so writer and reader must keep the same field
 * order and flag layout.
 */
package app.booking.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The outer list and each entry in it may be null, and both cases survive a round trip through a
 * parcel.
 */
data class BookingServiceDetailIntegration(
    @SerializedName("code") val code: Int?,
    @SerializedName("data") val data: List<ServiceHistory?>?,
    @SerializedName("message") val message: String?
) : Parcelable {
    /**
     * These properties have no defaults, so Kotlin callers must pass all thirteen. The eleven
     * strings are read first, then the periodic list, then the warranty list.
     */
    data class ServiceHistory(
        @SerializedName("id") val id: String?,
        @SerializedName("dealer_name") val dealerName: String?,
        @SerializedName("frame_number") val frameNumber: String?,
        @SerializedName("milage") val milage: String?,
        @SerializedName("motor_model_name") val motorModelName: String?,
        @SerializedName("note") val note: String?,
        @SerializedName("service_date") val serviceDate: String?,
        @SerializedName("service_time") val serviceTime: String?,
        @SerializedName("service_history_id") val serviceHistoryId: String?,
        @SerializedName("service_type") val serviceType: String?,
        @SerializedName("first_service") val firstService: String?,
        @SerializedName("periodic_service") val periodicService: List<PeriodicService?>?,
        @SerializedName("warranty_repair") val warrantyRepair: List<WarrantyRepair?>?
    ) : Parcelable {
        // Each list is preceded by a presence flag, then its size, then a flag per element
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
            if (parcel.readInt() != 0) {
                // This is the count the writer put after the presence flag. An empty list comes
                // back as an empty list rather than null, because its flag is still 1. A negative
                // count makes the ArrayList constructor throw.
                val size = parcel.readInt()
                val list = ArrayList<PeriodicService?>(size)
                repeat(size) {
                    // Each element has its own flag, so a null entry keeps its place. A list of a
                    // PeriodicService with date d followed by null is written as 1, 2, 1, d, 0 and
                    // read back with two entries.
                    list.add(if (parcel.readInt() != 0) PeriodicService.CREATOR.createFromParcel(parcel) else null)
                }
                list
            } else {
                null
            },
            if (parcel.readInt() != 0) {
                // This list uses the same layout and follows the periodic list in the parcel, so
                // its flag is read only after every periodic element has been consumed.
                val size = parcel.readInt()
                val list = ArrayList<WarrantyRepair?>(size)
                repeat(size) {
                    list.add(if (parcel.readInt() != 0) WarrantyRepair.CREATOR.createFromParcel(parcel) else null)
                }
                list
            } else {
                null
            }
        ) {
        }

        /**
         * frameNumber appears under the label frmNum, and both nested lists print through their
         * elements' own toString.
         */
        override fun toString(): String {
            return "Data(id=$id, dealerName=$dealerName, frmNum=$frameNumber, milage=$milage, " +
                "motorModelName=$motorModelName, note=$note, serviceDate=$serviceDate, serviceTime=$serviceTime, " +
                "serviceHistoryId=$serviceHistoryId, serviceType=$serviceType, firstService=$firstService, " +
                "periodicService=$periodicService, warrantyRepair=$warrantyRepair)"
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(dealerName)
            parcel.writeString(frameNumber)
            parcel.writeString(milage)
            parcel.writeString(motorModelName)
            parcel.writeString(note)
            parcel.writeString(serviceDate)
            parcel.writeString(serviceTime)
            parcel.writeString(serviceHistoryId)
            parcel.writeString(serviceType)
            parcel.writeString(firstService)
            // The presence flag comes before the size so that the reader can tell a null list from
            // an empty one.
            if (periodicService != null) {
                parcel.writeInt(1)
                parcel.writeInt(periodicService.size)
                for (item in periodicService) {
                    // A null element writes only its 0 flag and no fields. The reader matches this
                    // by adding null without reading further.
                    if (item != null) {
                        parcel.writeInt(1)
                        item.writeToParcel(parcel, 0)
                    } else {
                        parcel.writeInt(0)
                    }
                }
            } else {
                parcel.writeInt(0)
            }
            // Written after the periodic list to match the order in which the constructor reads
            // them.
            if (warrantyRepair != null) {
                parcel.writeInt(1)
                parcel.writeInt(warrantyRepair.size)
                for (item in warrantyRepair) {
                    if (item != null) {
                        parcel.writeInt(1)
                        item.writeToParcel(parcel, 0)
                    } else {
                        parcel.writeInt(0)
                    }
                }
            } else {
                parcel.writeInt(0)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<ServiceHistory> {
            override fun createFromParcel(parcel: Parcel): ServiceHistory {
                return ServiceHistory(parcel)
            }

            override fun newArray(size: Int): Array<ServiceHistory?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * PeriodicService and WarrantyRepair have the same one-string layout but are separate
         * types. Each list is rebuilt with its own CREATOR, so the element type decides the class
         * of each entry read back.
         */
        data class PeriodicService(
            @SerializedName("service_date") val serviceDate: String? = ""
        ) : Parcelable {
            constructor(parcel: Parcel) : this(
                parcel.readString()
            ) {
            }

            /**
             * Writes only the date string with no flag. The list loop in ServiceHistory supplies
             * each element's presence flag.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(serviceDate)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<PeriodicService> {
                override fun createFromParcel(parcel: Parcel): PeriodicService {
                    return PeriodicService(parcel)
                }

                override fun newArray(size: Int): Array<PeriodicService?> {
                    return arrayOfNulls(size)
                }
            }
        }

        data class WarrantyRepair(
            @SerializedName("service_date") val serviceDate: String? = ""
        ) : Parcelable {
            constructor(parcel: Parcel) : this(
                parcel.readString()
            ) {
            }

            /**
             * Same single-string layout as PeriodicService.writeToParcel. The enclosing loop
             * writes the element flag.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(serviceDate)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<WarrantyRepair> {
                override fun createFromParcel(parcel: Parcel): WarrantyRepair {
                    return WarrantyRepair(parcel)
                }

                override fun newArray(size: Int): Array<WarrantyRepair?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    // Nullable values are preceded by a presence flag (1 = present, 0 = null)
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) {
            // This reads the history count that writeToParcel puts right after the data flag. Each
            // entry's flag then decides whether ServiceHistory.CREATOR consumes that entry's
            // strings and nested lists.
            val size = parcel.readInt()
            val list = ArrayList<ServiceHistory?>(size)
            repeat(size) {
                list.add(if (parcel.readInt() != 0) ServiceHistory.CREATOR.createFromParcel(parcel) else null)
            }
            list
        } else {
            null
        },
        parcel.readString()
    ) {
    }

    /**
     * Example: code 3, a list of one entry and one null, and message m are written as 1, 3, 1, 2,
     * 1, then the entry's fields, then 0, then m.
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
            parcel.writeInt(data.size)
            for (item in data) {
                if (item != null) {
                    parcel.writeInt(1)
                    // The entry's fields, including its two nested lists with their own flags and
                    // sizes, are written inline before the next element flag.
                    item.writeToParcel(parcel, 0)
                } else {
                    parcel.writeInt(0)
                }
            }
        } else {
            parcel.writeInt(0)
        }
        // The message comes last, after every history entry, so the reader reaches it only once
        // the whole list has been read.
        parcel.writeString(message)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android uses this to rebuild the outer response. It reads the code flag first, then the
     * list, then the message.
     */
    companion object CREATOR : Parcelable.Creator<BookingServiceDetailIntegration> {
        override fun createFromParcel(parcel: Parcel): BookingServiceDetailIntegration {
            return BookingServiceDetailIntegration(parcel)
        }

        override fun newArray(size: Int): Array<BookingServiceDetailIntegration?> {
            return arrayOfNulls(size)
        }
    }
}
