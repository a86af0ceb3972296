/*
 * Builds the offline scan screen state by observing stored scans, then loading scanned contacts,
 * and posting one list with contacts first and pending scans after. Each emission of the scan
 * stream is stored in pendingScans and starts a one-shot contacts query, whose result rebuilds the
 * rows from scratch. Syncing sends the pending scans and, when it completes, restarts the scan
 * observation. The syncing flag blocks both a second sync and any reload while a sync runs.
 */
package com.dravono.apps.android.ui.scan.offline

import android.content.Context
import android.database.SQLException
import com.dravono.apps.android.ecomondo.R
import com.dravono.apps.core.data.ContactRepository
import com.dravono.apps.core.data.ScanRepository
import com.dravono.apps.core.ui.base.StateViewModel
import com.dravono.apps.core.ui.base.list.SimplePagingState
import app.datetime.getColorCompat
import app.datetime.toPersonItem
import io.reactivex.rxjava3.kotlin.subscribeBy
import logging.Logger
import app.scan.OfflineScan
import app.scan.ScannedConnection
import util.AppLogger

class OfflineScanViewModel(
    private val context: Context,
    private val utilsRepository: ScanRepository,
    private val userRepository: ContactRepository
) : StateViewModel<SimplePagingState<ListItem>>() {

    override fun isDedupEnabled(): Boolean = hasMore

    private val syncedHeader = context.getString(R.string.offline_scan_header_synchronized)
    private val errorHeader = context.getString(R.string.offline_scan_header_synchronization_errors)

    /**
     * Rows last posted to the state; onScannedUsers replaces this list, and the error handlers
     * post it again unchanged.
     */
    private var items = mutableListOf<ListItem>()
    /**
     * Latest scans from the stream, kept until the contacts query finishes so the two can be
     * merged.
     */
    private var pendingScans = emptyList<OfflineScanWrapper>()
    private var syncing = false
    private var hasMore: Boolean = false

    private val secondaryColor = context.getColorCompat(R.color.theme_secondary)
    private val accentColor = context.getColorCompat(R.color.blue_dravono)

    init {
        postState(SimplePagingState())
    }

    fun sync() {
        // A running sync makes further calls return; with nothing pending, only the refresh
        // indicator is turned off.
        if (syncing) return
        if (pendingScans.isEmpty()) {
            postState(state.copy(isRefreshing = false))
            return
        }
        syncing = true
        postState(state.copy(isRefreshing = true))

        addDisposable(userRepository.syncOfflineScans()
            .doOnTerminate { syncing = false }
            .subscribeOn(schedulerProvider.ioScheduler)
            .observeOn(schedulerProvider.mainScheduler)
            .subscribeBy(onError = ::onSyncError, onComplete = ::onSyncCompleted)
        )
    }

    fun loadOfflineScans() {
        if (syncing) return
        // Disposes earlier subscriptions so a reload does not leave a second scan stream or
        // contacts query running.
        clearDisposables()

        addDisposable(utilsRepository.observeScans()
            .subscribeOn(schedulerProvider.ioScheduler)
            .map { scans -> scans.toOfflineScanItems() }
            .observeOn(schedulerProvider.mainScheduler)
            .subscribeBy(onError = ::onError, onNext = ::onScans)
        )
    }

    fun deleteAllScans() {
        // Only failures are handled; success posts nothing.
        utilsRepository.clearScans()
            .subscribeOn(schedulerProvider.ioScheduler)
            .observeOn(schedulerProvider.mainScheduler)
            .subscribeBy(onError = ::onDeleteError)
    }

    private fun fetchScannedUsers() {
        addDisposable(utilsRepository.getUsers()
            .subscribeOn(schedulerProvider.ioScheduler)
            .map { users -> toScannedUsers(users) }
            .observeOn(schedulerProvider.mainScheduler)
            .subscribeBy(onError = ::onScannedUsersError, onSuccess = ::onScannedUsers)
        )
    }

    private fun onScannedUsersError(it: Throwable) {
        // Without contacts, the scans are appended to the current rows, and the refresh indicator
        // follows the syncing flag.
        items.addAll(pendingScans)
        Logger.d(it, "Error accessing scanned users")
        postState(state.copy(items = items, isRefreshing = syncing, errorMessage = exceptionHandler.getErrorMessage(it)))
    }

    private fun onScans(scans: List<OfflineScanWrapper>) {
        this.pendingScans = scans
        fetchScannedUsers()
    }

    private fun onSyncCompleted() {
        postState(state.copy(items = items, isRefreshing = false))
        // Reloads so the list reflects the scans after the sync.
        loadOfflineScans()
    }

    private fun onSyncError(it: Throwable) {
        Logger.d(it, "Error during offline scans synchronization")
        // Database failures are also logged through AppLogger with their message.
        if (it is SQLException) {
            AppLogger.logMessage("Error syncing offline scans: \n${it.message}")
        }
        postState(state.copy(items = items, isRefreshing = false, errorMessage = exceptionHandler.getErrorMessage(it)))
    }

    private fun onDeleteError(it: Throwable) {
        Logger.d(it, "Error deleting scans")
        val errorMessage = exceptionHandler.getErrorMessage(it)
        postState(state.copy(isRefreshing = false, errorMessage = errorMessage))
    }

    private fun onError(it: Throwable) {
        Logger.d(it, "Error accessing offline scans")
        val errorMessage = exceptionHandler.getErrorMessage(it)
        postState(state.copy(items = items, isRefreshing = false, errorMessage = errorMessage))
    }

    private fun onScannedUsers(scans: List<ContactItem>) {
        items = mutableListOf()
        items.addAll(scans)
        items.addAll(pendingScans)

        // Headers only when both synchronized contacts and unsynchronized scans are shown
        if (items.size > scans.size && scans.isNotEmpty()) {
            items.add(0, Header(syncedHeader, secondaryColor))
            items.add(scans.size + 1, Header(errorHeader, accentColor))
        }

        postState(state.copy(items = items, isRefreshing = false))
    }

    /**
     * Connections whose toPersonItem yields null are dropped.
     */
    private fun toScannedUsers(scans: List<ScannedConnection>) = scans.mapNotNull { it.toPersonItem()?.let { personItem -> ContactItem(personItem) }}

    private fun List<OfflineScan>.toOfflineScanItems() = map { OfflineScanWrapper(it) }
}
