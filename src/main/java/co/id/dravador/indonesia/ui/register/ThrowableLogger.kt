package co.id.dravador.indonesia.ui.register

/**
 * Logs errors from the province load chain without rethrowing them.
 */
object ThrowableLogger : j.b.h.c<Throwable> {
    override fun a(error: Throwable?) {
        q.a.a.b("RxJava Error getting info from interactor into presenter = $error")

    }
}
