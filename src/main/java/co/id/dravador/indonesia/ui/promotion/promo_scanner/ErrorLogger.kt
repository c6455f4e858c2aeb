package co.id.dravador.indonesia.ui.promotion.promo_scanner

import j.b.h.c

/**
 * Error callback for the same subscription; it only logs the throwable.
 */
internal object ErrorLogger : c<Throwable> {
    override fun a(throwable: Throwable) {
        q.a.a.b("RxJava Error getting info from interactor into presenter = $throwable")
    }
}
