/*
 * Inflates a view binding for an activity once and exposes it as a read-only property delegate.
 * The single binding field is filled by whichever comes first: a main-thread property read or the
 * activity's ON_CREATE event. That event also sets the binding root as the content view and then
 * stops observing the lifecycle.
 */
package com.dravono.apps.core.ui.base

import androidx.viewbinding.ViewBinding

import android.os.Looper
import android.view.LayoutInflater

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import kotlin.reflect.KProperty

internal class ActivityViewBindingDelegate<T : ViewBinding>(
    private val activity: AppCompatActivity,
    private val viewInflater: (LayoutInflater) -> T
) : LifecycleObserver {

    private var binding: T? = null

    init {
        activity.lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        if (binding == null) {
            binding = viewInflater(activity.layoutInflater)
        }
        // Runs even when a property read already inflated the binding, so the content view is the
        // same instance the property returns.
        activity.setContentView(binding?.root!!)
        activity.lifecycle.removeObserver(this)
    }

    operator fun getValue(thisRef: AppCompatActivity, property: KProperty<*>): T {
        if (binding == null) {
            if (Looper.myLooper() != Looper.getMainLooper()) {
                throw IllegalThreadStateException("This cannot be called from other threads. It should be on the main thread only.")
            }
            binding = viewInflater(thisRef.layoutInflater)
        }
        return binding!!
    }
}
