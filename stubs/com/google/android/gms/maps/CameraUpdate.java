// Stand-in for Google Maps' CameraUpdate (play-services-maps 18.0.2), which wraps a camera move of
// Google Play services' renderer. This one computes the camera position the move gives on the
// GoogleMap stand-in.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdate {
    interface Move {
        CameraPosition apply(GoogleMap map);
    }

    private final Move move;

    CameraUpdate(Move move) {
        this.move = move;
    }

    CameraPosition apply(GoogleMap map) {
        return move.apply(map);
    }
}
