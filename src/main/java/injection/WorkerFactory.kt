/*
 * Contract for building one kind of worker from a context and WorkManager parameters.
 */
package injection

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters

/**
 * Factory for creating ListenableWorkers.
 */
interface WorkerFactory {
    fun createWorker(context: Context, workerParameters: WorkerParameters): ListenableWorker
}
