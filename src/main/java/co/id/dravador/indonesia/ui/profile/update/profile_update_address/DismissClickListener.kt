/*
 * Serves as a shared dialog button listener that closes the dialog whichever button was pressed.
 */
package co.id.dravador.indonesia.ui.profile.update.profile_update_address

import android.content.DialogInterface

internal object DismissClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
