/*
 * Holds the string ids of the community's event group titles: upcoming, past, suggested and
 * ongoing, plus a default title.
 */
package resources;

import com.dravono.apps.android.ecomondo.R;

/**
 * Titles of the community's event groups.
 */
public final class StringResources {

    public static final int upcomingTitle = R.string.events_group_upcoming;
    public static final int pastTitle = R.string.events_group_past;
    public static final int suggestedTitle = R.string.events_group_suggested;
    public static final int ongoingTitle = R.string.events_group_ongoing;
    public static final int defaultTitle = R.string.events_group_default;

    private StringResources() {
    }
}
