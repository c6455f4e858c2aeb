/*
 * Supplies a ConfirmDialogFragment callback whose onConfirm does nothing when the dialog is
 * confirmed.
 */
package co.id.dravador.indonesia.ui.register.fragments.phone_validate

import co.id.dravador.indonesia.ui.dialog.confirmdialog.ConfirmDialogFragment

internal class ConfirmListener : ConfirmDialogFragment.ConfirmCallback {
    override fun onConfirm() {
        // No implementation
    }
}
