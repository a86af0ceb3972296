/*
 * Binds BaseBottomSheetFragment to a DefaultViewModel scoped to this fragment and ignores every
 * state passed to onRenderState.
 */
package com.dravono.apps.core.ui.base

import androidx.lifecycle.ViewModelProviders

abstract class DefaultBottomSheetFragment : BaseBottomSheetFragment<ViewState, DefaultViewModel>() {

    override fun createViewModel(): DefaultViewModel {
        return ViewModelProviders.of(this).get(DefaultViewModel::class.java)
    }

    override fun onRenderState(state: ViewState) {}

}
