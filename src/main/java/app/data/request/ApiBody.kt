package app.data.request

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * One bike's frame number as the add and edit forms hold it, and as adding or editing a bike sends
 * it.
 */
@Parcelize
data class ApiBody(
    @SerializedName("frm_num")
    var frameNumber: String? = ""
) : Parcelable
