// Stand-in for firebase-messaging's FirebaseMessagingService and RemoteMessage. No push server
// reaches this machine: as FCM does, the service takes each message as a start intent whose
// extras are the message's data, so a test delivers one to the app's own service with
// Robolectric.buildService(TheService::class.java, Intent().putExtra("data", json)).create()
// .startCommand(0, 1).
package com.google.firebase.messaging

import android.app.Service
import android.content.Intent
import android.os.Bundle
import android.os.IBinder

open class FirebaseMessagingService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        onMessageReceived(RemoteMessage(intent?.extras ?: Bundle()))
        stopSelf(startId)
        return START_NOT_STICKY
    }

    open fun onMessageReceived(remoteMessage: RemoteMessage) {}

    open fun onNewToken(token: String) {}
}

class RemoteMessage(bundle: Bundle) {
    val data: Map<String, String> = bundle.keySet().mapNotNull { key -> bundle.getString(key)?.let { key to it } }.toMap()
}
