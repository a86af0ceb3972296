/*
 * Keeps the latest position and draws it as a centred marker on the map passed to setMap. The
 * marker is created by the first update that carries a point while a map is set; until then the
 * icon rule is only stored and applied on creation. Later updates move or animate that marker, and
 * show and hide only toggle its visibility.
 */
package com.quadarix.mapssdk;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * The marker of the user's position on the map.
 */
public class PositionIndicator {
    GoogleMap map;
    Marker marker;
    boolean mapReady;
    private PositionResult position;
    private LocationDisplayRule iconRule;

    final void setMap(GoogleMap map) {
        this.map = map;
        mapReady = map != null;
    }

    public PositionResult getPosition() {
        return position;
    }

    public boolean hasFloor() {
        return position != null && position.hasFloor();
    }

    public int getFloor() {
        return position != null ? position.getFloor() : 0;
    }

    public LatLng getLatLng() {
        Point point = position != null ? position.getPoint() : null;
        return point != null ? point.getLatLng() : null;
    }

    final void updatePosition(PositionResult newPosition) {
        position = newPosition;
        LatLng latLng = getLatLng();
        // A position without a point is still stored but leaves the marker where it was.
        if (latLng == null) {
            return;
        }
        if (marker == null && map != null) {
            marker = map.addMarker(new MarkerOptions().position(latLng).anchor(0.5f, 0.5f));
            applyIcon();
        } else if (marker != null) {
            marker.setPosition(latLng);
        }
    }

    final void animatePosition(PositionResult newPosition) {
        LatLng latLng = newPosition.getPoint() != null ? newPosition.getPoint().getLatLng() : null;
        // Without a marker or a point, the plain update path handles it, creating the marker when
        // it can.
        if (marker == null || latLng == null) {
            updatePosition(newPosition);
            return;
        }
        position = newPosition;
        // The marker is moved over 500 ms while position already holds the target.
        MarkerAnimator.animateTo(marker, latLng, 500);
    }

    final void show() {
        if (marker != null) marker.setVisible(true);
    }

    final void hide() {
        if (marker != null) marker.setVisible(false);
    }

    /**
     * Draws the marker with the rule's icon.
     */
    public void setIconFromDisplayRule(LocationDisplayRule rule) {
        iconRule = rule;
        applyIcon();
    }

    private void applyIcon() {
        // Nothing is drawn until the marker exists and the rule yields an icon; updatePosition
        // calls this again after creating the marker.
        if (marker != null && iconRule != null && iconRule.getIcon() != null) {
            marker.setIcon(BitmapDescriptorFactory.fromBitmap(iconRule.getIcon()));
        }
    }
}
