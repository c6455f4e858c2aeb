/*
 * Carries one motor's frm_num string, empty by default, as a Parcelable Gson body.
 */
package app.data.request

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Motor(
    @SerializedName("frm_num")
    val frmNum: String? = ""
) : Parcelable
