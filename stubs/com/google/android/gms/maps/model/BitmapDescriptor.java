// Stand-in for Google Maps' BitmapDescriptor (play-services-maps 18.0.2), an image handed to Google
// Play services' renderer; nothing is drawn here.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
    BitmapDescriptor() {
    }
}
