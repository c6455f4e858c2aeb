/*
 * Builds the form-data text parts for a registration request. toPartMap encodes the profile fields
 * and adds social_media_id and provider only for social accounts. It also rewrites gender before
 * encoding it.
 */
package app.data.request

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class RequestRegister(
    private val birthdate: String,
    private val email: String,
    private val fname: String,
    private val income: String,
    private val occupation: String,
    private var gender: String,
    private val provinceId: String,
    private val socialMediaId: String,
    private val provider: String,
    private val hasSocialMedia: Boolean,
) {

    fun toPartMap(): Map<String, RequestBody> {
        val partMap = HashMap<String, RequestBody>()
        partMap["birthdate"] = birthdate.toRequestBody(MultipartBody.FORM)
        partMap["email"] = email.toRequestBody(MultipartBody.FORM)
        partMap["fname"] = fname.toRequestBody(MultipartBody.FORM)
        partMap["income"] = income.toRequestBody(MultipartBody.FORM)
        partMap["occupation"] = occupation.toRequestBody(MultipartBody.FORM)
        // Without a social account, provider is sent as an empty part and social_media_id is left
        // out.
        if (hasSocialMedia) {
            partMap["social_media_id"] = socialMediaId.toRequestBody(MultipartBody.FORM)
            partMap["provider"] = provider.toRequestBody(MultipartBody.FORM)
        } else {
            partMap["provider"] = "".toRequestBody(MultipartBody.FORM)
        }

        // Indonesian gender labels are sent in English
        if (gender == "Pria") gender = "Male"
        // Matching is exact and case-sensitive, and other values pass through unchanged. Because
        // the gender field itself is rewritten, later calls see the mapped value, so Pria stays
        // Male.
        if (gender == "Wanita") gender = "Female"

        partMap["gender"] = gender.toRequestBody(MultipartBody.FORM)
        partMap["province_id"] = provinceId.toRequestBody(MultipartBody.FORM)

        return partMap
    }
}
