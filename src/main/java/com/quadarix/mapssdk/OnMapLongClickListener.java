package com.quadarix.mapssdk;

import com.google.android.gms.maps.model.LatLng;

/**
 * Told of a long click on the map.
 */
public interface OnMapLongClickListener {
    void onMapLongClick(LatLng point);
}
