/*
 * Turns an encoded polyline string into LatLng points by reading pairs of variable-length deltas
 * and summing them into a running latitude and longitude.
 */
package com.quadarix.mapssdk;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Decodes route polylines given in the encoded polyline format (coordinates times 1e5, as
 * zig-zag deltas in 5-bit chunks offset by 63).
 */
final class PolyUtil {

    private PolyUtil() {
    }

    static LatLng[] decodeAsArray(String encoded) {
        List<LatLng> points = new ArrayList<>();
        int index = 0, lat = 0, lng = 0;
        while (index < encoded.length()) {
            int[] delta = new int[2];
            for (int k = 0; k < 2; k++) {
                int result = 0, shift = 0, b;
                do {
                    // Each character carries five bits, low chunk first; a chunk with bit 0x20 set
                    // means more chunks follow.
                    b = encoded.charAt(index++) - 63;
                    result |= (b & 0x1f) << shift;
                    shift += 5;
                } while (b >= 0x20);
                // The low bit is the sign: result 3 gives ~1 = -2, result 2 gives 1.
                delta[k] = (result & 1) != 0 ? ~(result >> 1) : (result >> 1);
            }
            lat += delta[0];
            lng += delta[1];
            points.add(new LatLng(lat * 1e-5, lng * 1e-5));
        }
        return points.toArray(new LatLng[0]);
    }
}
