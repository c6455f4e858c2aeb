/*
 * Builds the form parts of a multipart Facebook login request from profile strings, a motor list
 * and a photo file. toPartMap turns each text field and each motor into a form RequestBody keyed
 * by its wire name. toPhotoPart builds the separate file part, or no part when the photo path is
 * empty. The two methods do not depend on each other and can be called in any order.
 */
package app.data.request

import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class RequestLoginFacebookV2(
    private val birthdate: String,
    private val deviceId: String,
    private val fname: String,
    private val income: String,
    private val lang: String,
    private val occupation: String,
    private val phone: String,
    private val phoneCountry: String,
    private val utid: String,
    private val version: String,
    private val newsNotification: String,
    private val gender: String,
    private val provinceId: String,
    private val referral: String,
    private val motors: List<Motor>,
    private val photo: File,
    private val photoMime: String,
    private val token: String,
) {

    /**
     * Builds a new map on each call and encodes every string as form data, so empty strings still
     * produce parts and no field is left out.
     */
    fun toPartMap(): Map<String, RequestBody> {
        val partMap = HashMap<String, RequestBody>()
        partMap["birthdate"] = birthdate.toRequestBody(MultipartBody.FORM)
        partMap["device_id"] = deviceId.toRequestBody(MultipartBody.FORM)
        partMap["fname"] = fname.toRequestBody(MultipartBody.FORM)
        partMap["income"] = income.toRequestBody(MultipartBody.FORM)
        partMap["lang"] = lang.toRequestBody(MultipartBody.FORM)
        partMap["occupation"] = occupation.toRequestBody(MultipartBody.FORM)
        partMap["phone"] = phone.toRequestBody(MultipartBody.FORM)
        partMap["phone_country"] = phoneCountry.toRequestBody(MultipartBody.FORM)
        partMap["utid"] = utid.toRequestBody(MultipartBody.FORM)
        partMap["version"] = version.toRequestBody(MultipartBody.FORM)
        partMap["gender"] = gender.toRequestBody(MultipartBody.FORM)
        partMap["province_id"] = provinceId.toRequestBody(MultipartBody.FORM)
        partMap["referral"] = referral.toRequestBody(MultipartBody.FORM)
        partMap["news_notification"] = newsNotification.toRequestBody(MultipartBody.FORM)
        partMap["token"] = token.toRequestBody(MultipartBody.FORM)

        // Each motor adds an indexed key, so two motors give motors[0][frm_num] and
        // motors[1][frm_num], and an empty list adds none. A motor with a null frmNum makes !!
        // throw NullPointerException.
        for (i in motors.indices) {
            partMap["motors[$i][frm_num]"] = motors[i].frmNum?.toRequestBody(MultipartBody.FORM)!!
        }

        return partMap
    }

    fun toPhotoPart(): MultipartBody.Part? {
        // toMediaTypeOrNull yields null for an unparseable photoMime, which leaves the part
        // without a content type.
        val part = photo.asRequestBody(photoMime.toMediaTypeOrNull())
        // An empty path means no photo was chosen, so no part is sent
        return if (photo.path == "") {
            null
        } else {
            // The part is named photo and takes the file's name, not its full path, as its
            // filename.
            MultipartBody.Part.createFormData("photo", photo.name, part)
        }
    }

    /**
     * Lists every constructor field, printing motors through Motor's generated toString and photo
     * as its path.
     */
    override fun toString(): String {
        return "RequestLoginFacebookV2(birthdate='$birthdate', deviceId='$deviceId', fname='$fname', income='$income', lang='$lang', occupation='$occupation', phone='$phone', phoneCountry='$phoneCountry', utid='$utid', version='$version', newsNotification='$newsNotification', gender='$gender', province_id='$provinceId', referral='$referral', motors=$motors, photo=$photo, photoMime='$photoMime', token='$token')"
    }
}
