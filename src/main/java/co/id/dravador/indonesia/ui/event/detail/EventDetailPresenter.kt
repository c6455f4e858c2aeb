/*
 * Loads one event by id and passes the Gson-parsed EventDetail to the view, or passes the error
 * message on. handleArguments calls initViews first and then reads "extras_event_id", the key
 * EventListAdapter puts. A missing id or extras throws before any request is made.
 */
package co.id.dravador.indonesia.ui.event.detail

import android.os.Bundle
import app.data.model.EventDetail
import app.network.api.ResponseCallback
import app.remote.usecase.RemoteUseCase
import co.id.dravador.indonesia.ui.base.BasePresenter
import com.google.gson.Gson

class EventDetailPresenter(private val remoteUseCase: RemoteUseCase) :
    BasePresenter<EventDetailView?>() {
    private val callback = object : ResponseCallback {
        override fun onSuccess(data: Any?) {
            // Parsing happens only when a view is attached, so a response after detach is
            // discarded.
            view?.run {
                val eventDetail: EventDetail = Gson().fromJson(
                    data.toString(), EventDetail::class.java
                )
                showEventDetail(eventDetail)
            }
        }

        override fun onError(code: Int, message: String) {
            view?.showError(message)
        }
    }

    override fun handleArguments(extras: Bundle?) {
        super.handleArguments(extras)
        view?.initViews()
        val eventId: String = extras?.getString("extras_event_id")!!
        loadEventDetail(eventId)
    }

    fun loadEventDetail(eventId: String) {
        remoteUseCase.getEventDetail(eventId, callback)
    }
}
