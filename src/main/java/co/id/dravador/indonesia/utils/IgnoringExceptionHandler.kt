/*
 * Swallows any uncaught exception; App.setupCrashReporting passes it to CrashHandler as the second
 * handler.
 */
package co.id.dravador.indonesia.utils

internal object IgnoringExceptionHandler : Thread.UncaughtExceptionHandler {
    override fun uncaughtException(thread: Thread, exception: Throwable) {}
}
