/*
 * Spinner selection listener whose two callbacks do nothing, so choosing or clearing a province
 * runs no code here.
 */
package co.id.dravador.indonesia.ui.dialog.addresspopup

import android.view.View
import android.widget.AdapterView

class SpinnerItemSelectedListener internal constructor() : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(adapterView: AdapterView<*>, view: View, position: Int, id: Long) {}
    override fun onNothingSelected(adapterView: AdapterView<*>) {}
}
