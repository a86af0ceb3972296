/*
 * Holds either a found offline scan or an error message for the submit screen.
 */
package com.dravono.apps.feature.scan.dialog

import app.scan.OfflineScan
import com.dravono.apps.core.ui.base.ErrorState

class OfflineScanState(
        val scan: OfflineScan? = null,
        override val errorMessage: String? = null
) : ErrorState
