// Stand-in for Google Maps' Projection (play-services-maps 18.0.2), which asks Google Play services'
// renderer. This one projects by Web Mercator from the camera's target and zoom (bearing and tilt
// left out) onto the map view's size.
package com.google.android.gms.maps;

import android.graphics.Point;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

public final class Projection {
    static final double TILE_SIZE = 256;

    private final View view;
    private final CameraPosition camera;

    Projection(View view, CameraPosition camera) {
        this.view = view;
        this.camera = camera;
    }

    public Point toScreenLocation(LatLng location) {
        double size = TILE_SIZE * Math.pow(2, camera.zoom);
        double x = (worldX(location.longitude) - worldX(camera.target.longitude)) * size;
        double y = (worldY(location.latitude) - worldY(camera.target.latitude)) * size;
        return new Point((int) Math.round(x + view.getWidth() / 2.0), (int) Math.round(y + view.getHeight() / 2.0));
    }

    public LatLng fromScreenLocation(Point point) {
        double size = TILE_SIZE * Math.pow(2, camera.zoom);
        double x = worldX(camera.target.longitude) + (point.x - view.getWidth() / 2.0) / size;
        double y = worldY(camera.target.latitude) + (point.y - view.getHeight() / 2.0) / size;
        double lat = Math.toDegrees(2 * Math.atan(Math.exp(Math.PI * (1 - 2 * y))) - Math.PI / 2);
        return new LatLng(lat, x * 360 - 180);
    }

    public VisibleRegion getVisibleRegion() {
        int width = view.getWidth();
        int height = view.getHeight();
        LatLng farLeft = fromScreenLocation(new Point(0, 0));
        LatLng farRight = fromScreenLocation(new Point(width, 0));
        LatLng nearLeft = fromScreenLocation(new Point(0, height));
        LatLng nearRight = fromScreenLocation(new Point(width, height));
        return new VisibleRegion(nearLeft, nearRight, farLeft, farRight, new LatLngBounds(nearLeft, farRight));
    }

    /** The longitude's place on the world square, 0 to 1 from west to east. */
    static double worldX(double longitude) {
        return (longitude + 180) / 360;
    }

    /** The latitude's place on the world square, 0 to 1 from north to south. */
    static double worldY(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }
}
