/*
 * Logs any Throwable from an RxJava stream at debug level, as the error consumer for
 * subscriptions.
 */
package co.id.dravador.indonesia.ui.register

import timber.log.Timber

object ThrowableLogger : io.reactivex.functions.Consumer<Throwable> {
    override fun accept(error: Throwable?) {
        Timber.d("RxJava Error getting info from interactor into presenter = $error")

    }
}
