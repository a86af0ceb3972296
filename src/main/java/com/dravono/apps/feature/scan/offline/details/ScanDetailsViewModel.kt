/*
 * Starts deleting a scan or looking up its row id on the IO scheduler, and neither call waits for
 * a result. Either failure is logged and posted as a SimpleViewState that carries the error
 * message.
 */
package com.dravono.apps.feature.scan.offline.details

import com.dravono.apps.core.data.ScanRepository
import com.dravono.apps.core.ui.base.SimpleViewState
import com.dravono.apps.core.ui.base.StateViewModel
import com.dravono.apps.core.ui.base.ViewState
import io.reactivex.rxjava3.kotlin.subscribeBy
import logging.Logger
import app.scan.OfflineScan

class ScanDetailsViewModel(private val utilityRepository: ScanRepository) : StateViewModel<ViewState>() {

    private fun onError(e: Throwable) {
        Logger.logError(e, "Error saving offline scan!")
        val simpleState = SimpleViewState(exceptionHandler.getErrorMessage(e))
        postState(simpleState)
    }

    fun deleteScan(scan: OfflineScan) {
        utilityRepository.deleteOfflineScan(scan).subscribeOn(schedulerProvider.ioScheduler).subscribeBy(onError = ::onError)
    }

    fun saveScan(scan: OfflineScan) {
        // The emitted row id is discarded, so only errors reach this class.
        utilityRepository.getScanRowId(scan).subscribeOn(schedulerProvider.ioScheduler).ignoreElement().subscribeBy(onError = ::onError)
    }
}
