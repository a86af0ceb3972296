/*
 * Creates marker icons for locations on the map. A shared prototype holding an 8x8 placeholder
 * bitmap is built once and copied for each new icon. createLabelInfo then replaces the bitmap with
 * the display rule's icon, with a label drawn beside it when one is given. It then builds
 * MarkerOptions anchored at the icon's center.
 */
package com.quadarix.mapssdk;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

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
     * Each call returns a new copy of the prototype, with a descriptor built from the copied
     * bitmap; the prototype itself is created lazily on first use without synchronization.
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
        Bitmap decoded = BitmapFactory.decodeResource(QuadaRix.getDisplayScale().resources, R.drawable.misdk_ph_tr);
        // The placeholder is scaled to 8 by 8 pixels whatever the size of the resource.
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

    /**
     * The marker icon of a location: the rule's icon, with the label drawn beside it when there is
     * one.
     */
    static MarkerIcon createLabelInfo(LocationDisplayRule rule, MPLocation location, String label, String externalId, boolean highlighted) {
        MarkerIcon info = MarkerIcon.createMarker();
        Bitmap icon = rule.getIcon();
        Bitmap bitmap = TextUtils.isEmpty(label) ? icon : LabelBitmapRenderer.renderLabel(label, icon);
        // If the rule yields no bitmap, the placeholder copied from the prototype stays, with its
        // descriptor and size.
        if (bitmap != null) {
            info.bitmap = bitmap;
            info.width = bitmap.getWidth();
            info.height = bitmap.getHeight();
            info.descriptor = BitmapDescriptorFactory.fromBitmap(bitmap);
        }
        info.options = createMarkerOptions(info, location);
        return info;
    }

    static MarkerOptions createMarkerOptions(MarkerIcon icon, MPLocation location) {
        MarkerOptions options = new MarkerOptions()
                .anchor(icon.anchorX, icon.anchorY)
                .icon(icon.descriptor);
        // The position is set only when the location has coordinates; otherwise the options carry
        // no position.
        if (location != null && location.getLatLng() != null) {
            options.position(location.getLatLng());
        }
        return options;
    }

    static void applyIcon(Marker marker, MarkerIcon icon) {
        // A null marker or icon makes this a no-op.
        if (marker == null || icon == null) {
            return;
        }
        marker.setIcon(icon.descriptor);
        marker.setAnchor(icon.anchorX, icon.anchorY);
    }
}
