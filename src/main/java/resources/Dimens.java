package resources;

import com.dravono.apps.android.ecomondo.R;

/**
 * The highlight mask of a meeting's participant rows: its corner radius and padding.
 */
public final class Dimens {
    public static final int maskCornerRadius = R.dimen.mask_corner_radius;
    public static final int maskPadding = R.dimen.mask_padding;

    private Dimens() {
    }
}
