package com.quadarix.mapssdk;

import android.graphics.Bitmap;

import com.quadarix.mapssdk.errors.MIError;

/**
 * Receives a loaded image, or the error that kept it from loading.
 */
public interface OnSingleImageLoadedListener {
    void onResult(Bitmap bitmap, MIError error);
}
