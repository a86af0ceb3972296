package meetingresources;

import com.dravono.apps.android.ecomondo.R;

/**
 * Dimensions of the meetings screens.
 */
public final class DimenResIds {

    public static final int elevation = R.dimen.mask_overlay_elevation;

    private DimenResIds() {
    }
}
