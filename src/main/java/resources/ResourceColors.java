package resources;

import com.dravono.apps.android.ecomondo.R;

/**
 * The colour of a meeting slot the user made unavailable.
 */
public final class ResourceColors {
    public static final int unavailable = R.color.slot_unavailable;

    private ResourceColors() {
    }
}
