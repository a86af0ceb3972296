/*
 * Pairs a bitmap with a status code and an optional tag; MPImageProvider stores one per URL, using
 * 200 for a successful load and a null bitmap when a load failed.
 */
package com.quadarix.mapssdk;

import android.graphics.Bitmap;

/**
 * {@link ImageProvider}: wrapper class for the cache item.
 */
public class MPImageBatchItem {
    private Bitmap bitmap;
    private int httpStatus;
    private Object tag;

    /**
     * Leaves the tag null.
     */
    public MPImageBatchItem(Bitmap bitmap, int httpStatus) {
        this.bitmap = bitmap;
        this.httpStatus = httpStatus;
        this.tag = null;
    }

    public MPImageBatchItem(Bitmap bitmap, int httpStatus, Object tag) {
        this.bitmap = bitmap;
        this.httpStatus = httpStatus;
        this.tag = tag;
    }

    public Bitmap getBitmap() {
        return this.bitmap;
    }

    public int getHttpStatus() {
        return this.httpStatus;
    }

    public Object getTag() {
        return tag;
    }
}
