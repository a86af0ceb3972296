/*
 * Runs a ValueAnimator from 0 to 1 and on each frame moves the marker to the straight-line
 * interpolation between its start position and the target.
 */
package com.quadarix.mapssdk;

import android.animation.ValueAnimator;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

/**
 * Moves a marker to a new position over a duration, in a straight line.
 */
final class MarkerAnimator {
    private MarkerAnimator() {}

    static void animateTo(Marker marker, LatLng to, int durationMs) {
        // The start is read once, when the call is made; halfway through (t = 0.5), a move from
        // latitude 10 to 12 puts the marker at 11.
        final LatLng from = marker.getPosition();
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMs);
        animator.addUpdateListener(a -> {
            float t = a.getAnimatedFraction();
            marker.setPosition(new LatLng(from.latitude + (to.latitude - from.latitude) * t,
                    from.longitude + (to.longitude - from.longitude) * t));
        });
        animator.start();
    }
}
