// Stand-in for smartmaterialspinner's SmartMaterialSpinner: a plain spinner over its item list,
// which keeps the error text it is given.
package com.chivorn.smartmaterialspinner

import android.content.Context
import android.util.AttributeSet
import android.widget.ArrayAdapter
import androidx.appcompat.widget.AppCompatSpinner

class SmartMaterialSpinner(context: Context, attrs: AttributeSet?) : AppCompatSpinner(context, attrs) {
    var item: List<String> = emptyList()
        set(value) {
            field = value
            adapter = ArrayAdapter(context, android.R.layout.simple_spinner_item, value)
        }

    var errorText: CharSequence? = null
}
