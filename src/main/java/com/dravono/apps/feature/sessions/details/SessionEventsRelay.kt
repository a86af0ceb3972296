/*
 * Holds two boolean flags in BehaviorRelays that start at false. A new observer gets the latest
 * value at once, then every later set call, even when the value repeats.
 */
package com.dravono.apps.feature.sessions.details

import com.jakewharton.rxrelay3.BehaviorRelay
import io.reactivex.rxjava3.core.Observable

class SessionEventsRelay {
    /**
     * With createDefault, subscribers see false before anything has been set.
     */
    private val videoClickedRelay = BehaviorRelay.createDefault(false)
    private val homeButtonPressedRelay = BehaviorRelay.createDefault(false)

    fun observeVideoClicked(): Observable<Boolean> = videoClickedRelay

    fun setVideoClicked(clicked: Boolean) = videoClickedRelay.accept(clicked)

    fun setHomeButtonPressed(pressed: Boolean) = homeButtonPressedRelay.accept(pressed)

    fun observeHomeButtonPressed(): Observable<Boolean> = homeButtonPressedRelay
}
