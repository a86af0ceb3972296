package com.quadarix.mapssdk;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * Marker icon whose copies all start from one lazily created placeholder prototype.
 */
final class MarkerIcon {

    static MarkerIcon   sharedInstance;
    static  Bitmap  placeholderBitmap;

    int     kind;
    MarkerOptions   options;
    Bitmap          bitmap;
    Bitmap          scaledBitmap;
    int             width;
    int             height;
    BitmapDescriptor    descriptor;
    float           anchorX;
    float           anchorY;

    MarkerIcon(int kind) {
        this.kind = kind;
        anchorX = 0.5f;
        anchorY = 0.5f;
    }

    /**
     * Each call returns a fresh copy sharing the prototype's bitmap but with its own descriptor.
     */
    static MarkerIcon createMarker() {

        if (sharedInstance == null) {

            if (placeholderBitmap == null)
                loadPlaceholder();
            
            sharedInstance = new MarkerIcon(1);

            sharedInstance.bitmap = placeholderBitmap;
            sharedInstance.width = sharedInstance.bitmap.getWidth();
            sharedInstance.height = sharedInstance.bitmap.getHeight();
        }

        return new MarkerIcon(sharedInstance);
    }

    static void loadPlaceholder() {
        LocationDisplayRule.getDefaultIconSize();
        Bitmap decoded = BitmapFactory.decodeResource(QuadaRix.getAppStateHolder().resources, R.drawable.misdk_ph_tr);
        // The placeholder is scaled to an 8 by 8 pixel bitmap.
        placeholderBitmap = Bitmap.createScaledBitmap(decoded, 8, 8, true);
    }

    private MarkerIcon(MarkerIcon prototype) {
        options = prototype.options;
        bitmap = prototype.bitmap;
        scaledBitmap = prototype.scaledBitmap;
        width = prototype.width;
        height = prototype.height;
        anchorX = prototype.anchorX;
        anchorY = prototype.anchorY;
        descriptor = BitmapDescriptorFactory.fromBitmap(bitmap);
        kind = 1;
    }
}
