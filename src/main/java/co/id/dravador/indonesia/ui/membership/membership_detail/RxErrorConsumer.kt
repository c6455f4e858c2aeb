package co.id.dravador.indonesia.ui.membership.membership_detail

/**
 * The error handler for the profile stream only logs, so the screen shows nothing when that stream
 * fails.
 */
object RxErrorConsumer : j.b.h.c<Throwable> {
    override fun a(t: Throwable?) {
        q.a.a.b("RxJava Error getting info from interactor into presenter = " + t)
    }
}
