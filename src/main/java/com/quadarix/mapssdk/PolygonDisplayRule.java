/*
 * Resolves polygon styling one property at a time: a value set on this rule wins, else the type
 * rule is asked, recursively, and at the end of the chain fixed defaults apply. Colours are parsed
 * from strings, and the rule's own opacity, when set, replaces the alpha of whichever colour was
 * chosen.
 */
package com.quadarix.mapssdk;

import android.graphics.Color;

import com.google.gson.annotations.SerializedName;

/**
 * How a location's area polygon is drawn. A value this rule doesn't set comes from typeRule (the
 * rule of the location's type), else from the defaults.
 */
public final class PolygonDisplayRule {
    private static final int DEFAULT_FILL_COLOR = Color.argb(64, 0, 0, 255);
    private static final int DEFAULT_STROKE_COLOR = Color.argb(255, 0, 0, 255);

    @SerializedName("visible")
    Boolean visible;

    @SerializedName("fillColor")
    String fillColor;

    @SerializedName("fillOpacity")
    Float fillOpacity;

    @SerializedName("strokeColor")
    String strokeColor;

    @SerializedName("strokeOpacity")
    Float strokeOpacity;

    @SerializedName("strokeWidth")
    Float strokeWidth;

    @SerializedName("zoomFrom")
    Float zoomFrom;

    @SerializedName("zoomTo")
    Float zoomTo;

    transient LocationDisplayRule locationDisplayRule;
    transient PolygonDisplayRule typeRule;

    public boolean getIsVisible() {
        if (visible != null) return visible;
        // The typeRule != this check stops a rule that is its own type rule from recursing
        // forever.
        return typeRule != null && typeRule != this ? typeRule.getIsVisible() : true;
    }

    public float getZoomFrom() {
        if (zoomFrom != null) return zoomFrom;
        return typeRule != null && typeRule != this ? typeRule.getZoomFrom() : 0f;
    }

    public float getZoomTo() {
        if (zoomTo != null) return zoomTo;
        return typeRule != null && typeRule != this ? typeRule.getZoomTo() : Float.MAX_VALUE;
    }

    public float getStrokeWidth() {
        if (strokeWidth != null) return strokeWidth;
        return typeRule != null && typeRule != this ? typeRule.getStrokeWidth() : 2f;
    }

    public int getFillColorInt() {
        // Without its own colour the rule takes the type rule's final colour but still applies its
        // own opacity on top.
        if (fillColor == null && typeRule != null && typeRule != this) return withOpacity(null, fillOpacity, typeRule.getFillColorInt());
        return withOpacity(fillColor, fillOpacity, DEFAULT_FILL_COLOR);
    }

    public int getStrokeColorInt() {
        if (strokeColor == null && typeRule != null && typeRule != this) return withOpacity(null, strokeOpacity, typeRule.getStrokeColorInt());
        return withOpacity(strokeColor, strokeOpacity, DEFAULT_STROKE_COLOR);
    }

    private static int withOpacity(String color, Float opacity, int fallback) {
        int value = fallback;
        if (color != null) {
            try {
                value = Color.parseColor(color);
            } catch (IllegalArgumentException e) {
                dbglog.LogW("PolygonDisplayRule", "Invalid colour: " + color);
            }
        }
        if (opacity != null) {
            // Opacity is clamped to 0..1 and scaled to the alpha byte: 0.5 gives round(127.5) =
            // 128, so alpha 0x80 with the RGB kept.
            value = (value & 0x00FFFFFF) | (Math.round(Math.max(0f, Math.min(1f, opacity)) * 255) << 24);
        }
        return value;
    }
}
