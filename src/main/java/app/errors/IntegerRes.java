package app.errors;

import com.dravono.apps.android.ecomondo.R;

/**
 * Integer resources the screens read.
 */
public final class IntegerRes {

    public static final int transitionDuration = R.integer.transition_duration;

    private IntegerRes() {
    }
}
