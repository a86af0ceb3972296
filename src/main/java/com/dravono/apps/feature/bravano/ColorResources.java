package com.dravono.apps.feature.bravano;

/**
 * Colours of the exhibitor screens (ExhibitorResourceIds gives them as numbers of a colour type
 * that this build's pinned colours leave to another type).
 */
public final class ColorResources {
    public static final int exhibitorHeaderLayout = R.color.colorPrimary;
    public static final int exhibitorItemLayout = R.color.background_color;

    private ColorResources() {
    }
}
