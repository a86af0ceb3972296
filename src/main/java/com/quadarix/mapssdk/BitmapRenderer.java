/*
 * Renders bitmaps for map markers in two ways: a resource drawable scaled into a fixed box, or a
 * copy of an icon with a rounded badge drawn in a corner. The badge's size comes from either its
 * overlay image or its measured text, plus padding; padding, text size and corner radius are all
 * multiplied by the options' scale.
 */
package com.quadarix.mapssdk;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import androidx.core.content.res.ResourcesCompat;

/**
 * Draws bitmaps: a drawable resource at a given size, an icon with a badge (a small image or a
 * text) in one of its corners.
 */
final class BitmapRenderer {
    private BitmapRenderer() {}

    /**
     * Draws a drawable resource into a width x height bitmap, tinted unless tint is 0; with
     * keepAspect the drawable is fitted into the box and centred.
     */
    static Bitmap getBitmapFromResource(int resId, int tint, int width, int height, boolean keepAspect) {
        Drawable drawable = ResourcesCompat.getDrawable(QuadaRix.getDisplayScale().resources, resId, null);
        // Both sizes are raised to at least 1, because Bitmap.createBitmap rejects zero or
        // negative sizes; a missing drawable yields this blank bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
        if (drawable == null) {
            return bitmap;
        }
        // Mutating first keeps the tint from spreading to other users of the same drawable
        // resource.
        drawable = drawable.mutate();
        if (tint != 0) {
            drawable.setTint(tint);
        }
        int w = width;
        int h = height;
        int iw = drawable.getIntrinsicWidth();
        int ih = drawable.getIntrinsicHeight();
        // Example: a 100x50 box and a 20x20 drawable give scale min(5, 2.5) = 2.5, so 50x50 drawn
        // at left 25, top 0; an unknown intrinsic size (-1) makes the drawable fill the box.
        if (keepAspect && iw > 0 && ih > 0) {
            float scale = Math.min(width / (float) iw, height / (float) ih);
            w = Math.round(iw * scale);
            h = Math.round(ih * scale);
        }
        int left = (width - w) / 2;
        int top = (height - h) / 2;
        drawable.setBounds(left, top, left + w, top + h);
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * @param drawBorder also outline the badge in the options' border colour
     * @return the badged bitmap, or null without an icon
     */
    static Bitmap renderToBitmap(BadgeOptions options, boolean drawBorder) {
        Bitmap icon = options.icon;
        if (icon == null) {
            return null;
        }
        // The icon is copied, so the caller's bitmap is never drawn on.
        Bitmap result = icon.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        float pad = options.padding * options.scale;

        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(options.textSize * options.scale);
        textPaint.setTypeface(options.typeface);
        Rect textBounds = new Rect();
        float badgeW;
        float badgeH;
        if (options.overlayIcon != null) {
            badgeW = options.overlayIcon.getWidth() + 2 * pad;
            badgeH = options.overlayIcon.getHeight() + 2 * pad;
        } else {
            String text = options.text != null ? options.text : "";
            textPaint.getTextBounds(text, 0, text.length(), textBounds);
            // Text badges get an extra 4 * scale on each side: text bounds 10x8 with padding 2 and
            // scale 2 give 10 + 8 + 8 = 26 wide and 24 high.
            badgeW = textBounds.width() + 2 * pad + 4 * options.scale;
            badgeH = textBounds.height() + 2 * pad + 4 * options.scale;
        }

        // Any position other than bottomLeft, including null, puts the badge at the top right.
        float left = options.position == BadgePosition.bottomLeft ? 0 : result.getWidth() - badgeW;
        float top = options.position == BadgePosition.bottomLeft ? result.getHeight() - badgeH : 0;
        RectF badge = new RectF(left, top, left + badgeW, top + badgeH);
        float radius = options.cornerRadius * options.scale;

        Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
        fill.setColor(options.backgroundColor);
        canvas.drawRoundRect(badge, radius, radius, fill);
        // The outline is drawn after the fill so it stays visible on top.
        if (drawBorder) {
            Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
            border.setStyle(Paint.Style.STROKE);
            border.setColor(options.borderColor);
            canvas.drawRoundRect(badge, radius, radius, border);
        }

        if (options.overlayIcon != null) {
            canvas.drawBitmap(options.overlayIcon, left + pad, top + pad, null);
        } else if (options.text != null) {
            // Text bounds are measured from the baseline origin, so subtracting their exact centre
            // from the badge centre centres the glyphs both ways.
            canvas.drawText(options.text, badge.centerX() - textBounds.exactCenterX(), badge.centerY() - textBounds.exactCenterY(), textPaint);
        }
        return result;
    }
}
