/*
 * Holds the badge settings taken from a BadgeBuilder at build time; later changes to the builder's
 * fields do not reach an options object already built.
 */
package com.quadarix.mapssdk;

import android.graphics.Bitmap;
import android.graphics.Typeface;

final class BadgeOptions {

    Bitmap icon;
    String text;
    int backgroundColor;
    float cornerRadius;
    float padding;
    int borderColor;
    Typeface typeface;
    BadgePosition position;
    float textSize;
    float scale;
    Bitmap overlayIcon;

    /**
     * Copies each builder field by value, while the bitmaps and typeface stay shared references. A
     * field added to BadgeBuilder must be copied here too.
     */
    BadgeOptions(BadgeBuilder builder) {
        this.icon = builder.icon;
        this.text = builder.text;
        this.backgroundColor = builder.backgroundColor;
        this.cornerRadius = builder.cornerRadius;
        this.padding = builder.padding;
        this.borderColor = builder.borderColor;
        this.typeface = builder.typeface;
        this.position = builder.position;
        this.textSize = builder.textSize;
        this.scale = builder.scale;
        this.overlayIcon = builder.overlayIcon;
    }
}
