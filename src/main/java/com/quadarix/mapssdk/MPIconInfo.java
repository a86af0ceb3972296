/*
 * Describes a marker icon as a bitmap, an icon code or an icon index, plus offset, size, tint and
 * anchor, and tracks in a bit set which source was set last. Each source setter sets one bit (4
 * for bitmap, 8 for index, 16 for code) and clears the other two. The with-offset variants also
 * set bit 32, and the plain ones clear it. isUnset is true when none of 4, 8 or 16 is set.
 */
package com.quadarix.mapssdk;

import android.graphics.Bitmap;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

final class MPIconInfo {
    int code;

    Bitmap bitmap;
    int offsetX;
    int offsetY;
    int width;
    int height;
    int tintColor;
    float anchorX = 0.5F;
    float anchorY = 0.5F;

    @IconInfoFlags
    int flags = 0;

    MPIconInfo() {
    }

    /**
     * Copy constructor; the bitmap reference is shared, not duplicated.
     */
    MPIconInfo(MPIconInfo other) {
        this.flags = other.flags;
        this.bitmap = other.bitmap;
        this.offsetX = other.offsetX;
        this.offsetY = other.offsetY;
        this.anchorX = other.anchorX;
        this.anchorY = other.anchorY;
        this.code = other.code;
        this.width = other.width;
        this.height = other.height;
        this.tintColor = other.tintColor;
    }

    @Override
    public final String toString() {
        return super.toString();
    }

    final void setTintColor(int color) {
        tintColor = color;
    }

    private void addFlags(@IconInfoFlags int flags) {
        this.flags |= flags;
    }

    private void removeFlags(@IconInfoFlags int flags) {
        // Clears only the given bits; for example, removeFlags(12) on flags 20 leaves 16.
        this.flags = ~flags & this.flags;
    }

    /**
     * True if any of the given bits is set, not all of them, so hasFlags(28) is true when only bit
     * 4 is set.
     */
    final boolean hasFlags(@IconInfoFlags int flags) {
        return (flags & this.flags) != 0;
    }

    final boolean isUnset() {
        return !this.hasFlags(28);
    }

    final void setIconCode(int iconCode) {
        this.code = iconCode;
        this.offsetY = 0;
        this.offsetX = 0;
        this.addFlags(16);
        this.removeFlags(44);
    }

    final void setHeight(int size) {
        this.height = size;
        this.addFlags(128);
    }

    final void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        this.offsetY = 0;
        this.offsetX = 0;
        this.addFlags(4);
        // Also clears bit 128, so a height recorded by setHeight no longer counts after a new
        // bitmap; setBitmapWithOffset does the same through 152.
        this.removeFlags(184);
    }

    final void setCodeWithOffset(int iconCode, int offsetX, int offsetY) {
        this.code = iconCode;
        // Code and index offsets go through DisplayScale.scale, while setBitmapWithOffset stores
        // its offsets as given.
        this.offsetX = DisplayScale.scale(offsetX);
        this.offsetY = DisplayScale.scale(offsetY);
        this.addFlags(48);
        this.removeFlags(12);
    }

    final void setBitmapWithOffset(Bitmap bitmap, int offsetX, int offsetY) {
        this.bitmap = bitmap;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.addFlags(36);
        this.removeFlags(152);
    }

    final void setIconIndex(int iconIndex) {
        this.code = iconIndex;
        this.offsetY = 0;
        this.offsetX = 0;
        this.addFlags(8);
        this.removeFlags(52);
    }

    final void setIndexWithOffset(int iconIndex, int offsetX, int offsetY) {
        this.code = iconIndex;
        this.offsetX = DisplayScale.scale(offsetX);
        this.offsetY = DisplayScale.scale(offsetY);
        this.addFlags(40);
        this.removeFlags(20);
    }

    final void setAnchor(float anchorX, float anchorY) {
        this.anchorX = anchorX;
        this.anchorY = anchorY;
        this.addFlags(64);
    }

    @Retention(RetentionPolicy.SOURCE)
    @interface IconInfoFlags {
    }
}
