/*
 * Binds BaseMvvmActivity to a DefaultViewModel scoped to this activity and ignores every rendered
 * state.
 */
package com.dravono.apps.core.ui.base

import androidx.lifecycle.ViewModelProviders

abstract class BaseActivity : BaseMvvmActivity<ViewState, DefaultViewModel>() {

    override fun createViewModel(): DefaultViewModel {
        return ViewModelProviders.of(this).get(DefaultViewModel::class.java)
    }

    override fun renderStateView(state: ViewState) {}
}
