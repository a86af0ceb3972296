package app.resources;

import com.dravono.apps.android.ecomondo.R;

/**
 * Colours of the community's event group titles and of the event page.
 */
public final class ColorResource {

    public static final int SUGGESTED = R.color.group_title_suggested;
    public static final int DEFAULT = R.color.group_title_default;
    /** Behind the event's advertisement. */
    public static final int OVERLAY = R.color.mask_overlay;
    /** Behind the event's date, timezone, contact and description. */
    public static final int sectionBackground = R.color.event_section_background;

    private ColorResource() {
    }
}
