/*
 * Contract the detail presenter drives: initViews first, then showEventDetail or showError once
 * the request finishes.
 */
package co.id.dravador.indonesia.ui.event.detail

import app.data.model.EventDetail
import co.id.dravador.indonesia.ui.base.BaseView

interface EventDetailView : BaseView {
    fun showEventDetail(eventDetail: EventDetail)

    fun showError(message: String)

    fun initViews()
}
