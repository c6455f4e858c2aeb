package co.id.dravador.indonesia.utils.i

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.webkit.MimeTypeMap
import java.io.File

/**
 * Turns a picked image's Uri into a File that can be uploaded, and names its MIME type.
 */
class FileUtils(private val context: Context) {

    /** A file Uri gives its own file; any other is copied into the cache. Null when it cannot be read. */
    fun getFile(uri: Uri): File? {
        if (uri.scheme == ContentResolver.SCHEME_FILE) return uri.path?.let { File(it) }
        val input = context.contentResolver.openInputStream(uri) ?: return null
        val extension = getMimeTypeFromUri(uri)?.let { MimeTypeMap.getSingleton().getExtensionFromMimeType(it) }
        val file = File.createTempFile("upload", if (extension == null) null else ".$extension", context.cacheDir)
        input.use { source -> file.outputStream().use { source.copyTo(it) } }
        return file
    }

    fun getMimeTypeFromUri(uri: Uri): String? =
        context.contentResolver.getType(uri) ?: mimeTypeOf(uri.lastPathSegment.orEmpty())

    fun getMimeType(file: File): String? = mimeTypeOf(file.name)

    private fun mimeTypeOf(name: String): String? =
        MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substringAfterLast('.', "").toLowerCase())
}
