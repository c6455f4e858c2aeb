/*
 * Logs each Throwable it receives at debug level through Timber; the presenter's profile
 * subscription uses it for errors.
 */
package co.id.dravador.indonesia.ui.promotion.promo_scanner

import io.reactivex.functions.Consumer
import timber.log.Timber

internal object ErrorLogger : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        Timber.d("RxJava Error getting info from interactor into presenter = $throwable")
    }
}
