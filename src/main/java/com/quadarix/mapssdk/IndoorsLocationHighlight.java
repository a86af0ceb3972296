package com.quadarix.mapssdk;

import com.google.android.gms.maps.model.Polygon;

/**
 * The style of the area polygon drawn around a clicked location.
 */
final class IndoorsLocationHighlight {
    boolean enabled = true;
    int fillColor;
    int strokeColor;
    float strokeWidth = 2f;
    float zoomLevel;

    private final SelectionCallbacks selectionCallbacks;

    IndoorsLocationHighlight(int color, SelectionCallbacks selectionCallbacks) {
        this.fillColor = color;
        this.strokeColor = color;
        this.selectionCallbacks = selectionCallbacks;
    }

    /**
     * Restyles the polygon of the selected location, if one is shown.
     */
    void refresh() {
        Polygon polygon = selectionCallbacks.getSelectedPOIAreaPolygon();
        if (polygon == null) {
            return;
        }
        polygon.setFillColor(fillColor);
        polygon.setStrokeColor(strokeColor);
        polygon.setStrokeWidth(strokeWidth);
        polygon.setVisible(enabled);
    }
}
