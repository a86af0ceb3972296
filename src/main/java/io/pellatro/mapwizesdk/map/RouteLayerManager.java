/*
 * Draws route lines on a Mapbox map using two GeoJSON sources and three line layers created in the
 * constructor. The direction source feeds both a solid line and a dash line placed beneath it, and
 * the navigation source feeds a white line. The constructor snapshots each layer's starting line
 * properties into a SymbolOptions whose fields act as carriers for line properties. updateStyles
 * later applies caller options over those snapshots. The set and clear methods replace a source's
 * GeoJSON, so the layers redraw without being rebuilt.
 */
package io.pellatro.mapwizesdk.map;

import android.graphics.Color;

import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.style.layers.LineLayer;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;

import io.pellatro.mapwizesdk.api.Route;
import io.pellatro.mapwizesdk.api.GeoJsonWriter;

import java.util.List;

import org.json.JSONException;

import com.mapbox.mapboxsdk.utils.ColorUtils;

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

    /**
     * The map's style must be loaded here. New layers are positioned relative to the layers with
     * ids connector-plac-symbol-layer and place-symbol-layer in the current style. The direction
     * source and its solid layer share one id, which the style allows because sources and layers
     * are keyed separately.
     */
    RouteLayerManager(MapView options, MapboxMap mapboxMap, String primaryColor) {
        this.map = mapboxMap;

        directionSource = new GeoJsonSource("direction-line-layer") ;
        map.getStyle().addSource(directionSource);

        directionLineLayer = new LineLayer("direction-line-layer", "direction-line-layer");
        // The primary color is converted to an rgba string for the solid line, which is 6 px wide
        // with round joins and caps.
        directionLineLayer.setProperties(
                PropertyFactory.lineColor(ColorUtils.colorToRgbaString(Color.parseColor(primaryColor))),
                PropertyFactory.lineWidth(6f),
                PropertyFactory.lineJoin("round"),
                PropertyFactory.lineCap("round")
        );
        map.getStyle().addLayerAbove(directionLineLayer, "connector-plac-symbol-layer");

        directionDashLayer = new LineLayer("direction-dash-layer", "direction-line-layer");
        directionDashLayer.setProperties(
                PropertyFactory.lineColor(primaryColor),
                PropertyFactory.lineWidth(4f),
                PropertyFactory.lineJoin("round"),
                PropertyFactory.lineCap("round"));
        // The dash layer sits directly below the solid line and is 2 px narrower, so with these
        // defaults it is covered by it until updateStyles changes one of them.
        map.getStyle().addLayerBelow(directionDashLayer, "direction-line-layer");

        navigationSource = new GeoJsonSource("navigation-layer");
        map.getStyle().addSource(navigationSource);

        navigationLayer = new LineLayer("navigation-layer", "navigation-layer");
        navigationLayer.setProperties(
                PropertyFactory.lineColor("white"),
                PropertyFactory.lineWidth(6f),
                PropertyFactory.lineJoin("round"),
                PropertyFactory.lineCap("round")
        );
        map.getStyle().addLayerAbove(navigationLayer, "place-symbol-layer");

        // The snapshots are taken after all properties are set, so they hold the constructor
        // defaults that applyStyle falls back to.
        directionLineStyle = toStyle(directionLineLayer);
        dashStyle = toStyle(directionDashLayer);
        navigationStyle = toStyle(navigationLayer);
    }

    /**
     * Each line property takes the caller's value when it is non-null and the snapshot's
     * otherwise, so a caller can override one property at a time. The pairing must match toStyle.
     * Icon scale is width, icon image is color, icon rotation is blur and icon opacity is opacity.
     * Text opacity is offset, text size is round limit, text font is join, text field is cap and
     * text offset is dash array.
     */
    private void applyStyle(SymbolOptions symbolOptions, SymbolOptions defaultSymbolOptions, LineLayer layer) {
        if (symbolOptions != null) {
            layer.setProperties(
                    PropertyFactory.lineWidth(symbolOptions.getIconScale() != null ? symbolOptions.getIconScale() : defaultSymbolOptions.getIconScale()),
                    PropertyFactory.lineColor(symbolOptions.getIconImage() != null ? symbolOptions.getIconImage() : defaultSymbolOptions.getIconImage()),
                    PropertyFactory.lineBlur(symbolOptions.getIconRotation() != null ? symbolOptions.getIconRotation(): defaultSymbolOptions.getIconRotation()),
                    PropertyFactory.lineOpacity(symbolOptions.getIconOpacity() != null ? symbolOptions.getIconOpacity() : defaultSymbolOptions.getIconOpacity()),
                    PropertyFactory.lineOffset(symbolOptions.getTextOpacity() != null ? symbolOptions.getTextOpacity() : defaultSymbolOptions.getTextOpacity()),
                    PropertyFactory.lineRoundLimit(symbolOptions.getTextSize() != null ? symbolOptions.getTextSize() : defaultSymbolOptions.getTextSize()),
                    PropertyFactory.lineJoin(symbolOptions.getTextFont() != null ? symbolOptions.getTextFont() : defaultSymbolOptions.getTextFont()),
                    PropertyFactory.lineCap(symbolOptions.getTextField() != null ? symbolOptions.getTextField() : defaultSymbolOptions.getTextField()),
                    PropertyFactory.lineDasharray(symbolOptions.getTextOffset() != null ? symbolOptions.getTextOffset() : defaultSymbolOptions.getTextOffset())
                );
        } else {
            layer.setProperties(
                    PropertyFactory.lineWidth(defaultSymbolOptions.getIconScale()),
                    PropertyFactory.lineColor(defaultSymbolOptions.getIconImage()),
                    PropertyFactory.lineBlur(defaultSymbolOptions.getIconRotation()),
                    PropertyFactory.lineOpacity(defaultSymbolOptions.getIconOpacity()),
                    PropertyFactory.lineOffset(defaultSymbolOptions.getTextOpacity()),
                    PropertyFactory.lineRoundLimit(defaultSymbolOptions.getTextSize()),
                    PropertyFactory.lineJoin(defaultSymbolOptions.getTextFont()),
                    PropertyFactory.lineCap(defaultSymbolOptions.getTextField()),
                    PropertyFactory.lineDasharray(defaultSymbolOptions.getTextOffset())
            );
        }
    }

    /**
     * Reads each property's current value into the SymbolOptions field that applyStyle reads back,
     * using the same pairing.
     */
    public SymbolOptions toStyle(LineLayer layer){
        return (new SymbolOptions.Builder())
                .setIconScale((layer.getLineWidth()).value)
                .setIconImage((layer.getLineColor()).value)
                .setIconRotation((layer.getLineBlur()).value)
                .setIconOpacity((layer.getLineOpacity()).value)
                .setTextSize((layer.getLineRoundLimit()).value)
                .setTextOpacity((layer.getLineOffset()).value)
                .setTextFont((layer.getLineJoin()).value)
                .setTextField(( layer.getLineCap()).value)
                .setTextOffset((layer.getLineDasharray()).value)
                .build();
    }

    void clearNavigation() {
        // An empty FeatureCollection clears the line while keeping the source and layer in the
        // style.
        navigationSource.setGeoJson("{\"type\":\"FeatureCollection\", \"features\":[]}");
    }

    /**
     * A null argument restores all three layers to their snapshots. Otherwise, start options style
     * the solid direction line, end options the dash line and line options the navigation line. A
     * null among these resets only its own layer.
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
     * Each inner list becomes one line of a multi-line geometry. If writing throws JSONException,
     * it is printed and the previous path stays shown.
     */
    void setNavigationPath(List<List<LatLng>> lines) {
        try {
            navigationSource.setGeoJson(GeoJsonWriter.multiLineToGeoJson(lines));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    void clearDirectionLine() {
        directionSource.setGeoJson("{\"type\":\"FeatureCollection\", \"features\":[]}");
    }

    /**
     * Writes all the routes into the direction source, which both the solid and dash layers draw.
     * On JSONException, the old line remains.
     */
    void setDirectionLine(List<Route> routes) {
        try {
            directionSource.setGeoJson(GeoJsonWriter.linesToGeoJson(routes).toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
