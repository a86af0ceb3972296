package com.quadarix.mapssdk;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

/**
 * Told of a click on the map with the locations under it; true consumes the click.
 */
public interface OnMapClickListener {
    boolean onMapClick(LatLng point, List<MPLocation> locations);
}
