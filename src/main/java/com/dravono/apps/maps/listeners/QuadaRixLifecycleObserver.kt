/*
 * Forwards the owner's start, resume, pause, stop and destroy callbacks to the same-named
 * MapControl methods, each after the default super call; onCreate is not overridden, so MapControl
 * gets no create call from this observer.
 */
package com.dravono.apps.maps.listeners

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.quadarix.mapssdk.MapControl

class QuadaRixLifecycleObserver(
    private val mapControl: MapControl
) : DefaultLifecycleObserver {

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        mapControl.onDestroy()
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        mapControl.onPause()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        mapControl.onResume()
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        mapControl.onStart()
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        mapControl.onStop()
    }
}
