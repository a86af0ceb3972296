// Stand-in for Google Maps' BitmapDescriptorFactory (play-services-maps 18.0.2), which needs Google
// Play services' renderer to be set up first.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromBitmap(Bitmap image) {
        return new BitmapDescriptor();
    }
}
