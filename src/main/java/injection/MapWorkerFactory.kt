/*
 * WorkManager factory that resolves a worker class name to a registered provider and builds the
 * worker through it.
 */
package injection

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters

/**
 * A [androidx.work.WorkerFactory] that delegates to the [WorkerFactory] registered for the requested worker class.
 */
class MapWorkerFactory(private val workerFactories: Map<Class<out ListenableWorker>, @JvmSuppressWildcards javax.inject.Provider<WorkerFactory>>) :
        androidx.work.WorkerFactory() {

    override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters): ListenableWorker? {

        // Picks the first entry whose key is the named class or a subclass of it; with several
        // matches, map iteration order decides.
        val entry = workerFactories.entries.firstOrNull {
            Class.forName(workerClassName).isAssignableFrom(it.key)
        }

        return (entry?.value ?: throw IllegalArgumentException("unknown worker class name: $workerClassName")).run {
            get().createWorker(appContext, workerParameters)
        }
    }
}
