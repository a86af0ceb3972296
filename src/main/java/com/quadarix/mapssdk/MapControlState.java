package com.quadarix.mapssdk;

import com.quadarix.mapssdk.errors.QuadaRixException;

final class MapControlState {

    MapPadding         padding;
    MapControl         mapControl;
    ClickedPoiHighlight highlighter;
    boolean            visible         = true;
    boolean            pendingUpdate;

    MapControlState(MapControl mapControl) {
        this.highlighter = new ClickedPoiHighlight(QuadaRix.getHighLightColor(), mapControl.selectionCallbacks);
        this.padding = new MapPadding(0, 0, 0, 0);
        this.mapControl = mapControl;
    }

    /**
     * Only throws in developer mode; in other modes a call after init passes silently.
     */
    static void assertBeforeInit() {
        if (dbglog.isDeveloperMode()) {
            throw new QuadaRixException(dbglog.GENERAL_TAG + "Must be invoked BEFORE calling MapControl.init()");
        }
    }
}
