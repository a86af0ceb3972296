/*
 * Gathers color resource identifiers: colorPrimary and colorAccent are fixed integer literals,
 * while the other six alias fields of the generated R.color class. The literals keep their values
 * if resources are renumbered, whereas the aliases follow whatever R.color holds.
 */
package app.resources;

public final class ColorIds {

    public static final int colorPrimary = 0x7f0e000b;
    public static final int colorAccent = 0x7f0e000d;
    public static final int peopleRecommendedBackground = com.dravono.apps.android.ecomondo.R.color.people_recommended_background;
    public static final int peopleOnlineBackground = com.dravono.apps.android.ecomondo.R.color.people_online_background;
    public static final int background_color = com.dravono.apps.android.ecomondo.R.color.background_color;
    public static final int groupLabel = com.dravono.apps.android.ecomondo.R.color.group_label;
    public static final int leafLabel = com.dravono.apps.android.ecomondo.R.color.leaf_label;
    public static final int swipeRefreshBackground = com.dravono.apps.android.ecomondo.R.color.swipe_refresh_background;
}
