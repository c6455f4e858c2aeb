/*
 * Logs province query failures at debug level through Timber, as the subscription's error handler.
 */
package co.id.dravador.indonesia.ui.dialog.addresspopup

import timber.log.Timber

object ProvinceErrorLogger : io.reactivex.functions.Consumer<Throwable?> {
    override fun accept(t: Throwable?) {
        Timber.d("RxJava Error getting info from interactor into presenter = $t")
    }
}
