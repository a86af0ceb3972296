/*
 * Holds per-map settings for a MapControl (padding, highlight, watermark, info window and
 * visibility flags), plus static checks on renderer state and call order.
 */
package com.quadarix.mapssdk;

import com.quadarix.mapssdk.errors.QuadaRixException;

final class MapControlState {

    MapPadding         padding;
    MapControl         mapControl;
    IndoorsLocationHighlight highlight;
    boolean            watermarkEnabled = true;
    boolean            showInfoWindowOnClick = true;
    boolean            visible         = true;
    boolean            pendingUpdate;

    MapControlState(MapControl mapControl) {
        // The highlight uses the global highlight color and the map control's selection callbacks;
        // padding starts at zero on every side.
        this.highlight = new IndoorsLocationHighlight(QuadaRix.getHighLightColor(), mapControl.selectionCallbacks);
        this.padding = new MapPadding(0, 0, 0, 0);
        this.mapControl = mapControl;
    }

    /**
     * The renderer's states 4 (locations ready) and 6 (showing search results) are active.
     */
    static boolean isActive(int state) {
        return state == 4 || state == 6;
    }

    static boolean canUpdateMarkers(int state) {
        return isActive(state);
    }

    /**
     * Throws only in developer mode; in any other mode this does nothing.
     */
    static void assertBeforeInit() {
        if (dbglog.isDeveloperMode()) {
            throw new QuadaRixException(dbglog.GENERAL_TAG + "Must be invoked BEFORE calling MapControl.init()");
        }
    }
}
