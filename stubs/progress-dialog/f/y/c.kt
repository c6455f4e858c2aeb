// Stand-in for the progress dialog the base screen shows under the obfuscated name f.y.c (no
// library is named for it): a plain progress dialog; i(message) sets its message.
package f.y

import android.app.ProgressDialog
import android.content.Context

class c(context: Context) : ProgressDialog(context) {
    fun i(message: String) = setMessage(message)
}
