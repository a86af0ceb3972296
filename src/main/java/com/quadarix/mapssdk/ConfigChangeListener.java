/*
 * Receives Android component callbacks and passes each new Configuration directly to
 * QuadaRix.getInstance().onConfigurationChanged on the thread the callback arrives on.
 */
package com.quadarix.mapssdk;

import android.content.ComponentCallbacks2;
import android.content.res.Configuration;

/**
 * Forwards configuration changes to QuadaRix; memory callbacks are intentionally empty.
 */
class ConfigChangeListener implements ComponentCallbacks2 {

    static final String TAG = ConfigChangeListener.class.getSimpleName();

    public ConfigChangeListener() {}

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        QuadaRix.getInstance().onConfigurationChanged(newConfig);
    }

    @Override
    public void onLowMemory() {

    }

    @Override
    public void onTrimMemory(int level) {

    }
}
