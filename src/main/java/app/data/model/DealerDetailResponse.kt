/*
 * Models a dealer-detail reply whose fields are mapped from JSON keys through Gson's
 * SerializedName, and lets it be passed between Android components as a Parcel. The outer response
 * wraps one optional DealerDetailData, which holds dealer strings plus lists of Motor and Photo
 * entries. Each level writes its fields in writeToParcel and rebuilds them in a secondary
 * constructor reached through its CREATOR companion. Reading is purely positional, so each
 * constructor must consume values in exactly the order its writeToParcel emits them. Nested
 * objects are written inline in the parent's stream rather than as separate parcelables.
 */
package app.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Top-level envelope. The nullable fields accept null as a value, and the defaults apply only when
 * a caller leaves an argument out, so a no-argument build yields an empty DealerDetailData rather
 * than null.
 */
data class DealerDetailResponse(
    @SerializedName("data")
    val data: DealerDetailData? = DealerDetailData(),
    @SerializedName("code")
    val code: Int? = 0,
    @SerializedName("message")
    val message: String? = ""
) : Parcelable {
    // Each nullable value is preceded by a presence flag (1 = present, 0 = null)
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) DealerDetailData.CREATOR.createFromParcel(parcel) else null,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readString()
    ) {
    }

    /**
     * Writes data, then code, then message. Example: with data present, code 200 and message "ok",
     * the parcel gets int 1, the DealerDetailData stream, int 1, int 200 and the string "ok". With
     * code null, that pair becomes a single 0, and the constructor skips the value read because
     * the flag is 0. Message needs no flag because writeString and readString already carry null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (data != null) {
            parcel.writeInt(1)
            // Nested data is written inline into the same parcel with flags 0, so the reader must
            // call DealerDetailData.CREATOR at this same position.
            data.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (code != null) {
            parcel.writeInt(1)
            parcel.writeInt(code)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(message)
    }

    /**
     * No file descriptors are held, so the content mask is 0.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Replaces the generated data-class text with a "DealerDetail(" prefix. The nested data still
     * prints through its own generated toString, including the motor and photo lists.
     */
    override fun toString(): String {
        return "DealerDetail(data=$data, code=$code, message=$message)"
    }

    /**
     * Dealer payload. Every scalar is a nullable string, including lat, lng and rating, so numbers
     * arrive as text and any parsing is left to callers. The lists are non-nullable, and
     * writeToParcel reads their size directly.
     */
    data class DealerDetailData(
        @SerializedName("address")
        val address: String? = "",
        @SerializedName("did")
        val did: String? = "",
        @SerializedName("dname")
        val dname: String? = "",
        @SerializedName("dt_name")
        val dtName: String? = "",
        @SerializedName("outlet_name")
        val outletName: String? = "",
        @SerializedName("fax")
        val fax: String? = "",
        @SerializedName("info")
        val info: String? = "",
        @SerializedName("lat")
        val lat: String? = "",
        @SerializedName("lng")
        val lng: String? = "",
        @SerializedName("motors")
        val motors: List<Motor> = listOf(),
        @SerializedName("phone")
        val phone: String? = "",
        @SerializedName("phone_country")
        val phoneCountry: String? = "",
        @SerializedName("photos")
        val photos: List<Photo> = listOf(),
        @SerializedName("price_area_id")
        val priceAreaId: String? = "",
        @SerializedName("rating")
        val rating: String? = "",
        @SerializedName("category1_name")
        val category1Name: String? = "",
        @SerializedName("category2_name")
        val category2Name: String? = "",
        @SerializedName("category3_name")
        val category3Name: String? = "",
        @SerializedName("dealer_category1_id")
        val dealerCategory1Id: String? = "",
        @SerializedName("dealer_category2_id")
        val dealerCategory2Id: String? = "",
        @SerializedName("dealer_category3_id")
        val dealerCategory3Id: String? = ""
    ) : Parcelable {
        // Lists are stored as a size followed by the elements, without per-element flags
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
            List(parcel.readInt()) { Motor.CREATOR.createFromParcel(parcel) },
            parcel.readString(),
            parcel.readString(),
            List(parcel.readInt()) { Photo.CREATOR.createFromParcel(parcel) },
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

        // Field order here is the wire format: nine strings, the motor count and motors, two
        // strings, the photo count and photos, then eight strings. The constructor reads the same
        // sequence, so inserting, removing or reordering a field on one side shifts every later
        // value into the wrong property.
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(address)
            parcel.writeString(did)
            parcel.writeString(dname)
            parcel.writeString(dtName)
            parcel.writeString(outletName)
            parcel.writeString(fax)
            parcel.writeString(info)
            parcel.writeString(lat)
            parcel.writeString(lng)
            // With two motors this writes 2 followed by two runs of 21 strings. List(size) in the
            // constructor then calls Motor.CREATOR exactly twice, which leaves the read position
            // at phone.
            parcel.writeInt(motors.size)
            for (motor in motors) {
                motor.writeToParcel(parcel, 0)
            }
            parcel.writeString(phone)
            parcel.writeString(phoneCountry)
            parcel.writeInt(photos.size)
            for (photo in photos) {
                photo.writeToParcel(parcel, 0)
            }
            parcel.writeString(priceAreaId)
            parcel.writeString(rating)
            parcel.writeString(category1Name)
            parcel.writeString(category2Name)
            parcel.writeString(category3Name)
            parcel.writeString(dealerCategory1Id)
            parcel.writeString(dealerCategory2Id)
            parcel.writeString(dealerCategory3Id)
        }

        override fun describeContents(): Int {
            return 0
        }

        // One motor listed for the dealer: ids, year, price and promo price, all carried as
        // strings.
        data class Motor(
            @SerializedName("color_id")
            val colorId: String? = "",
            @SerializedName("created_at")
            val createdAt: String? = "",
            @SerializedName("deleted_at")
            val deletedAt: String? = "",
            @SerializedName("info")
            val info: String? = "",
            @SerializedName("logo_img")
            val logoImg: String? = "",
            @SerializedName("motor_color_id")
            val motorColorId: String? = "",
            @SerializedName("motor_id")
            val motorId: String? = "",
            @SerializedName("motor_model_id")
            val motorModelId: String? = "",
            @SerializedName("motor_name")
            val motorName: String? = "",
            @SerializedName("motor_photo_id")
            val motorPhotoId: String? = "",
            @SerializedName("motor_price_id")
            val motorPriceId: String? = "",
            @SerializedName("motor_year")
            val motorYear: String? = "",
            @SerializedName("motor_year_id")
            val motorYearId: String? = "",
            @SerializedName("path")
            val path: String? = "",
            @SerializedName("position")
            val position: String? = "",
            @SerializedName("price")
            val price: String? = "",
            @SerializedName("price_area_id")
            val priceAreaId: String? = "",
            @SerializedName("promo_price")
            val promoPrice: String? = "",
            @SerializedName("status")
            val status: String? = "",
            @SerializedName("status_ribbon")
            val statusRibbon: String? = "",
            @SerializedName("updated_at")
            val updatedAt: String? = ""
        ) : Parcelable {
            // Reads 21 strings in the order writeToParcel writes them. A null written by
            // writeString comes back as null, which the nullable properties accept.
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
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            ) {
            }

            // Writes no length or flag prefix, so the parent relies on the count it wrote before
            // the list to know where the motors end.
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(colorId)
                parcel.writeString(createdAt)
                parcel.writeString(deletedAt)
                parcel.writeString(info)
                parcel.writeString(logoImg)
                parcel.writeString(motorColorId)
                parcel.writeString(motorId)
                parcel.writeString(motorModelId)
                parcel.writeString(motorName)
                parcel.writeString(motorPhotoId)
                parcel.writeString(motorPriceId)
                parcel.writeString(motorYear)
                parcel.writeString(motorYearId)
                parcel.writeString(path)
                parcel.writeString(position)
                parcel.writeString(price)
                parcel.writeString(priceAreaId)
                parcel.writeString(promoPrice)
                parcel.writeString(status)
                parcel.writeString(statusRibbon)
                parcel.writeString(updatedAt)
            }

            override fun describeContents(): Int {
                return 0
            }

            // Creator used by DealerDetailData's constructor and by the platform. newArray returns
            // an array of nulls for the caller to fill.
            companion object CREATOR : Parcelable.Creator<Motor> {
                override fun createFromParcel(parcel: Parcel): Motor {
                    return Motor(parcel)
                }

                override fun newArray(size: Int): Array<Motor?> {
                    return arrayOfNulls(size)
                }
            }
        }

        // A dealer photo entry whose six strings are written and read in the same fixed order.
        data class Photo(
            @SerializedName("created_at")
            val createdAt: String? = "",
            @SerializedName("dealer_photo_id")
            val dealerPhotoId: String? = "",
            @SerializedName("did")
            val did: String? = "",
            @SerializedName("path")
            val path: String? = "",
            @SerializedName("position")
            val position: String? = "",
            @SerializedName("updated_at")
            val updatedAt: String? = ""
        ) : Parcelable {
            constructor(parcel: Parcel) : this(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()) {
            }

            /**
             * The six writes match one to one the six reads in the constructor above.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(createdAt)
                parcel.writeString(dealerPhotoId)
                parcel.writeString(did)
                parcel.writeString(path)
                parcel.writeString(position)
                parcel.writeString(updatedAt)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<Photo> {
                override fun createFromParcel(parcel: Parcel): Photo {
                    return Photo(parcel)
                }

                override fun newArray(size: Int): Array<Photo?> {
                    return arrayOfNulls(size)
                }
            }
        }

        // Decodes DealerDetailData both inline from the response constructor and when the platform
        // unparcels it directly.
        companion object CREATOR : Parcelable.Creator<DealerDetailData> {
            override fun createFromParcel(parcel: Parcel): DealerDetailData {
                return DealerDetailData(parcel)
            }

            override fun newArray(size: Int): Array<DealerDetailData?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Creator for the envelope. createFromParcel delegates to the secondary constructor, which
     * expects the parcel to be positioned at the presence flag for data.
     */
    companion object CREATOR : Parcelable.Creator<DealerDetailResponse> {
        override fun createFromParcel(parcel: Parcel): DealerDetailResponse {
            return DealerDetailResponse(parcel)
        }

        override fun newArray(size: Int): Array<DealerDetailResponse?> {
            return arrayOfNulls(size)
        }
    }
}
