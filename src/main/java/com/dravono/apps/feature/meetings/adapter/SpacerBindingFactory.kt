/*
 * Inflates the SingleTextBinding for spacer rows, with attach set to false so the RecyclerView
 * adds it to the parent.
 */
package com.dravono.apps.feature.meetings.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.SingleTextBinding

internal object SpacerBindingFactory : (LayoutInflater, ViewGroup) -> SingleTextBinding {

    override fun invoke(layoutInflater: LayoutInflater, root: ViewGroup): SingleTextBinding {
        return SingleTextBinding.inflate(layoutInflater, root, false)
    }
}
