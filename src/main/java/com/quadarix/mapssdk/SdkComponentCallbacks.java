/*
 * When registered as Android component callbacks, forwards each configuration change to QuadaRix's
 * static handler and does nothing on low memory.
 */
package com.quadarix.mapssdk;

import android.content.ComponentCallbacks;
import android.content.res.Configuration;

/**
 * Hands the application's configuration changes to QuadaRix.
 */
final class SdkComponentCallbacks implements ComponentCallbacks {
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        QuadaRix.onApplicationConfigurationChanged(newConfig);
    }

    @Override
    public void onLowMemory() {
    }
}
