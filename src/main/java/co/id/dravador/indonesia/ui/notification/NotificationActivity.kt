/*
 * Shows the user's notifications and opens whatever screen a tapped notification points to. The
 * activity attaches itself to the injected presenter, which then calls setupViews, starts the
 * first load and answers through showNotifications or showError. A tapped row goes first to the
 * presenter's markAsRead. Only after the server accepts it does openNotification mark the row read
 * locally and route through the stored push payload.
 */
package co.id.dravador.indonesia.ui.notification

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import butterknife.OnClick
import co.id.dravador.indonesia.R
import co.id.dravador.indonesia.fcm.FirebaseNotificationHandler
import co.id.dravador.indonesia.fcm.RequestPushNotification
import co.id.dravador.indonesia.ui.base.BaseActivity
import co.id.dravador.indonesia.ui.home.HomeActivity
import co.id.dravador.indonesia.utils.extensions.makeGone
import co.id.dravador.indonesia.utils.extensions.makeVisible
import app.data.model.Notification.NotifiationData as NotificationData
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import javax.inject.Inject
import kotlinx.android.synthetic.main.notification_act.*

class NotificationActivity: BaseActivity(), NotificationView {

    @Inject
    lateinit var notificationPresenter: NotificationPresenter
    private lateinit var notificationAdapter: NotificationAdapter

    override fun initViews2() {
        // The presenter reaches this screen only through the attached view; without it, its
        // view?.setupViews() call would do nothing and the lateinit adapter would stay
        // uninitialised.
        notificationPresenter.attachView(this)
        setPresenter(notificationPresenter)
    }

    override fun getLayoutResId(): Int = R.layout.notification_act

    // The presenter calls this, not this class, and it must run before any showNotifications or
    // openNotification call because both use the adapter built here.
    override fun setupViews() {
        notificationAdapter = NotificationAdapter(this) { data ->
            readNotification(data)
        }

        rv_notification.layoutManager = LinearLayoutManager(this)
        rv_notification.adapter = notificationAdapter

        // Pull-to-refresh reloads the list, and the spinner is cleared again in showNotifications
        // or showError.
        notification_swipe_refresh.setOnRefreshListener {
            notificationPresenter.loadNotifications()
            notification_swipe_refresh.isRefreshing = true
        }
    }

    // Every failure lands here, including a failed mark-as-read, so the empty-state panel replaces
    // the list even when items were already loaded.
    override fun showError(message: String) {
        notification_swipe_refresh.isRefreshing = false
        Snackbar.make(notification_root_layout, message, Snackbar.LENGTH_SHORT).show()
        ll_notification_nodata.makeVisible()
        linearLayout3.makeGone()
    }

    override fun showNotifications(notifications: MutableList<NotificationData>?) {
        notification_swipe_refresh.isRefreshing = false
        // A null list throws here, and an empty list leaves the adapter's old items in place but
        // hidden.
        if (notifications!!.isEmpty()) {
            linearLayout3.makeGone()
            ll_notification_nodata.makeVisible()
        } else {
            notificationAdapter.replaceItems(notifications)
            linearLayout3.makeVisible()
            ll_notification_nodata.makeGone()
        }
    }

    override fun openNotification(notif_id: String, data: NotificationData) {
        // The row is marked read locally before navigating, so its dot is gray when the user comes
        // back.
        notificationAdapter.markAsRead(notif_id)

        // data.data holds the push payload as JSON, and the same
        // FirebaseNotificationHandler.buildIntent turns it into the target intent.
        val pushNotification = Gson().fromJson(data.data, RequestPushNotification::class.java)
        val fcmHandler = FirebaseNotificationHandler()
        val intent = fcmHandler.buildIntent(this, pushNotification)

        // A null component matches neither name below, so such an intent is still started.
        val currentComponent = intent.component?.className

        // Home is reached by going back; a target of this screen opens nothing
        if (currentComponent == HomeActivity::class.qualifiedName) {
            onBackPressed()
        } else if (currentComponent != NotificationActivity::class.qualifiedName) {
            startActivity(intent)
        }
    }

    private fun readNotification(data: NotificationData) {
        // The id must be non-null, and the server call comes first; openNotification runs only
        // when it succeeds.
        notificationPresenter.markAsRead(data.id!!, data)
    }

    @OnClick
    fun onClick(view: View) {
        // Only btn_back is handled; any other view id is ignored.
        when(view.id) {
            R.id.btn_back -> onBackPressed()
        }
    }
}
