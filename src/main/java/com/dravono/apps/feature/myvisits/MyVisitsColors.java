/*
 * Holds one colour resource id, the connections background; the private constructor blocks
 * instantiation.
 */
package com.dravono.apps.feature.myvisits;

import com.dravono.apps.android.ecomondo.R;

/**
 * Colours of the visits screens.
 */
public final class MyVisitsColors {

    public static final int connectionsBackground = R.color.connections_background;

    private MyVisitsColors() {
    }
}
