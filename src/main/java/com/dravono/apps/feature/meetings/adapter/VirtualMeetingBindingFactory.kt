/*
 * Inflates the TimerBinding for Header rows, with attach false so the RecyclerView adds it to the
 * parent.
 */
package com.dravono.apps.feature.meetings.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.TimerBinding

internal object VirtualMeetingBindingFactory : (LayoutInflater, ViewGroup) -> TimerBinding {

    override fun invoke(layoutInflater: LayoutInflater, root: ViewGroup): TimerBinding {
        return TimerBinding.inflate(layoutInflater, root, false)
    }
}
