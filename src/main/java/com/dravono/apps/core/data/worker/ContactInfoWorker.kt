/*
 * Runs contact syncing as a WorkManager job by turning the repository's sync completion into a
 * work Result. The nested factory builds each worker with a repository taken from a Provider when
 * the worker is created. Any sync error ends the job as a failure rather than a retry.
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

class ContactInfoWorker(
    appContext: Context,
    params: WorkerParameters,
    private val userRepository: ContactRepository,
    private val schedulerProvider: SchedulerProvider
) : RxWorker(appContext, params) {

    /**
     * Returns the [Single] to be subscribed to start the work. It's executed and subscribed
     * to in [startWork].
     */
    override fun createWork(): Single<Result> {
        // The sync is subscribed on the background scheduler; normal completion maps to success,
        // and every error, of any type, is mapped to failure by successOrFailure.
        return userRepository.syncContacts()
            .subscribeOn(schedulerProvider.background())
            .toSingleDefault(Result.success())
            .onErrorReturn(::successOrFailure)
    }

    private fun successOrFailure(error: Throwable?): Result {
        return Result.failure()
    }

    class ContactInfoWorkerFactory(
        private val userRepository: Provider<ContactRepository>,
        private val schedulerProvider: SchedulerProvider
    ) : WorkerFactory {
        override fun createWorker(
            appContext: Context,
            params: WorkerParameters
        ): ListenableWorker {
            // Provider.get() is called for each worker created, not once when the factory is
            // built.
            return ContactInfoWorker(
                appContext,
                params,
                userRepository.get(),
                schedulerProvider
            )
        }
    }
}
