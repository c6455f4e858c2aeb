package co.id.dravador.indonesia.utils.uiutils

import androidx.recyclerview.widget.LinearLayoutManager

class CustomLinearLayoutManager protected constructor() :
    LinearLayoutManager(null) {
    /**
     * Both overrides here always return false, whatever the layout state.
     */
    override fun k(): Boolean {
        return false
    }

    override fun l(): Boolean {
        return false
    }
}
