/*
 * Holds a motor-profile response, with a status code, a message and a payload of colors, photos
 * and specifications, which Gson fills from the JSON keys named in @SerializedName and Android can
 * pass between components as a Parcelable. Each class writes its fields in writeToParcel and reads
 * them back in its Parcel constructor in exactly the same order, because Parcel values carry no
 * field names. Nested lists are stored as a count followed by each element's own writeToParcel
 * output, and are rebuilt by List(count) calling that element's CREATOR once per slot. The outer
 * class also writes a 1/0 presence flag before its nullable data and code.
 */
package app.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Top-level response; every constructor parameter has a default, so a zero-argument construction
 * yields an empty payload, code 0 and an empty message.
 */
data class ProfileMotorDetail(
    @SerializedName("data")
    val data: ProfileMotorDetailData? = ProfileMotorDetailData(),
    @SerializedName("code")
    val code: Int? = 0,
    @SerializedName("message")
    val message: String? = ""
) : Parcelable {
    // Nullable values are preceded by a presence flag (1 = present, 0 = null)
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) ProfileMotorDetailData.CREATOR.createFromParcel(parcel) else null,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readString()
    ) {
    }

    /**
     * Motor payload; its parcel layout is the colors list, then eleven strings from createdAt to
     * path, then the specifications list, then five strings from status to verifiedAt.
     */
    data class ProfileMotorDetailData(
        @SerializedName("colors")
        val colors: List<Color> = listOf(),
        @SerializedName("created_at")
        val createdAt: String? = "",
        @SerializedName("date")
        val date: String? = "",
        @SerializedName("deleted_at")
        val deletedAt: String? = "",
        @SerializedName("frm_num")
        val frmNum: String? = "",
        @SerializedName("info")
        val info: String? = "",
        @SerializedName("logo_img")
        val logoImg: String? = "",
        @SerializedName("motor_id")
        val motorId: String? = "",
        @SerializedName("motor_model_id")
        val motorModelId: String? = "",
        @SerializedName("motor_name")
        val motorName: String? = "",
        @SerializedName("price")
        val price: String? = "",
        @SerializedName("path")
        val path: String? = "",
        @SerializedName("specifications")
        val specifications: List<Specification> = listOf(),
        @SerializedName("status")
        val status: String? = "",
        @SerializedName("uid")
        val uid: String? = "",
        @SerializedName("updated_at")
        val updatedAt: String? = "",
        @SerializedName("user_motor_id")
        val userMotorId: String? = "",
        @SerializedName("verified_at")
        val verifiedAt: String? = ""
    ) : Parcelable {
        // Lists are stored as a size followed by each element
        constructor(parcel: Parcel) : this(
            List(parcel.readInt()) { Color.CREATOR.createFromParcel(parcel) },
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
            List(parcel.readInt()) { Specification.CREATOR.createFromParcel(parcel) },
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        ) {
        }

        /**
         * One color option of the motor, carrying its own list of photos.
         */
        data class Color(
            @SerializedName("color_id")
            val colorId: String? = "",
            @SerializedName("color_name")
            val colorName: String? = "",
            @SerializedName("hex_code")
            val hexCode: String? = "",
            @SerializedName("photos")
            val photos: List<Photo> = listOf()
        ) : Parcelable {
            /**
             * Reads three strings and then the photo list, matching the writer that follows, so
             * the photo count is read only after hexCode.
             */
            constructor(parcel: Parcel) : this(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                List(parcel.readInt()) { Photo.CREATOR.createFromParcel(parcel) }
            ) {
            }

            /**
             * One photo entry with three string fields and no nested lists.
             */
            data class Photo(
                @SerializedName("motor_photo_id")
                val motorPhotoId: String? = "",
                @SerializedName("path")
                val path: String? = "",
                @SerializedName("position")
                val position: String? = ""
            ) : Parcelable {
                /**
                 * Reads the strings in the order writeToParcel wrote them; writeString(null)
                 * round-trips as null here.
                 */
                constructor(parcel: Parcel) : this(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                ) {
                }

                /**
                 * Writes the three strings in declaration order, which the Parcel constructor
                 * above relies on.
                 */
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeString(motorPhotoId)
                    parcel.writeString(path)
                    parcel.writeString(position)
                }

                /**
                 * Returns 0 because the content holds no file descriptors.
                 */
                override fun describeContents(): Int {
                    return 0
                }

                /**
                 * Lets Color's constructor and Android's Parcel code rebuild a Photo from the
                 * current read position.
                 */
                companion object CREATOR : Parcelable.Creator<Photo> {
                    override fun createFromParcel(parcel: Parcel): Photo {
                        return Photo(parcel)
                    }

                    /**
                     * Produces an array of the requested size filled with nulls, for Parcel code
                     * that reads arrays of this type.
                     */
                    override fun newArray(size: Int): Array<Photo?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            /**
             * A color with two photos writes three strings, then 2, then three strings for each
             * photo, so the reader consumes nine strings and one int in that order.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(colorId)
                parcel.writeString(colorName)
                parcel.writeString(hexCode)
                // The count must come before the elements, because the reader sizes the list from
                // it before reading any photo.
                parcel.writeInt(photos.size)
                for (photo in photos) {
                    // Each photo appends its fields in place; an empty list writes only the count
                    // 0.
                    photo.writeToParcel(parcel, 0)
                }
            }

            override fun describeContents(): Int {
                return 0
            }

            /**
             * Used by ProfileMotorDetailData's constructor for each slot of the colors list.
             */
            companion object CREATOR : Parcelable.Creator<Color> {
                override fun createFromParcel(parcel: Parcel): Color {
                    return Color(parcel)
                }

                override fun newArray(size: Int): Array<Color?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * A group of specification rows; unlike Color, its list comes first and its strings
         * follow.
         */
        data class Specification(
            @SerializedName("list")
            val list: List<SpecificationList> = listOf(),
            @SerializedName("spec_type_id")
            val specTypeId: String? = "",
            @SerializedName("spec_type_name")
            val specTypeName: String? = ""
        ) : Parcelable {
            /**
             * Reads the row count and rows first, then the two strings, mirroring writeToParcel
             * below.
             */
            constructor(parcel: Parcel) : this(
                List(parcel.readInt()) { SpecificationList.CREATOR.createFromParcel(parcel) },
                parcel.readString(),
                parcel.readString()
            ) {
            }

            /**
             * One specification row with five string fields.
             */
            data class SpecificationList(
                @SerializedName("motor_spec_id")
                val motorSpecId: String? = "",
                @SerializedName("spec_name")
                val specName: String? = "",
                @SerializedName("spec_type_id")
                val specTypeId: String? = "",
                @SerializedName("spec_type_name")
                val specTypeName: String? = "",
                @SerializedName("spec_val")
                val specVal: String? = ""
            ) : Parcelable {
                /**
                 * The five reads follow the five writes in writeToParcel one for one.
                 */
                constructor(parcel: Parcel) : this(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                ) {
                }

                /**
                 * Field order here must stay equal to the constructor's read order, or every later
                 * value in the parcel shifts.
                 */
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeString(motorSpecId)
                    parcel.writeString(specName)
                    parcel.writeString(specTypeId)
                    parcel.writeString(specTypeName)
                    parcel.writeString(specVal)
                }

                override fun describeContents(): Int {
                    return 0
                }

                /**
                 * Called once per row by Specification's constructor while it rebuilds its list.
                 */
                companion object CREATOR : Parcelable.Creator<SpecificationList> {
                    override fun createFromParcel(parcel: Parcel): SpecificationList {
                        return SpecificationList(parcel)
                    }

                    override fun newArray(size: Int): Array<SpecificationList?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            /**
             * With three rows the output is 3, fifteen strings for the rows, then specTypeId and
             * specTypeName.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(list.size)
                for (item in list) {
                    item.writeToParcel(parcel, 0)
                }
                // The group's own strings come after all rows, so a reader reaches them only after
                // consuming every row.
                parcel.writeString(specTypeId)
                parcel.writeString(specTypeName)
            }

            override fun describeContents(): Int {
                return 0
            }

            /**
             * Used by ProfileMotorDetailData's constructor for each entry of the specifications
             * list.
             */
            companion object CREATOR : Parcelable.Creator<Specification> {
                override fun createFromParcel(parcel: Parcel): Specification {
                    return Specification(parcel)
                }

                override fun newArray(size: Int): Array<Specification?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Writes fields in the exact order the Parcel constructor reads them; moving or adding a
         * field here needs the same change there.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // With no colors only 0 is written, and the reader then builds an empty list without
            // reading any color.
            parcel.writeInt(colors.size)
            for (color in colors) {
                color.writeToParcel(parcel, 0)
            }
            parcel.writeString(createdAt)
            parcel.writeString(date)
            parcel.writeString(deletedAt)
            parcel.writeString(frmNum)
            parcel.writeString(info)
            parcel.writeString(logoImg)
            parcel.writeString(motorId)
            parcel.writeString(motorModelId)
            parcel.writeString(motorName)
            parcel.writeString(price)
            parcel.writeString(path)
            // The second list sits between path and status, so its count must be read at that same
            // point.
            parcel.writeInt(specifications.size)
            for (specification in specifications) {
                specification.writeToParcel(parcel, 0)
            }
            // The last five strings follow the specification entries.
            parcel.writeString(status)
            parcel.writeString(uid)
            parcel.writeString(updatedAt)
            parcel.writeString(userMotorId)
            parcel.writeString(verifiedAt)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Used by ProfileMotorDetail's constructor after it reads a presence flag of 1.
         */
        companion object CREATOR : Parcelable.Creator<ProfileMotorDetailData> {
            override fun createFromParcel(parcel: Parcel): ProfileMotorDetailData {
                return ProfileMotorDetailData(parcel)
            }

            override fun newArray(size: Int): Array<ProfileMotorDetailData?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * For data null, code 200 and message "ok", the parcel holds 0, 1, 200, "ok"; the reader sees
     * the first 0, passes null for data and reads no payload fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The flag lets the reader tell a missing payload from a present one before calling
        // ProfileMotorDetailData.CREATOR.
        if (data != null) {
            parcel.writeInt(1)
            data.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        // Int has no null form in a Parcel, so a flag of 0 stands in for a null code and no code
        // value follows it.
        if (code != null) {
            parcel.writeInt(1)
            parcel.writeInt(code)
        } else {
            parcel.writeInt(0)
        }
        // The message is written last and read last; a null message round-trips as null without a
        // flag.
        parcel.writeString(message)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The entry point Android uses to rebuild a ProfileMotorDetail from a parcel written by
     * writeToParcel above.
     */
    companion object CREATOR : Parcelable.Creator<ProfileMotorDetail> {
        override fun createFromParcel(parcel: Parcel): ProfileMotorDetail {
            return ProfileMotorDetail(parcel)
        }

        override fun newArray(size: Int): Array<ProfileMotorDetail?> {
            return arrayOfNulls(size)
        }
    }
}
