// Stand-in for dhaval2404's ImagePicker: there is no gallery or camera here. The picker returns
// the file a test hands it (ImagePicker.testFile) as an OK result whose data is the file's Uri;
// without one the user backs out (RESULT_CANCELED). Compression and size limits are accepted; the
// file comes back as it is.
package com.github.dhaval2404.imagepicker

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import java.io.File

class ImagePicker private constructor() {
    class Builder internal constructor() {
        fun compress(maxSize: Int) = this
        fun maxResultSize(width: Int, height: Int) = this

        fun start(completionHandler: ((resultCode: Int, data: Intent?) -> Unit)? = null) {
            val data = testFile?.let { Intent().setData(Uri.fromFile(it)) }
            Handler(Looper.getMainLooper()).post {
                completionHandler?.invoke(if (data != null) Activity.RESULT_OK else Activity.RESULT_CANCELED, data)
            }
        }
    }

    companion object {
        const val RESULT_ERROR = 64

        /** Test hook: the file the user picks; null: the user backs out. */
        @JvmStatic
        var testFile: File? = null

        @JvmStatic
        fun with(activity: Activity) = Builder()

        @JvmStatic
        fun with(fragment: Fragment) = Builder()

        @JvmStatic
        fun getError(data: Intent?): String = data?.getStringExtra("extra.error") ?: "Unknown Error"
    }
}
