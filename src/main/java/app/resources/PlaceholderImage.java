package app.resources;

import com.dravono.apps.android.ecomondo.R;

/**
 * Images shown while a picture loads or when it fails.
 */
public final class PlaceholderImage {

    public static final int banner = R.drawable.banner_placeholder;

    private PlaceholderImage() {
    }
}
