/*
 * Hands each position update from a provider straight to the shared MapViewState through
 * setUserPosition; positioning start and failure events do nothing here.
 */
package com.quadarix.mapssdk;

final class MapPositionUpdateListener implements OnPositionUpdateListener {

    final LocationMapRenderer renderer;
    final MapViewState mapState;

    MapPositionUpdateListener (LocationMapRenderer renderer, MapViewState mapState) {
        this.renderer = renderer;
        this.mapState = mapState;
    }

    @Override
    public final void onPositioningStarted (final PositionProvider provider) {}

    @Override
    public final void onPositionFailed (final PositionProvider provider) {}

    @Override
    public final void onPositionUpdate (final PositionResult position) {
        mapState.setUserPosition(position);
    }
}
