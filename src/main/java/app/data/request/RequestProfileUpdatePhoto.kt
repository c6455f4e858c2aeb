/*
 * Wraps a photo file and its MIME string and turns them into one multipart form part named photo,
 * with the file's name as the filename. Unlike the Facebook request, this part is never null.
 */
package app.data.request

import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class RequestProfileUpdatePhoto(
    private val photo: File,
    private val photoMime: String,
) {

    fun toPhotoPart(): MultipartBody.Part {
        val part = photo.asRequestBody(photoMime.toMediaTypeOrNull())
        return MultipartBody.Part.createFormData("photo", photo.name, part)
    }

    override fun toString(): String {
        return "RequestProfileUpdatePhoto(photo=$photo, photoMime='$photoMime')"
    }
}
