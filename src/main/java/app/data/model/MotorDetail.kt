/*
 * Models a JSON response envelope (data, code, message) for one motor's details. The fields are
 * mapped by Gson through @SerializedName, and the whole tree can be passed through an Android
 * Parcel. MotorDetailData holds lists of Color, each carrying Photo entries, and Specification,
 * each carrying SpecificationData entries. Every writeToParcel writes its fields in a fixed order
 * and the matching Creator reads them back in exactly that order. Lists are written as a count
 * followed by each element, so a field added, removed or reordered on one side must change on the
 * other too.
 */
package app.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MotorDetail(
    @SerializedName("data")
    val data: MotorDetailData? = MotorDetailData(),
    @SerializedName("code")
    val code: Int? = 0,
    @SerializedName("message")
    val message: String? = ""
) : Parcelable {
    /**
     * Returns 0 because nothing written here is a file descriptor or other special object.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Nullable non-string fields get a 1/0 presence flag so the Creator knows whether a value
     * follows, while strings rely on writeString, which records null on its own.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (data != null) {
            dest.writeInt(1)
            // The nested data is written inline into the same parcel, so all of its bytes sit
            // between this flag and the flag for code.
            data.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }
        if (code != null) {
            dest.writeInt(1)
            // For example, code 200 writes the ints 1 then 200, while a null code writes only a
            // single 0.
            dest.writeInt(code)
        } else {
            dest.writeInt(0)
        }
        dest.writeString(message)
    }

    /**
     * Mirrors writeToParcel: flag and data, flag and code, then message.
     */
    class MotorDetailCreator : Parcelable.Creator<MotorDetail> {
        override fun createFromParcel(source: Parcel): MotorDetail {
            // Kotlin evaluates these arguments left to right, which is what keeps the reads in the
            // same order as the writes; reordering the arguments would misread the parcel.
            return MotorDetail(
                if (source.readInt() != 0) MotorDetailData.CREATOR.createFromParcel(source) else null,
                if (source.readInt() != 0) source.readInt() else null,
                source.readString()
            )
        }

        override fun newArray(size: Int): Array<MotorDetail?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MotorDetail> = MotorDetailCreator()
    }

    /**
     * Lists are non-null and default to empty, so they need no presence flag when parcelled; every
     * string may be null.
     */
    data class MotorDetailData(
        @SerializedName("colors")
        val colors: List<Color> = emptyList(),
        @SerializedName("created_at")
        val createdAt: String? = "",
        @SerializedName("deleted_at")
        val deletedAt: String? = "",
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
        @SerializedName("specifications")
        val specifications: List<Specification> = emptyList(),
        @SerializedName("status")
        val status: String? = "",
        @SerializedName("updated_at")
        val updatedAt: String? = ""
    ): Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The count goes first so the reader knows how many Color records follow; two colors
            // write 2, then each color's strings and its photos.
            dest.writeInt(colors.size)
            for (item in colors) {
                item.writeToParcel(dest, 0)
            }
            // The eight strings are written from createdAt to price, and the Creator reads them
            // back in this same order.
            dest.writeString(createdAt)
            dest.writeString(deletedAt)
            dest.writeString(info)
            dest.writeString(logoImg)
            dest.writeString(motorId)
            dest.writeString(motorModelId)
            dest.writeString(motorName)
            dest.writeString(price)
            // The specifications count comes after price and before status, and the Creator must
            // read it at that same point.
            dest.writeInt(specifications.size)
            for (item in specifications) {
                item.writeToParcel(dest, 0)
            }
            dest.writeString(status)
            dest.writeString(updatedAt)
        }

        /**
         * Rebuilds the data from the parcel in write order, using local variables to make the
         * sequence explicit.
         */
        class MotorDetailDataCreator : Parcelable.Creator<MotorDetailData> {
            override fun createFromParcel(source: Parcel): MotorDetailData {
                // The count is used both as the list's initial capacity and as the loop bound; a
                // count of 0 gives an empty list and reads nothing further for colors.
                val colorsSize: Int = source.readInt()
                val colors = ArrayList<Color>(colorsSize)
                for (i in 0 until colorsSize)
                    colors.add(Color.CREATOR.createFromParcel(source))
                val createdAt: String? = source.readString()
                val deletedAt: String? = source.readString()
                val info: String? = source.readString()
                val logoImg: String? = source.readString()
                val motorId: String? = source.readString()
                val motorModelId: String? = source.readString()
                val motorName: String? = source.readString()
                val price: String? = source.readString()
                val specificationsSize: Int = source.readInt()
                val specifications = ArrayList<Specification>(specificationsSize)
                for (i in 0 until specificationsSize)
                    specifications.add(Specification.CREATOR.createFromParcel(source))
                val status: String? = source.readString()
                val updatedAt: String? = source.readString()
                // The arguments are positional and must follow the constructor's parameter order.
                return MotorDetailData(
                    colors,
                    createdAt,
                    deletedAt,
                    info,
                    logoImg,
                    motorId,
                    motorModelId,
                    motorName,
                    price,
                    specifications,
                    status,
                    updatedAt
                )
            }

            override fun newArray(size: Int): Array<MotorDetailData?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<MotorDetailData> = MotorDetailDataCreator()
        }

        /**
         * One color option of a motor together with the photos shown for it.
         */
        data class Color(
            @SerializedName("color_id")
            val colorId: String? = "",
            @SerializedName("color_name")
            val colorName: String? = "",
            @SerializedName("hex_code")
            val hexCode: String? = "",
            @SerializedName("photos")
            val photos: List<Photo> = emptyList()
        ): Parcelable {
            override fun describeContents(): Int {
                return 0
            }

            /**
             * The three strings come first, then the photos count and each photo, so here the list
             * is written last.
             */
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(colorId)
                dest.writeString(colorName)
                dest.writeString(hexCode)
                dest.writeInt(photos.size)
                for (item in photos) {
                    item.writeToParcel(dest, 0)
                }
            }

            class ColorCreator : Parcelable.Creator<Color> {
                override fun createFromParcel(source: Parcel): Color {
                    val colorId: String? = source.readString()
                    val colorName: String? = source.readString()
                    val hexCode: String? = source.readString()
                    // By this point the three strings have already been consumed, so the next int
                    // in the parcel is the photos count.
                    val photosSize: Int = source.readInt()
                    val photos = ArrayList<Photo>(photosSize)
                    for (i in 0 until photosSize)
                        photos.add(Photo.CREATOR.createFromParcel(source))
                    return Color(colorId, colorName, hexCode, photos)
                }

                override fun newArray(size: Int): Array<Color?> {
                    return arrayOfNulls(size)
                }
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Color> = ColorCreator()
            }

            /**
             * A single photo of a color; position is kept as a string, just as it arrives in the
             * JSON.
             */
            data class Photo(
                @SerializedName("motor_photo_id")
                val motorPhotoId: String? = "",
                @SerializedName("path")
                val path: String? = "",
                @SerializedName("position")
                val position: String? = ""
            ): Parcelable {
                override fun describeContents(): Int {
                    return 0
                }

                override fun writeToParcel(dest: Parcel, flags: Int) {
                    dest.writeString(motorPhotoId)
                    dest.writeString(path)
                    dest.writeString(position)
                }

                class PhotoCreator : Parcelable.Creator<Photo> {
                    /**
                     * The three reads fill motorPhotoId, path and position in that order through
                     * left-to-right argument evaluation.
                     */
                    override fun createFromParcel(source: Parcel): Photo {
                        return Photo(
                            source.readString(),
                            source.readString(),
                            source.readString()
                        )
                    }

                    override fun newArray(size: Int): Array<Photo?> {
                        return arrayOfNulls(size)
                    }
                }

                companion object {
                    @JvmField
                    val CREATOR: Parcelable.Creator<Photo> = PhotoCreator()
                }
            }
        }

        /**
         * A group of specification entries under one spec type, identified by id and name.
         */
        data class Specification(
            @SerializedName("list")
            val list: List<SpecificationData> = emptyList(),
            @SerializedName("spec_type_id")
            val specTypeId: String? = "",
            @SerializedName("spec_type_name")
            val specTypeName: String? = ""
        ): Parcelable {
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(dest: Parcel, flags: Int) {
                // Unlike Color, the list is written before the strings, and SpecificationCreator
                // follows this order.
                dest.writeInt(list.size)
                for (item in list) {
                    item.writeToParcel(dest, 0)
                }
                dest.writeString(specTypeId)
                dest.writeString(specTypeName)
            }

            class SpecificationCreator : Parcelable.Creator<Specification> {
                override fun createFromParcel(source: Parcel): Specification {
                    // The list count is read first, matching writeToParcel, before the two type
                    // strings.
                    val listSize: Int = source.readInt()
                    val list = ArrayList<SpecificationData>(listSize)
                    for (i in 0 until listSize)
                        list.add(SpecificationData.CREATOR.createFromParcel(source))
                    val specTypeId: String? = source.readString()
                    val specTypeName: String? = source.readString()
                    return Specification(list, specTypeId, specTypeName)
                }

                override fun newArray(size: Int): Array<Specification?> {
                    return arrayOfNulls(size)
                }
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Specification> = SpecificationCreator()
            }

            /**
             * One named specification value; it repeats the type id and name of its group as
             * separate fields.
             */
            data class SpecificationData(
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
            ): Parcelable {
                override fun describeContents(): Int {
                    return 0
                }

                /**
                 * Five strings are written with no count or flags, so the reader consumes exactly
                 * five.
                 */
                override fun writeToParcel(dest: Parcel, flags: Int) {
                    dest.writeString(motorSpecId)
                    dest.writeString(specName)
                    dest.writeString(specTypeId)
                    dest.writeString(specTypeName)
                    dest.writeString(specVal)
                }

                class SpecificationDataCreator : Parcelable.Creator<SpecificationData> {
                    override fun createFromParcel(source: Parcel): SpecificationData {
                        // Each readString fills the next constructor parameter in declaration
                        // order, from motorSpecId to specVal.
                        return SpecificationData(
                            source.readString(),
                            source.readString(),
                            source.readString(),
                            source.readString(),
                            source.readString()
                        )
                    }

                    override fun newArray(size: Int): Array<SpecificationData?> {
                        return arrayOfNulls(size)
                    }
                }

                companion object {
                    @JvmField
                    val CREATOR: Parcelable.Creator<SpecificationData> = SpecificationDataCreator()
                }
            }
        }
    }
}
