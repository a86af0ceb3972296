package com.dravono.apps.android.ui.main

import androidx.navigation.ui.AppBarConfiguration

/**
 * Bridges a plain Kotlin lambda to AppBarConfiguration's up listener. The lambda is called again on each
 * onNavigateUp() call.
 */
class BooleanProviderAdapter(private val provider: () -> Boolean) : AppBarConfiguration.OnNavigateUpListener {
    override fun onNavigateUp(): Boolean {
        return provider()
    }
}
