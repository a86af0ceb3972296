/*
 * Carries the help redirect URL or an error message for ScanErrorFragment.
 */
package com.dravono.apps.feature.scan.dialog

import com.dravono.apps.core.ui.base.ErrorState

class ScanErrorState(
        val redirectUrl: String? = null,
        override val errorMessage: String? = null
) : ErrorState
