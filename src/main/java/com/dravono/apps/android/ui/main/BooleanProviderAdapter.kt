package com.dravono.apps.android.ui.main

import p1.d_2

/**
 * Bridges a plain Kotlin lambda to the d_2.c_2 interface. The lambda is called again on each a()
 * call.
 */
class BooleanProviderAdapter(private val provider: () -> Boolean) : d_2.c_2 {
    override fun a(): Boolean {
        return provider()
    }
}
