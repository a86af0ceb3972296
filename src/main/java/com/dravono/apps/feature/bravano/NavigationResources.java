package com.dravono.apps.feature.bravano;

/**
 * Navigation graphs of BravanoActivity (ExhibitorDrawableIds gives them as numbers of a type that
 * this build's resources give to arrays): the carousel of exhibitors and the exhibitor list.
 */
public final class NavigationResources {
    public static final int exhibitorBannerDrawable = R.navigation.bravano_carousel;
    public static final int exhibitorIconDrawable = R.navigation.bravano_list;

    private NavigationResources() {
    }
}
