/*
 * Adds no members to StateViewModel. context and accessRepository are plain constructor
 * parameters, not stored properties.
 */
package com.dravono.apps.feature.scan.dialog

import android.content.Context
import com.dravono.apps.core.data.AuthRepository
import com.dravono.apps.core.ui.base.StateViewModel

class ScanErrorViewModel(
    context: Context,
    accessRepository: AuthRepository
) : StateViewModel<ScanErrorState>()
