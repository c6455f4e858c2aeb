// Backend stand-in (see BackendServer.kt), part of stubs/backend: the notification inbox routes.
// Notifications come in through the test hook BackendServer.addNotification, as a push would.
package backend

internal fun notificationRoutes() = routes {
    get("/notifications", auth = true) { Ok("SUCCESS", me.notifications) }
    get("/notifications/unread-count", auth = true) { Ok("SUCCESS", me.notifications.count { it.s("status") == "0" }) }
    post("/notifications/{id}/read", auth = true) {
        val notification = me.notifications.firstOrNull { it.s("id") == path["id"] } ?: fail(404, "Notification not found")
        notification.put("status" to "1")
        Ok("Notification read")
    }
}
