package meetingresources;

import com.dravono.apps.android.ecomondo.R;

/**
 * Colours of the meetings screens.
 */
public final class ColorResIds {

    public static final int maskOverlay = R.color.mask_overlay;

    private ColorResIds() {
    }
}
