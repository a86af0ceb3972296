/*
 * Holds two compile-time int constants, inlined into any class compiled against them.
 */
package com.dravono.apps.feature.bravano;

public final class ExhibitorDrawableIds {

    public static final int exhibitorIconDrawable = 2131755013;

    public static final int exhibitorBannerDrawable = 2131755014;
}
