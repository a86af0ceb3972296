/*
 * Local scan error codes, each mapped from the matching Core_ScanCodeError value.
 */
package app.scan

import logging.Logger
import com.dravono.apps.android.coreapi.type.Core_ScanCodeError

enum class ScanError {
    CODE_NOT_FOUND,
    FEATURE_NOT_ALLOWED,
    USER_NOT_IN_EVENT;

    companion object {
        fun fromCore(code: Core_ScanCodeError) = when(code) {
            Core_ScanCodeError.CODE_NOT_FOUND -> CODE_NOT_FOUND
            Core_ScanCodeError.FEATURE_NOT_ALLOWED -> FEATURE_NOT_ALLOWED
            Core_ScanCodeError.USER_NOT_IN_EVENT -> USER_NOT_IN_EVENT
            else -> {
                Logger.logError("Error code not available: $code")
                CODE_NOT_FOUND
            }
        }
    }
}
