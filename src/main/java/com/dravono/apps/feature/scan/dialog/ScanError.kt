package com.dravono.apps.feature.scan.dialog

/**
 * Why a scanned code can't be used: the service does not offer it here, or it knows no such code.
 */
enum class ScanError {
    NOT_AVAILABLE,
    UNKNOWN_CODE,
}
