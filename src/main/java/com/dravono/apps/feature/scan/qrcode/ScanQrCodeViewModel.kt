/*
 * Turns a scanned string into a ScanResult and posts it to the fragment as a QrCodeViewState.
 * Without network it posts an offline result at once; otherwise it posts a loading state, asks the
 * repository to resolve the code with a two second timeout, maps the response in parseScanResult
 * and posts either the result or an error message. The isEventPerson flag written during parsing
 * decides in onSuccess whether a success toast message is added.
 */
package com.dravono.apps.feature.scan.qrcode

import android.content.Context
import app.datetime.toEventPersonItem
import app.platform.AppVisibilityTracker
import com.dravono.apps.android.coreapi.fragment.ScanCodeResult
import com.dravono.apps.android.coreapi.type.Core_ScanCodeError
import com.dravono.apps.core.data.ContactRepository
import com.dravono.apps.core.ui.base.StateViewModel
import com.dravono.apps.feature.scan.base.EventPersonResult
import com.dravono.apps.feature.scan.base.OfflineResult
import com.dravono.apps.feature.scan.base.PersonResult
import com.dravono.apps.feature.scan.base.ScanNotAvailable
import com.dravono.apps.feature.scan.base.ScanResult
import com.dravono.apps.feature.scan.base.UnknownCodeError
import common.R
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.util.concurrent.TimeUnit
import timber.log.Timber

class ScanQrCodeViewModel(
    private val context: Context,
    private val userRepository: ContactRepository,
    private val appStateManager: AppVisibilityTracker
) :
    StateViewModel<QrCodeViewState>() {

    /**
     * Written by parseScanResult before onSuccess reads it in the same chain; set true only for
     * event person and user responses.
     */
    private var isEventPerson: Boolean = false

    /**
     * Checks the response variants in a fixed order and returns from the first one that matches.
     * Example: an event person with a userId gives PersonResult, without one an EventPersonResult
     * built from the event person info; a failure with CODE_NOT_FOUND gives UnknownCodeError, any
     * other error code gives ScanNotAvailable with the response's redirect URL.
     */
    private fun parseScanResult(result: ScanCodeResult, content: String): ScanResult =
        result.run {
            result.asCore_ScanCodeEventPerson?.also {
                isEventPerson = true
                return it.person.fragments.basicEventPersonInfo.run {
                    userId?.let { id -> PersonResult(userId = id) } ?: EventPersonResult(toEventPersonItem())
                }
            }

            result.asCore_ScanCodeFailure?.also {
                isEventPerson = false
                return when (it.errorCode) {
                    Core_ScanCodeError.CODE_NOT_FOUND -> UnknownCodeError(null, content = content)
                    else -> ScanNotAvailable(it.errorRedirectUrl, content = content)
                }
            }

            // Scanning one's own code opens that user's profile without the added-person message;
            // a missing public id falls back to UnknownCodeError.
            result.asCore_ScanCodeMe?.also {
                isEventPerson = false
                return it.me.fragments.selfUser.fragments.publicUser?.id?.let { id -> PersonResult(userId = id) }
                    ?: UnknownCodeError(null, content = content)
            }

            result.asCore_ScanCodeUser?.also {
                isEventPerson = true
                return it.user.fragments.publicUser?.id?.let { id -> PersonResult(userId = id) }
                    ?: UnknownCodeError(null, content = content)
            }

            // A response matching none of the known variants is treated as an unknown code.
            return UnknownCodeError(null, content = content)
        }

    private fun onError(error: Throwable) {
        Timber.d(error, "Error occurred")
        // The fragment dismisses its loading dialog when a state carries an error message.
        val errorMessage = exceptionHandler.getErrorMessage(error)
        postState(QrCodeViewState(errorMessage = errorMessage))
    }

    private fun onSuccess(result: ScanResult) {
        val successMessage = if (isEventPerson) context.getString(R.string.qr_code_scan_person_added) else null
        postState(QrCodeViewState(result = result, successMessage = successMessage))
    }

    //region interactions

    fun clearState() = postState(QrCodeViewState(result = null))

    /**
     * Null content is ignored; without network the raw content is posted back as OfflineResult, so
     * the fragment opens the offline dialog without any request.
     */
    fun onCodeScanned(content: String?) {
        content ?: return
        clearDisposables()

        when {
            appStateManager.isNetworkConnected() -> fetchScanResult(content)
            else -> postState(QrCodeViewState(result = OfflineResult(content)))
        }
    }

    private fun fetchScanResult(content: String) {
        // Posting isLoading first makes the fragment show its loading dialog before the request
        // runs.
        postState(QrCodeViewState(isLoading = true))

        // If no response arrives within two seconds, the timeout error reaches onError like any
        // other failure; parsing happens before observeOn, and both callbacks run on the main
        // scheduler.
        userRepository.scanCode(content)
            .subscribeOn(schedulerProvider.io())
            .timeout(2L, TimeUnit.SECONDS)
            .map { parseScanResult(it.core_scanCode.fragments.scanCodeResult, content) }
            .observeOn(schedulerProvider.mainScheduler)
            .also { track(it.subscribeBy(::onError, ::onSuccess)) }
    }

    //endregion
}
