/*
 * Runs offline-scan syncing as a WorkManager job in the same way as the contact worker, but it
 * answers every error with a retry, so WorkManager schedules the work again under its backoff
 * policy. A nested factory creates each worker with a repository fetched from a Provider.
 */
package com.dravono.apps.core.data.worker

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import androidx.work.rxjava3.RxWorker
import com.dravono.apps.core.data.ContactRepository
import io.reactivex.rxjava3.core.Single
import javax.inject.Provider
import schedulers.SchedulerProvider
import injection.WorkerFactory

class ScanWorker(
    appContext: Context,
    params: WorkerParameters,
    private val userRepository: ContactRepository,
    private val schedulerProvider: SchedulerProvider
) : RxWorker(appContext, params) {


    override fun createWork(): Single<Result> {
        return userRepository.syncOfflineScans()
            .subscribeOn(schedulerProvider.background())
            .toSingleDefault(Result.success())
            .onErrorReturn(::successOrRetry)
    }

    /**
     * The error is ignored, so any failure, including one that would fail again, yields
     * Result.retry().
     */
    private fun successOrRetry(error: Throwable?): Result {
        return Result.retry()
    }

    class ScanWorkerFactory(
        private val userRepository: Provider<ContactRepository>,
        private val schedulerProvider: SchedulerProvider
    ) : WorkerFactory {

        override fun createWorker(
            appContext: Context,
            params: WorkerParameters
        ): ListenableWorker {
            // The repository is looked up through Provider.get() on each worker creation.
            return ScanWorker(
                appContext,
                params,
                userRepository.get(),
                schedulerProvider
            )
        }
    }
}
