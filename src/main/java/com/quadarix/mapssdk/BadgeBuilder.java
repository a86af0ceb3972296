/*
 * Gathers badge settings with defaults and turns them into a BadgeOptions via build(); each
 * constructor sets either an overlay bitmap or a text, leaving the other null.
 */
package com.quadarix.mapssdk;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;

final class BadgeBuilder {

    Bitmap icon;
    String text;
    int backgroundColor = Color.WHITE;
    float cornerRadius = 4;
    float padding = 0;
    int borderColor = Color.DKGRAY;
    Typeface typeface = Typeface.createFromFile("/system/fonts/DroidSans.ttf");
    BadgePosition position = BadgePosition.topRight;
    float textSize = 10;
    /**
     * Captured at construction from the density DisplayScale has stored, which is 1.0 until a
     * DisplayScale is created.
     */
    float scale = DisplayScale.getDensity();
    Bitmap overlayIcon;

    BadgeBuilder(Bitmap icon, Bitmap overlayIcon) {
        this.icon = icon;
        this.overlayIcon = overlayIcon;
    }

    BadgeBuilder(Bitmap icon, String text) {
        this.icon = icon;
        this.text = text;
    }

    final BadgeOptions build() {
        return new BadgeOptions(this);
    }
}
