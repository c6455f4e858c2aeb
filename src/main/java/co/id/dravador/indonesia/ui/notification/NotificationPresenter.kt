/*
 * Loads the notification list and posts read receipts through RemoteUseCase, sending the stored
 * access token with each call, and reports results to the attached NotificationView.
 * handleArguments is the entry point: it sets up the view and then starts the first load. Each
 * success result is turned into a string with toString() and parsed as JSON with Gson.
 */
package co.id.dravador.indonesia.ui.notification

import android.os.Bundle
import app.data.model.BaseResponse
import app.data.model.Notification
import app.data.model.Notification.NotifiationData as NotificationData
import app.network.api.ResponseCallback
import app.remote.usecase.RemoteUseCase
import co.id.dravador.indonesia.ui.base.BasePresenter
import co.id.dravador.indonesia.utils.preferences.PreferenceStore
import co.id.dravador.indonesia.utils.event.EventBus
import co.id.dravador.indonesia.utils.event.EventBusHelper
import com.google.gson.Gson

class NotificationPresenter(private val preferenceUtils: PreferenceStore, private val remoteUseCase: RemoteUseCase)
    : BasePresenter<NotificationView>() {

    private var notifications: MutableList<NotificationData>? = null
    private var notificationDetail: BaseResponse? = null

    override fun handleArguments(bundle: Bundle?) {
        super.handleArguments(bundle)
        // setupViews must come before loadNotifications so the adapter exists when the first
        // result arrives.
        view?.setupViews()

        loadNotifications()
    }

    fun loadNotifications() {
        remoteUseCase.getNotification(preferenceUtils.accessToken, listCallback)
    }

    fun markAsRead(notif_id: String, data: NotificationData) {
        remoteUseCase.postNotificationRead(preferenceUtils.accessToken, notif_id, object : ResponseCallback {
            override fun onSuccess(result: Any?) {
                notificationDetail = Gson().fromJson(result.toString(), BaseResponse::class.java)
                // EventBus subscribers are notified before the view navigates.
                EventBus.post(EventBusHelper())
                view?.openNotification(notif_id, data)
            }

            override fun onError(errorCode: Int, message: String) {
                view?.showError(message)
            }
        })
    }

    /**
     * One callback serves both the first load and every pull-to-refresh.
     */
    private val listCallback = object : ResponseCallback {
        override fun onSuccess(result: Any?) {
            // The cast is unchecked, and a missing data field yields null, which showNotifications
            // rejects with !!.
            notifications = Gson().fromJson(result.toString(), Notification::class.java).data as MutableList<NotificationData>?
            view?.showNotifications(notifications)
        }

        override fun onError(errorCode: Int, message: String) {
            view?.showError(message)
        }
    }

}
