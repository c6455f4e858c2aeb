/*
 * Gathers registration input in mutable string properties and converts it into multipart request
 * parts. Callers set the properties, then call toParameterMap for the text fields, keyed by the
 * server's field names, and buildPhotoPart for the optional avatar file.
 */
package app.data.request

import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class RequestRegisterV2 {
    var birthdate: String = ""
    var deviceId: String = ""
    var email: String = ""
    var fname: String = ""
    var income: String = ""
    var lang: String = ""
    var occupation: String = ""
    var password: String = ""
    var phone: String = ""
    var phoneCountry: String = ""
    var utid: String = ""
    var version: String = ""
    var newsNotification: String = ""
    var gender: String = ""
    var provinceId: String = "" // Province
    var referral: String = ""

    var motors: List<Motor> = listOf()

    // Photo/Avatar
    var photo: File = File("")
    /**
     * Parsed with toMediaTypeOrNull, so an empty or malformed value gives the photo part no
     * content type instead of failing.
     */
    var photoMime: String = ""

    /**
     * Every property is sent, even when empty, as a text part with the multipart/form-data type;
     * no field is skipped.
     */
    fun toParameterMap(): Map<String, RequestBody> {
        return HashMap<String, RequestBody>().apply {
            put("birthdate", birthdate.toRequestBody(MultipartBody.FORM))
            put("device_id", deviceId.toRequestBody(MultipartBody.FORM))
            put("email", email.toRequestBody(MultipartBody.FORM))
            put("fname", fname.toRequestBody(MultipartBody.FORM))
            put("income", income.toRequestBody(MultipartBody.FORM))
            put("lang", lang.toRequestBody(MultipartBody.FORM))
            put("occupation", occupation.toRequestBody(MultipartBody.FORM))
            put("password", password.toRequestBody(MultipartBody.FORM))
            put("phone", phone.toRequestBody(MultipartBody.FORM))
            put("phone_country", phoneCountry.toRequestBody(MultipartBody.FORM))
            put("utid", utid.toRequestBody(MultipartBody.FORM))
            put("version", version.toRequestBody(MultipartBody.FORM))
            put("gender", gender.toRequestBody(MultipartBody.FORM))
            put("province_id", provinceId.toRequestBody(MultipartBody.FORM))
            put("referral", referral.toRequestBody(MultipartBody.FORM))
            put("news_notification", newsNotification.toRequestBody(MultipartBody.FORM))
            // Two motors produce the keys motors[0][frm_num] and motors[1][frm_num]. Each motor
            // must have a non-null frmNum, since the !! throws otherwise.
            for (x in motors.indices) {
                put("motors[$x][frm_num]", motors[x].frmNum?.toRequestBody(MultipartBody.FORM)!!)
            }
        }
    }

    /**
     * Returns null while photo keeps its default File(""), whose path is empty, so a registration
     * without an avatar omits the part.
     */
    fun buildPhotoPart(): MultipartBody.Part? {
        val photoBody = photo.asRequestBody(photoMime.toMediaTypeOrNull())
        return if (photo.path == "") {
            null
        } else {
            // Sends the file under the form field photo, using the file's own name as the part's
            // filename.
            MultipartBody.Part.createFormData("photo", photo.name, photoBody)
        }
    }

    override fun toString(): String {
        return "RequestRegisterV2(birthdate='$birthdate', deviceId='$deviceId', email='$email', fname='$fname', income='$income', lang='$lang', occupation='$occupation', password='$password', phone='$phone', phoneCountry='$phoneCountry', utid='$utid', version='$version', newsNotification='$newsNotification', gender='$gender', province_id='$provinceId', referral='$referral', motors=$motors, photo=$photo, photoMime='$photoMime')"
    }
}
