// Stand-in for Mapbox GL's Projection (mapbox-android-sdk 9.2.1), which asks the native map
// renderer. This one projects by Web Mercator from the camera's target and zoom (bearing and tilt
// left out) onto the map view's size.
package com.mapbox.mapboxsdk.maps;

import android.graphics.PointF;

import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.geometry.VisibleRegion;

/**
 * Reads the camera at each call, so a move shows at once; at zoom 0 the world is 512 px across,
 * and a point 90° east of the target lands 128 px right of the view's centre.
 */
public class Projection {
    private static final double TILE_SIZE = 512;

    private final MapView mapView;
    private final MapboxMap mapboxMap;

    Projection(MapView mapView, MapboxMap mapboxMap) {
        this.mapView = mapView;
        this.mapboxMap = mapboxMap;
    }

    public PointF toScreenLocation(LatLng location) {
        CameraPosition camera = mapboxMap.getCameraPosition();
        double size = TILE_SIZE * Math.pow(2, camera.zoom);
        double x = (worldX(location.getLongitude()) - worldX(camera.target.getLongitude())) * size;
        double y = (worldY(location.getLatitude()) - worldY(camera.target.getLatitude())) * size;
        return new PointF((float) (x + mapView.getWidth() / 2.0), (float) (y + mapView.getHeight() / 2.0));
    }

    LatLng fromScreenLocation(float screenX, float screenY) {
        CameraPosition camera = mapboxMap.getCameraPosition();
        double size = TILE_SIZE * Math.pow(2, camera.zoom);
        double x = worldX(camera.target.getLongitude()) + (screenX - mapView.getWidth() / 2.0) / size;
        double y = worldY(camera.target.getLatitude()) + (screenY - mapView.getHeight() / 2.0) / size;
        double lat = Math.toDegrees(2 * Math.atan(Math.exp(Math.PI * (1 - 2 * y))) - Math.PI / 2);
        return new LatLng(lat, x * 360 - 180);
    }

    public VisibleRegion getVisibleRegion() {
        float width = mapView.getWidth();
        float height = mapView.getHeight();
        LatLng farLeft = fromScreenLocation(0, 0);
        LatLng farRight = fromScreenLocation(width, 0);
        LatLng nearLeft = fromScreenLocation(0, height);
        LatLng nearRight = fromScreenLocation(width, height);
        return new VisibleRegion(farLeft, farRight, nearLeft, nearRight, LatLngBounds.from(
                farLeft.getLatitude(), farRight.getLongitude(), nearLeft.getLatitude(), nearLeft.getLongitude()));
    }

    // the position on the Mercator world, from 0 to 1
    private static double worldX(double longitude) {
        return (longitude + 180) / 360;
    }

    private static double worldY(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }
}
