// Stand-in for Mapbox GL's SymbolLayer (mapbox-android-sdk 9.2.1): see Layer.
package com.mapbox.mapboxsdk.style.layers;

public class SymbolLayer extends Layer {
    public SymbolLayer(String layerId, String sourceId) {
        super(layerId, sourceId);
    }

    public PropertyValue<Float> getIconSize() {
        return getProperty("icon-size");
    }

    public PropertyValue<String> getIconImage() {
        return getProperty("icon-image");
    }

    public PropertyValue<Float> getIconRotate() {
        return getProperty("icon-rotate");
    }

    public PropertyValue<Float> getIconOpacity() {
        return getProperty("icon-opacity");
    }

    public PropertyValue<Float> getTextSize() {
        return getProperty("text-size");
    }

    public PropertyValue<Float> getTextOpacity() {
        return getProperty("text-opacity");
    }

    public PropertyValue<String[]> getTextFont() {
        return getProperty("text-font");
    }

    /**
     * Typed Object here, where the SDK's getter gives PropertyValue<Formatted>.
     */
    public PropertyValue<Object> getTextField() {
        return getProperty("text-field");
    }

    public PropertyValue<Float[]> getTextOffset() {
        return getProperty("text-offset");
    }
}
