package resources;

import com.dravono.apps.android.ecomondo.R;

/**
 * Layouts of the map SDK.
 */
public final class Layouts {
    public static final int attributionDialog = R.layout.pellatro_attribution_dialog;

    private Layouts() {
    }
}
