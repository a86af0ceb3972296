/*
 * Builds the GeoJSON sources and the fill, line and symbol layers that draw places, venues and
 * markers. Each method adds one object to the map's current style and returns it. When the map or
 * its style is null, it returns null and adds nothing. Layers find their data only through source
 * id strings such as place-symbol-source or venue-source. Most layers are inserted above or below
 * another layer by id, so the order of these calls sets the final stacking, for example
 * place-stroke under place-fill under venue-layer.
 */
package io.pellatro.mapwizesdk.map;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;

import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.style.expressions.Expression;
import com.mapbox.mapboxsdk.style.layers.FillLayer;
import com.mapbox.mapboxsdk.style.layers.LineLayer;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;

/**
 * The class who will handle layer creation
 */
class MapLayerFactory {

    /**
     * Outlines the Polygon features of marker-line-source with a 2.5-wide, fully opaque line in
     * the given color. Point features of the same source are drawn by one-marker-symbol-layer
     * instead.
     */
    static LineLayer createMarkerStrokeLayer(MapboxMap mapboxMap, String color){

        // Every method here opens with this guard. With no map or no style there is nowhere to add
        // the object, so callers must expect null.
        if (mapboxMap == null || mapboxMap.getStyle() == null) {
            return null;
        }

        LineLayer lineLayer = new LineLayer("marker-stroke-layer", "marker-line-source");
        // all() wraps a single condition, so this filter is only the geometry test.
        Expression lineFilter = Expression.all(Expression.eq(Expression.geometryType(), "Polygon"));
        lineLayer.setFilter(lineFilter);
        // The position is taken from the layer with id place-symbol-layer, so this stroke draws
        // over place symbols.
        mapboxMap.getStyle().addLayerAbove(lineLayer, "place-symbol-layer");

        lineLayer.setProperties(
                PropertyFactory.lineColor(Expression.literal(color)),
                PropertyFactory.lineOpacity(Expression.literal(1.0f)),
                PropertyFactory.lineWidth(Expression.literal(2.5f))
        );


        return lineLayer;
    }

    /**
     * Draws the Point features of place-symbol-source as an icon with an optional title. Icon,
     * title, visibility and sort order come from per-feature styles built by CustomLayerFactory.
     */
    static SymbolLayer createPlaceSymbolLayer(Context context, MapboxMap mapboxMap) {

        if (mapboxMap == null || mapboxMap.getStyle() == null) {
            return null;
        }

        SymbolLayer symbolLayer = new SymbolLayer("place-symbol-layer", "place-symbol-source");
        // A feature shows when the zoom lies between min-zoom (default 15) and max-zoom (default
        // 50), or when it has isPromoted. For example, at zoom 14 a feature with no min-zoom is
        // hidden unless promoted, while one with min-zoom 12 shows.
        Expression checkZoom = Expression.any(Expression.all(Expression.gte(Expression.zoom(), Expression.coalesce(Expression.get("min-zoom"), Expression.literal(15.0))), Expression.lte(Expression.zoom(), Expression.coalesce(Expression.get("max-zoom"), Expression.literal(50.0)))),
                Expression.has("isPromoted"));

        // All four conditions must hold. The marker-display value under the name from
        // MapDefaults.toCustomName wins over the plain marker-display property whenever it is
        // present.
        symbolLayer.setFilter(Expression.all(
                Expression.toBool(Expression.coalesce(Expression.get(MapDefaults.toCustomName("marker-display")), Expression.get("marker-display"))),
                Expression.toBool(Expression.eq(Expression.get("object-class"), "place")),
                Expression.eq(Expression.geometryType(), "Point"),
                checkZoom
        ));


        // Converts 0.7 dp to pixels for the current display, so the icon scale grows with density:
        // at density 2.0 this gives 1.4.
        float iconSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.7f, context.getResources().getDisplayMetrics());
        // Because textOptional is true, the icon can still show when its title collides. The title
        // is the title_ style only when title-display is true, and an empty string otherwise.
        symbolLayer.setProperties(
                PropertyFactory.textOptional(true),
                PropertyFactory.iconImage(CustomLayerFactory.createCustomStyle("icon-url")),
                PropertyFactory.iconSize(iconSize),
                PropertyFactory.textField(Expression.switchCase(
                        Expression.toBool(CustomLayerFactory.createCustomStyle("title-display")),
                        CustomLayerFactory.createCustomStyle("title_"),
                        Expression.literal("")
                )),
                PropertyFactory.textAnchor("left"),
                PropertyFactory.textSize(MapDefaults.DEFAULT_TEXT_SIZE),
                PropertyFactory.textOffset(MapDefaults.DEFAULT_ANCHOR),
                PropertyFactory.textHaloColor("white"),
                PropertyFactory.textHaloWidth(MapDefaults.DEFAULT_TEXT_HALO_WIDTH),
                PropertyFactory.textFont(MapDefaults.REGULAR_FONTS),
                PropertyFactory.symbolSortKey(CustomLayerFactory.createCustomStyle("order"))
        );

        // Kept beneath venue-layer so venue symbols draw over place symbols.
        mapboxMap.getStyle().addLayerBelow(symbolLayer, "venue-layer");

        return symbolLayer;
    }

    /**
     * Draws every feature of direction-marker-symbol-source, with no filter. The icon is named by
     * each feature's marker-icon-name property, and anchor and offset can be overridden per
     * feature.
     */
    static SymbolLayer createDirectionMarkerLayer(Context context, MapboxMap mapboxMap, String color){

        if (mapboxMap == null || mapboxMap.getStyle() == null) {
            return null;
        }

        SymbolLayer symbolLayer = new SymbolLayer("direction-marker-layer", "direction-marker-symbol-source");
        // This is a fixed 0.3 dp scale, for example 0.6 at density 2.0. Unlike
        // marker-symbol-layer, there is no per-feature marker-icon-scale here.
        float iconScale =  TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.3f, context.getResources().getDisplayMetrics());

        // viewport-y ordering puts symbols lower on screen on top. The overlap and
        // ignore-placement flags keep icons and titles visible even when they collide with other
        // symbols.
        symbolLayer.setProperties(
                PropertyFactory.textOptional(true),
                PropertyFactory.iconImage(Expression.get("marker-icon-name")),
                PropertyFactory.symbolZOrder("viewport-y"),
                PropertyFactory.iconSize(iconScale),
                PropertyFactory.iconIgnorePlacement(true),
                PropertyFactory.textField(Expression.get("title_")),
                PropertyFactory.iconAllowOverlap(true),
                PropertyFactory.textAllowOverlap(true),
                PropertyFactory.iconAnchor(Expression.coalesce(Expression.get("marker-icon-anchor"), Expression.literal("center"))),
                PropertyFactory.iconOffset(Expression.coalesce(Expression.get("marker-icon-offset"), Expression.literal(MapDefaults.ZERO_OFFSET))),
                PropertyFactory.textAnchor("left"),
                PropertyFactory.textSize(MapDefaults.DEFAULT_TEXT_SIZE),
                PropertyFactory.textColor(Expression.literal("#000000")),
                PropertyFactory.textOffset(MapDefaults.DEFAULT_ANCHOR),
                PropertyFactory.textHaloColor("white"),
                PropertyFactory.textHaloWidth(MapDefaults.DEFAULT_TEXT_HALO_WIDTH),
                PropertyFactory.textFont(MapDefaults.BOLD_FONTS)
        );

        // Placed beneath marker-symbol-layer.
        mapboxMap.getStyle().addLayerBelow(symbolLayer, "marker-symbol-layer");

        return symbolLayer;
    }

    /**
     * Shows connectorPlace features of place-symbol-source as icons only, with no text, beneath
     * venue-layer.
     */
    static SymbolLayer createConnectorPlaceLayer(MapboxMap mapboxMap) {

        if (mapboxMap == null || mapboxMap.getStyle() == null) {
            return null;
        }

        SymbolLayer symbolLayer = new SymbolLayer("connector-plac-symbol-layer", "place-symbol-source");

        // This uses the same zoom window as the place layers (min-zoom default 15, max-zoom
        // default 50) but has no isPromoted bypass. A connector with no min-zoom is hidden at zoom
        // 14 in every case.
        Expression checkZoom = Expression.all(Expression.gte(Expression.zoom(), Expression.coalesce(Expression.get("min-zoom"), Expression.literal(15.0))),
                Expression.lte(Expression.zoom(), Expression.coalesce(Expression.get("max-zoom"), Expression.literal(50.0))));
        Expression checkConnector = Expression.toBool(Expression.eq(Expression.get("object-class"), "connectorPlace"));

        symbolLayer.setFilter(
                Expression.all(checkZoom, checkConnector));

        // Icon size is a fixed 1.8 and is not converted from dp like the other symbol layers.
        symbolLayer.setProperties(
                PropertyFactory.iconImage(CustomLayerFactory.createCustomStyle("icon-url")),
                PropertyFactory.iconSize(1.8f)
        );

        mapboxMap.getStyle().addLayerBelow(symbolLayer, "venue-layer");

        return symbolLayer;
    }


    /**
     * Draws Point features of venue-source whose is-hidden property is not true. The layer sits
     * above the layer with id com.mapbox.annotations.points.
     */
    static SymbolLayer createVenueLayer(Context context, MapboxMap mapboxMap) {

        if (mapboxMap == null || mapboxMap.getStyle() == null) {
            return null;
        }

        SymbolLayer venueLayer = new SymbolLayer("venue-layer", "venue-source");
        float iconSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.7f, context.getResources().getDisplayMetrics());
        // The {icon-url} token is replaced by each feature's icon-url property. The title prefers
        // the custom-named title_ property and falls back to title. The text size steps from 0
        // below zoom 14 to 12 at zoom 14 and above, so labels vanish when zoomed out.
        venueLayer.setProperties(

                PropertyFactory.iconImage("{icon-url}"),
                PropertyFactory.textField(Expression.coalesce(
                        Expression.get(MapDefaults.toCustomName("title_")),
                        Expression.get("title")
                )),
                PropertyFactory.textAnchor("left"),
                PropertyFactory.iconSize(iconSize),
                PropertyFactory.textSize(Expression.step(Expression.zoom(), Expression.literal(0f), Expression.stop(14f, 12))),
                PropertyFactory.textOffset(MapDefaults.DEFAULT_ANCHOR),
                PropertyFactory.textOptional(true),
                PropertyFactory.textHaloColor("white"),
                PropertyFactory.textHaloWidth(MapDefaults.DEFAULT_TEXT_HALO_WIDTH),
                PropertyFactory.textFont(MapDefaults.REGULAR_FONTS)
        );

        // If is-hidden is missing, toBool gives false, so the venue shows. Only a truthy is-hidden
        // value removes it.
        venueLayer.setFilter(Expression.all(Expression.neq(Expression.toBool(Expression.get("is-hidden")), true), Expression.eq(Expression.geometryType(), "Point")));

        mapboxMap.getStyle().addLayerAbove(venueLayer, "com.mapbox.annotations.points");


        return venueLayer;
    }

    /**
     * Draws every feature of marker-symbol-source, placed beneath place-symbol-layer. Defaults
     * come from the arguments and MapDefaults, and each can be overridden by a per-feature
     * property.
     */
    static SymbolLayer createMarkerSymbolLayer(Context context, MapboxMap mapboxMap, String color) {

        if (mapboxMap == null || mapboxMap.getStyle() == null) {
            return null;
        }

        SymbolLayer markerSymbolLayer = new SymbolLayer("marker-symbol-layer", "marker-symbol-source");

        // This is the default icon scale, 0.3 dp in pixels (0.6 at density 2.0). It applies only
        // when a feature has no marker-icon-scale.
        float iconScale =  TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.3f, context.getResources().getDisplayMetrics());

        // Each coalesce reads a feature property first: marker-icon-scale, marker-icon-anchor,
        // marker-anchor, marker-font-size, marker-title-color, marker-icon-offset or
        // marker-offset. The literal default is used only when that property is absent. Titles
        // take part in collision while icons do not, so a title can drop out and leave its icon.
        markerSymbolLayer.setProperties(
                PropertyFactory.textOptional(true),
                PropertyFactory.iconImage(Expression.get("marker-icon-name")),
                PropertyFactory.iconSize(Expression.coalesce(Expression.get("marker-icon-scale"), Expression.literal(iconScale))),
                PropertyFactory.iconAnchor(Expression.coalesce(Expression.get("marker-icon-anchor"), Expression.literal("center"))),
                PropertyFactory.textField(Expression.get("title_")),
                PropertyFactory.iconIgnorePlacement(true),
                PropertyFactory.textIgnorePlacement(false),
                PropertyFactory.textAnchor(Expression.coalesce(Expression.get("marker-anchor"), Expression.literal("left"))),
                PropertyFactory.textSize(Expression.coalesce(Expression.get("marker-font-size"), Expression.literal(MapDefaults.DEFAULT_TEXT_SIZE))),
                PropertyFactory.textColor(Expression.coalesce(Expression.get("marker-title-color"), Expression.literal(color))),
                PropertyFactory.iconOffset(Expression.coalesce(Expression.get("marker-icon-offset"), Expression.literal(MapDefaults.ZERO_OFFSET))),
                PropertyFactory.textOffset(Expression.coalesce(Expression.get("marker-offset"), Expression.literal(MapDefaults.DEFAULT_ANCHOR))),
                PropertyFactory.textHaloColor("white"),
                PropertyFactory.textHaloWidth(MapDefaults.DEFAULT_TEXT_HALO_WIDTH),
                PropertyFactory.textFont(MapDefaults.BOLD_FONTS)
        );

        // Placed beneath place-symbol-layer, so place symbols draw over markers.
        mapboxMap.getStyle().addLayerBelow(markerSymbolLayer, "place-symbol-layer");

        return markerSymbolLayer;
    }

    /**
     * Adds an empty source. Data must be set on it later. Its id feeds both marker-stroke-layer,
     * which reads polygons, and one-marker-symbol-layer, which reads points.
     */
    static GeoJsonSource createMarkerLineSource(MapboxMap mapboxMap){

        if (mapboxMap == null || mapboxMap.getStyle() == null) {
            return null;
        }

        GeoJsonSource lineSource = new GeoJsonSource("marker-line-source");

        mapboxMap.getStyle().addSource(lineSource);

        return lineSource;
    }

    /**
     * Draws the Point features of marker-line-source, beneath marker-symbol-layer. Text uses the
     * given color and bold fonts.
     */
    static SymbolLayer createOneMarkerLayer(Context context, MapboxMap mapboxMap, String color) {

        if (mapboxMap == null || mapboxMap.getStyle() == null) {
            return null;
        }

        SymbolLayer markerPointLayer = new SymbolLayer("one-marker-symbol-layer", "marker-line-source");

        // all() wraps one condition, so only Point geometry passes and the polygons are left to
        // marker-stroke-layer.
        Expression onlyPoint = Expression.all(Expression.eq(Expression.geometryType(), "Point"));

        markerPointLayer.setFilter(onlyPoint);

        float iconScale =  TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.3f, context.getResources().getDisplayMetrics());

        // The text offset is fixed at {1, -1}, moving titles right and up from the anchor. Icons
        // may overlap, but text placement is left at its default.
        markerPointLayer.setProperties(
                PropertyFactory.textOptional(true),
                PropertyFactory.iconImage(Expression.get("marker-icon-name")),
                PropertyFactory.symbolZOrder("viewport-y"),
                PropertyFactory.iconSize(iconScale),
                PropertyFactory.textField(Expression.get("title_")),
                PropertyFactory.iconAllowOverlap(true),
                PropertyFactory.textAnchor("left"),
                PropertyFactory.textSize(MapDefaults.DEFAULT_TEXT_SIZE),
                PropertyFactory.textColor(Expression.literal(color)),
                PropertyFactory.textOffset(new Float[]{1f, -1f}),
                PropertyFactory.textHaloColor("white"),
                PropertyFactory.textHaloWidth(MapDefaults.DEFAULT_TEXT_HALO_WIDTH),
                PropertyFactory.textFont(MapDefaults.BOLD_FONTS)
        );

        mapboxMap.getStyle().addLayerBelow(markerPointLayer, "marker-symbol-layer");

        return markerPointLayer;
    }

    /**
     * Adds an empty source whose id is read by direction-marker-layer.
     */
    static GeoJsonSource createDirectionMarkerSource(MapboxMap mapboxMap){

        if (mapboxMap == null || mapboxMap.getStyle() == null) {
            return null;
        }

        GeoJsonSource symbolSource = new GeoJsonSource("direction-marker-symbol-source");

        mapboxMap.getStyle().addSource(symbolSource);

        return symbolSource;
    }

    /**
     * Adds an empty source whose id is read by marker-symbol-layer.
     */
    static GeoJsonSource createMarkerSymbolSource(MapboxMap mapboxMap){

        if (mapboxMap == null || mapboxMap.getStyle() == null) {
            return null;
        }

        GeoJsonSource symbolSource = new GeoJsonSource("marker-symbol-source");

        mapboxMap.getStyle().addSource(symbolSource);

        return symbolSource;
    }

    /**
     * Fills Polygon features of place-symbol-source, beneath venue-layer. Color and opacity come
     * from per-feature styles.
     */
    static FillLayer createPlaceFillLayer(MapboxMap mapboxMap) {

        if (mapboxMap == null || mapboxMap.getStyle() == null) {
            return null;
        }

        FillLayer fillLayer = new FillLayer("place-fill-layer", "place-symbol-source");
        // The geometry is Polygon, and polygon-display is read first under the custom name and
        // then under the plain name. The zoom window is 15 to 50 by default, bypassed by
        // isPromoted, as for the place symbols.
        Expression mergedFilter = Expression.all(
                Expression.eq(Expression.geometryType(), "Polygon"),
                Expression.toBool(Expression.coalesce(Expression.get(MapDefaults.toCustomName("polygon-display")), Expression.get("polygon-display"))),
                Expression.any(Expression.all(Expression.gte(Expression.zoom(), Expression.coalesce(Expression.get("min-zoom"), Expression.literal(15.0))), Expression.lte(Expression.zoom(), Expression.coalesce(Expression.get("max-zoom"), Expression.literal(50.0)))),
                        Expression.has("isPromoted"))
        );

        fillLayer.setFilter(mergedFilter);

        mapboxMap.getStyle().addLayerBelow(fillLayer, "venue-layer");

        // Both values come from per-feature styles built by CustomLayerFactory.
        Expression fillColor = CustomLayerFactory.createCustomStyle("fill-color");

        Expression fillOpacity = CustomLayerFactory.createCustomStyle("fill-opacity");

        fillLayer.setProperties(
                        PropertyFactory.fillColor(fillColor),
                        PropertyFactory.fillOpacity(fillOpacity)
        );

        return fillLayer;
    }

    /**
     * Outlines the same polygons as place-fill-layer, using the same filter, and sits beneath that
     * fill.
     */
    static LineLayer createPlaceStrokeLayer(MapboxMap mapboxMap){

        if (mapboxMap == null || mapboxMap.getStyle() == null) {
            return null;
        }

        LineLayer lineLayer = new LineLayer("place-stroke-layer", "place-symbol-source");
        Expression mergedFilter = Expression.all(
                Expression.eq(Expression.geometryType(), "Polygon"),
                Expression.toBool(Expression.coalesce(Expression.get(MapDefaults.toCustomName("polygon-display")), Expression.get("polygon-display"))),
                Expression.any(Expression.all(Expression.gte(Expression.zoom(), Expression.coalesce(Expression.get("min-zoom"), Expression.literal(15.0))), Expression.lte(Expression.zoom(), Expression.coalesce(Expression.get("max-zoom"), Expression.literal(50.0)))),
                        Expression.has("isPromoted"))
        );
        lineLayer.setFilter(mergedFilter);

        // The position is taken from place-fill-layer, so the fill draws over this stroke.
        mapboxMap.getStyle().addLayerBelow(lineLayer, "place-fill-layer");

        Expression fillColor = CustomLayerFactory.createCustomStyle("stroke-color");

        Expression fillOpacity = CustomLayerFactory.createCustomStyle("stroke-opacity");

        // The width grows linearly from 0 at zoom 15 to stroke-width at zoom 21 and holds outside
        // that range. For example, a stroke-width of 3 gives 1.5 at zoom 18 and 0 at zoom 14.
        Expression lineWidth = Expression.interpolate(
                Expression.linear(),
                Expression.zoom(),
                Expression.stop(15f, 0d),
                Expression.stop(21f, Expression.toNumber(CustomLayerFactory.createCustomStyle("stroke-width")))
        );

        lineLayer.setProperties(
                PropertyFactory.lineColor(fillColor),
                PropertyFactory.lineOpacity(fillOpacity),
                PropertyFactory.lineWidth(lineWidth)
        );

        return lineLayer;
    }

    /**
     * Adds an empty source shared by the place symbol, connector, fill and stroke layers.
     */
    static GeoJsonSource createPlaceSymbolSource(MapboxMap mapboxMap) {

        if (mapboxMap == null || mapboxMap.getStyle() == null) {
            return null;
        }

        GeoJsonSource placeSymbolSource = new GeoJsonSource("place-symbol-source");

        mapboxMap.getStyle().addSource(placeSymbolSource);

        return placeSymbolSource;
    }

    /**
     * Fills venue-source polygons above venue-layer. A fill layer renders only polygon geometry,
     * so no filter is set.
     */
    static FillLayer createVenuePolygonLayer(MapboxMap mapboxMap){

        if (mapboxMap == null || mapboxMap.getStyle() == null) {
            return null;
        }

        FillLayer fillLayer = new FillLayer("venue-polygon-layer", "venue-source");
        mapboxMap.getStyle().addLayerAbove(fillLayer, "venue-layer");
        Expression fillColor = Expression.color(Color.RED);
        // With an opacity of 0.0, the red fill is never visible on screen.
        Expression fillOpacity = Expression.literal(0.0);

        fillLayer.setProperties(
                PropertyFactory.fillColor(fillColor),
                PropertyFactory.fillOpacity(fillOpacity)
        );
        return fillLayer;
    }

    /**
     * Adds an empty source read by venue-layer and venue-polygon-layer.
     */
    static GeoJsonSource createVenueSource(MapboxMap mapboxMap) {

        if (mapboxMap == null || mapboxMap.getStyle() == null) {
            return null;
        }

        GeoJsonSource venueSource = new GeoJsonSource("venue-source");

        mapboxMap.getStyle().addSource(venueSource);

        return venueSource;
    }
}
