package app.resources;

import com.dravono.apps.android.ecomondo.R;

/**
 * Colours of the community's event group titles.
 */
public final class ColorResource {

    public static final int SUGGESTED = R.color.group_title_suggested;
    public static final int DEFAULT = R.color.group_title_default;

    private ColorResource() {
    }
}
