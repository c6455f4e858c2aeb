/*
 * Logs any stream error at debug level and otherwise ignores it.
 */
package co.id.dravador.indonesia.ui.membership.membership_detail

import timber.log.Timber

object RxErrorConsumer : io.reactivex.functions.Consumer<Throwable> {
    override fun accept(t: Throwable?) {
        Timber.d("RxJava Error getting info from interactor into presenter = " + t)
    }
}
