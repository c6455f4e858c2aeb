/*
 * The contract through which the presenter delivers events or an error and asks the screen to
 * build its views.
 */
package co.id.dravador.indonesia.ui.event

import app.data.model.EventList
import co.id.dravador.indonesia.ui.base.BaseView

interface EventView : BaseView {
    fun showEvents(eventList: EventList)
    fun setupViews()
    fun showError(message: String)
}
