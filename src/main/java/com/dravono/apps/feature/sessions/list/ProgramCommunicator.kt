/*
 * Two BehaviorRelays carry screen-wide signals: requestRefresh pushes true into the refresh
 * stream, and setScrolling maps RecyclerView scroll states to a boolean. Each new subscriber gets
 * the current value at once.
 */
package com.dravono.apps.feature.sessions.list

import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxrelay3.BehaviorRelay
import app.retry.toObservable

class ProgramCommunicator {

    private val relay = BehaviorRelay.createDefault(false)
    fun requestRefresh() {
        relay.accept(true)
    }
    val refreshEvents = relay.toObservable()

    private val scrollRelay = BehaviorRelay.createDefault(false)
    val scrollEvents = scrollRelay.toObservable()
    /**
     * SETTLING matches neither branch, so the last value stays as it was.
     */
    fun setScrolling(state: Int) {
        when (state) {
            RecyclerView.SCROLL_STATE_IDLE -> scrollRelay.accept(false)
            RecyclerView.SCROLL_STATE_DRAGGING -> scrollRelay.accept(true)
        }
    }
}
