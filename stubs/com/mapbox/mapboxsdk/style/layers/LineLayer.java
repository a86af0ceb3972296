// Stand-in for Mapbox GL's LineLayer (mapbox-android-sdk 9.2.1): see Layer.
package com.mapbox.mapboxsdk.style.layers;

public class LineLayer extends Layer {
    public LineLayer(String layerId, String sourceId) {
        super(layerId, sourceId);
    }

    /**
     * In this stub each getter reads back only what setProperties stored, and a property never set
     * comes back as a PropertyValue holding null; the SDK's own getters read the value from the
     * native style layer.
     */
    public PropertyValue<Float> getLineBlur() {
        return getProperty("line-blur");
    }

    public PropertyValue<String> getLineCap() {
        return getProperty("line-cap");
    }

    public PropertyValue<String> getLineColor() {
        return getProperty("line-color");
    }

    public PropertyValue<Float[]> getLineDasharray() {
        return getProperty("line-dasharray");
    }

    public PropertyValue<String> getLineJoin() {
        return getProperty("line-join");
    }

    public PropertyValue<Float> getLineOffset() {
        return getProperty("line-offset");
    }

    public PropertyValue<Float> getLineOpacity() {
        return getProperty("line-opacity");
    }

    public PropertyValue<Float> getLineRoundLimit() {
        return getProperty("line-round-limit");
    }

    public PropertyValue<Float> getLineWidth() {
        return getProperty("line-width");
    }
}
