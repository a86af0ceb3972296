/*
 * Turns submitted scan content into an OfflineScanState. It schedules ScanWorker through
 * WorkManager, looks the content up in ScanRepository, and posts either the found scan or an error
 * message. Each post replaces the whole state.
 */
package com.dravono.apps.feature.scan.dialog

import android.content.Context
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import logging.Logger
import io.reactivex.rxjava3.kotlin.subscribeBy
import com.dravono.apps.R
import com.dravono.apps.core.data.ScanRepository
import com.dravono.apps.core.data.worker.ScanWorker
import com.dravono.apps.core.ui.base.StateViewModel

class OfflineScanViewModel(
    private val context: Context,
    private val utilityRepository: ScanRepository,
    private val workManager: WorkManager
) : StateViewModel<OfflineScanState>() {

    private val defaultErrorTitle = context.getString(R.string.error_default_title)

    /**
     * The request runs only once a network connection exists, and nothing here observes its
     * outcome.
     */
    private fun enqueueScanWorker() {
        val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

        val request = OneTimeWorkRequest.Builder(ScanWorker::class.java).setConstraints(constraints)
                .build()
        workManager.enqueue(request)
    }

    private fun onError(e: Throwable) {
        Logger.error(e, "Error occurred")
        postState(OfflineScanState(errorMessage = exceptionHandler.getErrorMessage(e)))
    }

    ///
    /// Public
    ///

    fun submitScan(scanContent: String?) {
        // This is enqueued before the null check, so every call schedules one worker, even a call
        // that then posts the default error.
        enqueueScanWorker()

        scanContent ?: run {
            Logger.warn("Wrong state: actionContent not set!!")
            postState(OfflineScanState(errorMessage = defaultErrorTitle))
            return
        }

        clearDisposables()
        // The lookup is subscribed on the io scheduler and delivered on the main scheduler. A
        // failure goes to onError, which logs it and posts the handler's message.
        track(utilityRepository.getScanByContent(scanContent)
                .subscribeOn(schedulerProvider.ioScheduler)
                .observeOn(schedulerProvider.mainScheduler)
                .subscribeBy(::onError) { scan ->
                    postState(OfflineScanState(scan = scan))
                })
    }

}
