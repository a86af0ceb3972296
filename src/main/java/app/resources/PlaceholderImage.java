/*
 * Names placeholder and icon drawables, with several names sharing one drawable.
 */
package app.resources;

import com.dravono.apps.android.ecomondo.R;

/**
 * Images shown while a picture loads or when it fails.
 */
public final class PlaceholderImage {

    /**
     * banner, DEFAULT and EVENT all read banner_placeholder, and TITLE and BUTTON both read
     * event_view_ripple.
     */
    public static final int banner = R.drawable.banner_placeholder;
    public static final int DEFAULT = R.drawable.banner_placeholder;
    public static final int EVENT = R.drawable.banner_placeholder;
    public static final int TITLE = R.drawable.event_view_ripple;
    public static final int BUTTON = R.drawable.event_view_ripple;
    /**
     * contactIcon, contactActionIcon, dateIcon and sponsorPlaceholder each read a drawable of
     * their own.
     */
    public static final int contactIcon = R.drawable.ic_location;
    public static final int contactActionIcon = R.drawable.link_icon;
    public static final int dateIcon = R.drawable.ic_sort_created_at;
    public static final int sponsorPlaceholder = R.drawable.image_placeholder;

    private PlaceholderImage() {
    }
}
