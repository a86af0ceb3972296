/*
 * Holds the QR scan screen's state: a loading flag, an optional scan result, and optional success
 * and error messages, all empty by default.
 */
package com.dravono.apps.feature.scan.qrcode

import com.dravono.apps.core.ui.base.ViewState
import com.dravono.apps.feature.scan.base.ScanResult

data class QrCodeViewState(
    val isLoading: Boolean = false,
    val result: ScanResult? = null,
    val successMessage: String? = null,
    override val errorMessage: String? = null
) : ViewState
