package com.dravono.apps.feature.bravano;

/**
 * Navigation graphs of BravanoActivity, the numbers that ExhibitorDrawableIds gives (pinned to the
 * graphs in public.xml): the carousel of exhibitors and the exhibitor list.
 */
public final class NavigationResources {
    public static final int exhibitorBannerDrawable = ExhibitorDrawableIds.exhibitorBannerDrawable;
    public static final int exhibitorIconDrawable = ExhibitorDrawableIds.exhibitorIconDrawable;

    private NavigationResources() {
    }
}
