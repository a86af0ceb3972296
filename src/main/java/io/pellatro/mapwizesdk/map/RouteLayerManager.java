package io.pellatro.mapwizesdk.map;

import android.graphics.Color;

import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.l_2;
import com.mapbox.mapboxsdk.style.layers.LineLayer;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;

import io.pellatro.mapwizesdk.api.Route;
import io.pellatro.mapwizesdk.api.GeoJsonWriter;

import java.util.List;

import org.json.JSONException;

import utils.ColorFormatter;

/**
 * Owns the GeoJSON sources and line layers for the direction route and the navigation path.
 */
class RouteLayerManager {

    private LineLayer directionLineLayer;
    private LineLayer directionDashLayer;
    private LineLayer navigationLayer;
    private GeoJsonSource directionSource;
    private GeoJsonSource navigationSource;
    private MapboxMap map;
    private SymbolOptions directionLineStyle;
    private SymbolOptions dashStyle;
    private SymbolOptions navigationStyle;

    RouteLayerManager(l_2 options, MapboxMap mapboxMap, String primaryColor) {
        this.map = mapboxMap;

        // The direction source and the direction line layer both use the id
        // "direction-line-layer", and both line layers read from that source.
        directionSource = new GeoJsonSource("direction-line-layer") ;
        map.w().g(directionSource);

        directionLineLayer = new LineLayer("direction-line-layer", "direction-line-layer");
        directionLineLayer.setProperties(
                PropertyFactory.w(ColorFormatter.format(Color.parseColor(primaryColor))),
                PropertyFactory.F(6f),
                PropertyFactory.A("round"),
                PropertyFactory.v("round")
        );
        // The direction line is added relative to "connector-plac-symbol-layer", and the dash
        // layer is then added relative to the direction line, so the direction line must exist
        // first.
        map.w().f(directionLineLayer, "connector-plac-symbol-layer");

        directionDashLayer = new LineLayer("direction-dash-layer", "direction-line-layer");
        directionDashLayer.setProperties(
                PropertyFactory.x(primaryColor),
                PropertyFactory.F(4f),
                PropertyFactory.A("round"),
                PropertyFactory.v("round"));
        map.w().d(directionDashLayer, "direction-line-layer");

        navigationSource = new GeoJsonSource("navigation-layer");
        map.w().g(navigationSource);

        // The navigation line is drawn in white and added relative to "place-symbol-layer".
        navigationLayer = new LineLayer("navigation-layer", "navigation-layer");
        navigationLayer.setProperties(
                PropertyFactory.x("white"),
                PropertyFactory.F(6f),
                PropertyFactory.A("round"),
                PropertyFactory.v("round")
        );
        map.w().f(navigationLayer, "place-symbol-layer");

        // Captures each layer's starting properties as its default style; this must run after
        // setProperties so that updateStyles can restore these values.
        directionLineStyle = toStyle(directionLineLayer);
        dashStyle = toStyle(directionDashLayer);
        navigationStyle = toStyle(navigationLayer);
    }

    /**
     * Each property takes the override from symbolOptions when it is not null, otherwise the
     * default; a null symbolOptions applies only the defaults.
     */
    private void applyStyle(SymbolOptions symbolOptions, SymbolOptions defaultSymbolOptions, LineLayer layer) {
        if (symbolOptions != null) {
            layer.setProperties(
                    PropertyFactory.F(symbolOptions.getIconScale() != null ? symbolOptions.getIconScale() : defaultSymbolOptions.getIconScale()),
                    PropertyFactory.x(symbolOptions.getIconImage() != null ? symbolOptions.getIconImage() : defaultSymbolOptions.getIconImage()),
                    PropertyFactory.u(symbolOptions.getIconRotation() != null ? symbolOptions.getIconRotation(): defaultSymbolOptions.getIconRotation()),
                    PropertyFactory.C(symbolOptions.getIconOpacity() != null ? symbolOptions.getIconOpacity() : defaultSymbolOptions.getIconOpacity()),
                    PropertyFactory.B(symbolOptions.getTextOpacity() != null ? symbolOptions.getTextOpacity() : defaultSymbolOptions.getTextOpacity()),
                    PropertyFactory.E(symbolOptions.getTextSize() != null ? symbolOptions.getTextSize() : defaultSymbolOptions.getTextSize()),
                    PropertyFactory.A(symbolOptions.getTextFont() != null ? symbolOptions.getTextFont() : defaultSymbolOptions.getTextFont()),
                    PropertyFactory.v(symbolOptions.getTextField() != null ? symbolOptions.getTextField() : defaultSymbolOptions.getTextField()),
                    PropertyFactory.z(symbolOptions.getTextOffset() != null ? symbolOptions.getTextOffset() : defaultSymbolOptions.getTextOffset())
                );
        } else {
            layer.setProperties(
                    PropertyFactory.F(defaultSymbolOptions.getIconScale()),
                    PropertyFactory.x(defaultSymbolOptions.getIconImage()),
                    PropertyFactory.u(defaultSymbolOptions.getIconRotation()),
                    PropertyFactory.C(defaultSymbolOptions.getIconOpacity()),
                    PropertyFactory.B(defaultSymbolOptions.getTextOpacity()),
                    PropertyFactory.E(defaultSymbolOptions.getTextSize()),
                    PropertyFactory.A(defaultSymbolOptions.getTextFont()),
                    PropertyFactory.v(defaultSymbolOptions.getTextField()),
                    PropertyFactory.z(defaultSymbolOptions.getTextOffset())
            );
        }
    }

    /**
     * Reads the layer's current property values into a SymbolOptions, which applyStyle later uses
     * as its defaults.
     */
    public SymbolOptions toStyle(LineLayer layer){
        return (new SymbolOptions.Builder())
                .setIconScale((layer.r()).b)
                .setIconImage((layer.l()).b)
                .setIconRotation((layer.j()).b)
                .setIconOpacity((layer.p()).b)
                .setTextSize((layer.o()).b)
                .setTextOpacity((layer.q()).b)
                .setTextFont((String) (layer.n()).b)
                .setTextField((String) ( layer.k()).b)
                .setTextOffset((Float[]) (layer.m()).b)
                .build();
    }

    /**
     * Replaces the path with an empty FeatureCollection, so the layer stays in the style but draws
     * nothing.
     */
    void clearNavigation() {
        navigationSource.c("{\"type\":\"FeatureCollection\", \"features\":[]}");
    }

    /**
     * A null directionOptions resets all three layers to the styles captured at construction.
     */
    public void updateStyles(DirectionOptions directionOptions) {
        if (directionOptions == null) {
            applyStyle(null, directionLineStyle, directionLineLayer);
            applyStyle(null, dashStyle, directionDashLayer);
            applyStyle(null, navigationStyle, navigationLayer);
            return;
        }

        applyStyle(directionOptions.getStartSymbolOptions(), directionLineStyle, directionLineLayer);
        applyStyle(directionOptions.getEndSymbolOptions(),dashStyle, directionDashLayer);
        applyStyle(directionOptions.getLineSymbolOptions(), navigationStyle, navigationLayer);
    }

    /**
     * If the lines cannot be serialised, the error is only printed and the previous path stays on
     * the map.
     */
    void setNavigationPath(List<List<LatLng>> lines) {
        try {
            navigationSource.c(GeoJsonWriter.multiLineToGeoJson(lines));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    void clearDirectionLine() {
        directionSource.c("{\"type\":\"FeatureCollection\", \"features\":[]}");
    }

    /**
     * If serialisation fails, the old direction line is kept.
     */
    void setDirectionLine(List<Route> routes) {
        try {
            directionSource.c(GeoJsonWriter.linesToGeoJson(routes).toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
