/*
 * Bind block for spacer rows. Its with scope is empty, so each MeetingSectionItems row keeps the
 * single-text layout as inflated, with nothing set.
 */
package com.dravono.apps.feature.meetings.adapter

import app.ui.binding.SingleTextBinding
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.dravono.apps.feature.meetings.MeetingSectionItems

internal object SpacerBinder : (AdapterDelegateViewBindingViewHolder<MeetingSectionItems, SingleTextBinding>) -> Unit {

    override fun invoke(adapterViewBinding: AdapterDelegateViewBindingViewHolder<MeetingSectionItems, SingleTextBinding>) {
        with(adapterViewBinding) { }
    }
}
