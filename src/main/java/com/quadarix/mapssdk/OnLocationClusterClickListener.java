package com.quadarix.mapssdk;

import com.google.android.gms.maps.model.Marker;

import java.util.List;

public interface OnLocationClusterClickListener {
    /**
     * @return true when the click is consumed
     */
    boolean onLocationClusterClick(Marker marker, List<MPLocation> locations);
}
