package co.id.dravador.indonesia.utils

import android.content.Context
import timber.log.Timber

/**
 * Hands an uncaught exception to the second handler first, then to the system's, so both see it.
 */
class CrashHandler(
    private val systemHandler: Thread.UncaughtExceptionHandler?,
    private val secondHandler: Thread.UncaughtExceptionHandler?,
    private val context: Context
) : Thread.UncaughtExceptionHandler {

    override fun uncaughtException(thread: Thread, exception: Throwable) {
        Timber.e(exception, "Uncaught in ${context.packageName}")
        secondHandler?.uncaughtException(thread, exception)
        systemHandler?.uncaughtException(thread, exception)
    }
}
