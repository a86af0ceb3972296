/*
 * Concrete state fragment that obtains a DefaultViewModel scoped to itself and renders nothing for
 * any state.
 */
package com.dravono.apps.core.ui.base

import androidx.lifecycle.ViewModelProviders

open class DefaultStateFragment : BaseStateFragment<ViewState, DefaultViewModel>() {

    override fun createViewModel(): DefaultViewModel {
        return ViewModelProviders.of(this).get(DefaultViewModel::class.java)
    }

    override fun renderContent(state: ViewState) {}
}
