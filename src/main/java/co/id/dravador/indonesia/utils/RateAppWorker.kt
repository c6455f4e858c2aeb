package co.id.dravador.indonesia.utils

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import co.id.dravador.indonesia.utils.preferences.PreferenceStore
import timber.log.Timber

/**
 * The extra constructor parameter means the default WorkerFactory cannot create this worker.
 */
class RateAppWorker(
    appContext: Context,
    params: WorkerParameters,
    private val preferenceUtils: PreferenceStore
) : Worker(appContext, params) {

    override fun doWork(): Result {
        Timber.d("Called Wokrer")
        // The worker always reports success, so it is never retried.
        preferenceUtils.setRateApp(true)
        return Result.success()
    }
}

/**
 * Builds RateAppWorker with the app's PreferenceStore; App hands it to WorkManager. Any other
 * worker class is left to WorkManager's default factory.
 */
class RateAppWorkerFactory(private val preferenceUtils: PreferenceStore) : WorkerFactory() {
    override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters) =
        if (workerClassName == RateAppWorker::class.java.name) RateAppWorker(appContext, workerParameters, preferenceUtils) else null
}
