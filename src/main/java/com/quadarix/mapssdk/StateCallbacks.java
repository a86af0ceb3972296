package com.quadarix.mapssdk;

import android.content.Context;

import java.util.List;

/**
 * The state of a MapControl, as its helpers read it.
 */
interface StateCallbacks {
    FloorSelectorInterface getFloorSelector();

    DisplayRuleManager getDisplayRuleManager();

    MapControlState getMapAttributes();

    Context getContext();

    MapViewState getMapState();

    long getCreationTime();

    List<MPLocation> getSearchResults();

    boolean isFloorSelectorEnabled();
}
