/*
 * Turns each incoming FCM message into a system notification. The JSON string under the "data" key
 * is parsed with Gson into RequestPushNotification, an EventBusHelper event is posted, and notifId
 * is saved to the kawasaki_pref preferences. FirebaseNotificationHandler.buildIntent picks the
 * screen to open, which is wrapped in a PendingIntent whose request code equals the notification
 * id. The notification carries a counter read from the same preferences, and on Android 8 and
 * later its channel is created before notify.
 */
package co.id.dravador.indonesia.fcm

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.graphics.Color
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.TaskStackBuilder
import co.id.dravador.indonesia.R
import co.id.dravador.indonesia.utils.event.EventBusHelper
import co.id.dravador.indonesia.utils.event.EventBus
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import me.leolin.shortcutbadger.ShortcutBadger
import timber.log.Timber

class FirebaseMessagingService : com.google.firebase.messaging.FirebaseMessagingService() {


    /**
     * Every payload goes to showNotification, whether or not it carries a "data" entry.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        Timber.d("onMessageReceived ${remoteMessage.data}")

        val data = remoteMessage.data

        showNotification(data)
    }

    /**
     * The refreshed token is only logged.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Timber.d("onNewToken $token")
    }


    private fun showNotification(data: Map<String, String>) {
        // FirebaseNotificationHandler.buildIntent reads its login flag from this same preferences
        // file.
        val helper = "kawasaki_pref"

        val sharedPref = getSharedPreferences(
            helper,
            Context.MODE_PRIVATE
        )
        Timber.d("sendNotification ${data["data"]}")
        // The stored count plus one; with nothing stored it starts at 0, so the first badge shows
        // 1.
        var counter = sharedPref.getInt("PREF_NOTIFICATION_COUNT", 0)
        counter++
        val gson = Gson()
        // A missing "data" entry yields null and returns before any event, preference write or
        // notification.
        val requestPushNotification = gson.fromJson(data["data"], RequestPushNotification::class.java) ?: return
        // Posted for every parsed message, before the notification is built.
        EventBus.instance.post(EventBusHelper())
        sharedPref.edit().putString("PREF_NOTIFICATION_READ", requestPushNotification.notifId).apply()
        Timber.d("requestPushNotification $requestPushNotification")
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        val firebaseNotificationHandler = FirebaseNotificationHandler()
        // FirebaseNotificationHandler.handleIntent checks the FROM_NOTIFICATION extra to choose
        // onSuccess over onError.
        val intent =
            firebaseNotificationHandler
                .buildIntent(this@FirebaseMessagingService, requestPushNotification)
                .putExtra("FROM_NOTIFICATION", true)

        val taskStackBuilder = TaskStackBuilder.create(this)
        taskStackBuilder.addNextIntent(intent)

        // Millisecond time is truncated to 32 bits, so it may be negative; it serves as both the
        // request code and the notify id.
        val notificationId = System.currentTimeMillis().toInt()
        // Android 12 and later require a mutability flag on every PendingIntent, hence
        // FLAG_IMMUTABLE in this branch.
        val pendingIntent: PendingIntent? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // The notification id as request code gives each notification its own PendingIntent,
            // so earlier notifications keep their own intent.
            taskStackBuilder.getPendingIntent(notificationId, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        } else {
            taskStackBuilder.getPendingIntent(notificationId, PendingIntent.FLAG_UPDATE_CURRENT)
        }

        val notificationSoundUri =
            RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationBuilder =
            NotificationCompat.Builder(this, "co.id.dravador")
        notificationBuilder.setContentTitle(requestPushNotification.title)
        notificationBuilder.setContentText(requestPushNotification.body)
        notificationBuilder.setSmallIcon(R.mipmap.ic_launcher)
        notificationBuilder.setAutoCancel(true)
        notificationBuilder.setSound(notificationSoundUri)
        notificationBuilder.setNumber(counter)
        notificationBuilder.setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL)
        notificationBuilder.setContentIntent(pendingIntent)
        val notification = notificationBuilder.build()

        ShortcutBadger.applyCount(this, counter)
        ShortcutBadger.applyNotification(this, notification, counter)



        // The channel is created on every message before notify; re-creating an existing id keeps
        // the user's settings for it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            val notificationChannel = NotificationChannel(
                "co.id.dravador",
                "co.id.dravador",
                NotificationManager.IMPORTANCE_DEFAULT
            )

            notificationChannel.setShowBadge(true)

            notificationChannel.canShowBadge()
            notificationChannel.shouldShowLights()
            notificationChannel.enableLights(true)
            notificationChannel.lightColor = Color.GREEN
            notificationChannel.enableVibration(true)

            notificationManager.createNotificationChannel(notificationChannel)
        }



        notificationManager.notify(notificationId, notification)
    }

}
