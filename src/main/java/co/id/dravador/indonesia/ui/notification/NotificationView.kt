/*
 * Callbacks the presenter uses to drive the notification screen; setupViews must come first
 * because the others rely on views it initialises.
 */
package co.id.dravador.indonesia.ui.notification

import app.data.model.Notification.NotifiationData as NotificationData
import co.id.dravador.indonesia.ui.base.BaseView

interface NotificationView : BaseView {

    fun setupViews()

    fun showNotifications(data: MutableList<NotificationData>?)

    fun showError(message: String)

    fun openNotification(notifId: String, data: NotificationData)

}
