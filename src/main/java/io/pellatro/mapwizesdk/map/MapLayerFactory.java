package io.pellatro.mapwizesdk.map;

import android.content.Context;
import android.util.TypedValue;

import com.mapbox.mapboxsdk.maps.MapboxMap;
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
     * Every factory method here returns null when the map or its w() result is null, so callers
     * must handle a null layer or source.
     */
    static LineLayer createMarkerStrokeLayer(MapboxMap mapboxMap, String color){

        if (mapboxMap == null || mapboxMap.w() == null) {
            return null;
        }

        // Reads from "marker-line-source", which createMarkerLineSource registers under the same
        // id; the ids must match.
        LineLayer lineLayer = new LineLayer("marker-stroke-layer", "marker-line-source");
        p6.a_2 lineFilter = p6.a_2.b(p6.a_2.f(p6.a_2.i(), "Polygon"));
        lineLayer.s(lineFilter);
        // Names "place-symbol-layer" as the reference layer, so renaming that id breaks this
        // placement.
        mapboxMap.w().f(lineLayer, "place-symbol-layer");

        lineLayer.i(
                PropertyFactory.y(p6.a_2.u(color)),
                PropertyFactory.D(p6.a_2.s(1.0f)),
                PropertyFactory.G(p6.a_2.s(2.5f))
        );


        return lineLayer;
    }

    static SymbolLayer createPlaceSymbolLayer(Context context, MapboxMap mapboxMap) {

        if (mapboxMap == null || mapboxMap.w() == null) {
            return null;
        }

        // Shares "place-symbol-source" with the connector, fill and stroke layers; each filters
        // the same features differently.
        SymbolLayer symbolLayer = new SymbolLayer("place-symbol-layer", "place-symbol-source");
        p6.a_2 checkZoom = p6.a_2.c(p6.a_2.b(p6.a_2.l(p6.a_2.L(), p6.a_2.d(p6.a_2.j("min-zoom"), p6.a_2.s(15.0))), p6.a_2.x(p6.a_2.L(), p6.a_2.d(p6.a_2.j("max-zoom"), p6.a_2.s(50.0)))),
                p6.a_2.m("isPromoted"));

        symbolLayer.j(p6.a_2.b(
                p6.a_2.I(p6.a_2.d(p6.a_2.j(MapDefaults.toCustomName("marker-display")), p6.a_2.j("marker-display"))),
                p6.a_2.I(p6.a_2.f(p6.a_2.j("object-class"), "place")),
                p6.a_2.f(p6.a_2.i(), "Point"),
                checkZoom
        ));


        // Converts 0.7 dp into pixels for the current screen density; at density 2.0 this yields
        // 1.4.
        float iconSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.7f, context.getResources().getDisplayMetrics());
        symbolLayer.i(
                PropertyFactory.V(true),
                PropertyFactory.o(CustomLayerFactory.createCustomStyle("icon-url")),
                PropertyFactory.s(iconSize),
                PropertyFactory.O(p6.a_2.G(
                        p6.a_2.I(CustomLayerFactory.createCustomStyle("title-display")),
                        CustomLayerFactory.createCustomStyle("title_"),
                        p6.a_2.u("")
                )),
                PropertyFactory.L("left"),
                PropertyFactory.W(MapDefaults.DEFAULT_TEXT_SIZE),
                PropertyFactory.U(MapDefaults.DEFAULT_ANCHOR),
                PropertyFactory.Q("white"),
                PropertyFactory.R(MapDefaults.DEFAULT_ICON_SCALE),
                PropertyFactory.P(MapDefaults.REGULAR_FONTS),
                PropertyFactory.I(CustomLayerFactory.createCustomStyle("order"))
        );

        // Names "venue-layer" as the reference layer, so its id must stay in step with
        // createVenueLayer.
        mapboxMap.w().d(symbolLayer, "venue-layer");

        return symbolLayer;
    }

    static SymbolLayer createDirectionMarkerLayer(Context context, MapboxMap mapboxMap, String color){

        if (mapboxMap == null || mapboxMap.w() == null) {
            return null;
        }

        // Reads from "direction-marker-symbol-source", which createDirectionMarkerSource registers
        // under that id.
        SymbolLayer symbolLayer = new SymbolLayer("direction-marker-layer", "direction-marker-symbol-source");
        // Converts 0.3 dp into pixels; at density 3.0 this yields 0.9.
        float iconScale =  TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.3f, context.getResources().getDisplayMetrics());

        symbolLayer.i(
                PropertyFactory.V(true),
                PropertyFactory.o(p6.a_2.j("marker-icon-name")),
                PropertyFactory.J("viewport-y"),
                PropertyFactory.s(iconScale),
                PropertyFactory.m(true),
                PropertyFactory.O(p6.a_2.j("title_")),
                PropertyFactory.k(true),
                PropertyFactory.K(true),
                PropertyFactory.l(p6.a_2.d(p6.a_2.j("marker-icon-anchor"), p6.a_2.u("center"))),
                PropertyFactory.p(p6.a_2.d(p6.a_2.j("marker-icon-offset"), p6.a_2.w(MapDefaults.ZERO_OFFSET))),
                PropertyFactory.L("left"),
                PropertyFactory.W(MapDefaults.DEFAULT_TEXT_SIZE),
                PropertyFactory.N(p6.a_2.u("#000000")),
                PropertyFactory.U(MapDefaults.DEFAULT_ANCHOR),
                PropertyFactory.Q("white"),
                PropertyFactory.R(MapDefaults.DEFAULT_ICON_SCALE),
                PropertyFactory.P(MapDefaults.BOLD_FONTS)
        );

        mapboxMap.w().d(symbolLayer, "marker-symbol-layer");

        return symbolLayer;
    }

    static SymbolLayer createConnectorPlaceLayer(MapboxMap mapboxMap) {

        if (mapboxMap == null || mapboxMap.w() == null) {
            return null;
        }

        // This layer id is spelled "connector-plac-symbol-layer"; any code that looks it up must
        // use the same spelling.
        SymbolLayer symbolLayer = new SymbolLayer("connector-plac-symbol-layer", "place-symbol-source");

        p6.a_2 checkZoom = p6.a_2.b(p6.a_2.l(p6.a_2.L(), p6.a_2.d(p6.a_2.j("min-zoom"), p6.a_2.s(15.0))),
                p6.a_2.x(p6.a_2.L(), p6.a_2.d(p6.a_2.j("max-zoom"), p6.a_2.s(50.0))));
        p6.a_2 checkConnector = p6.a_2.I(p6.a_2.f(p6.a_2.j("object-class"), "connectorPlace"));

        symbolLayer.j(
                p6.a_2.b(checkZoom, checkConnector));

        symbolLayer.i(
                PropertyFactory.o(CustomLayerFactory.createCustomStyle("icon-url")),
                PropertyFactory.s(1.8f)
        );

        mapboxMap.w().d(symbolLayer, "venue-layer");

        return symbolLayer;
    }


    static SymbolLayer createVenueLayer(Context context, MapboxMap mapboxMap) {

        if (mapboxMap == null || mapboxMap.w() == null) {
            return null;
        }

        // "venue-layer" is named as the reference by several other layers here, so changing this
        // id affects all of them.
        SymbolLayer venueLayer = new SymbolLayer("venue-layer", "venue-source");
        float iconSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.7f, context.getResources().getDisplayMetrics());
        venueLayer.i(

                PropertyFactory.n("{icon-url}"),
                PropertyFactory.O(p6.a_2.d(
                        p6.a_2.j(MapDefaults.toCustomName("title_")),
                        p6.a_2.j("title")
                )),
                PropertyFactory.L("left"),
                PropertyFactory.s(iconSize),
                PropertyFactory.X(p6.a_2.D(p6.a_2.L(), p6.a_2.s(0f), p6.a_2.F(14f, 12))),
                PropertyFactory.U(MapDefaults.DEFAULT_ANCHOR),
                PropertyFactory.V(true),
                PropertyFactory.Q("white"),
                PropertyFactory.R(MapDefaults.DEFAULT_ICON_SCALE),
                PropertyFactory.P(MapDefaults.REGULAR_FONTS)
        );

        venueLayer.j(p6.a_2.b(p6.a_2.A(p6.a_2.I(p6.a_2.j("is-hidden")), true), p6.a_2.f(p6.a_2.i(), "Point")));

        // Names the layer id "com.mapbox.annotations.points" as the reference.
        mapboxMap.w().f(venueLayer, "com.mapbox.annotations.points");


        return venueLayer;
    }

    static SymbolLayer createMarkerSymbolLayer(Context context, MapboxMap mapboxMap, String color) {

        if (mapboxMap == null || mapboxMap.w() == null) {
            return null;
        }

        SymbolLayer markerSymbolLayer = new SymbolLayer("marker-symbol-layer", "marker-symbol-source");

        // Used only as the fallback when a feature has no "marker-icon-scale" property.
        float iconScale =  TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.3f, context.getResources().getDisplayMetrics());

        markerSymbolLayer.i(
                PropertyFactory.V(true),
                PropertyFactory.o(p6.a_2.j("marker-icon-name")),
                PropertyFactory.t(p6.a_2.d(p6.a_2.j("marker-icon-scale"), p6.a_2.s(iconScale))),
                PropertyFactory.l(p6.a_2.d(p6.a_2.j("marker-icon-anchor"), p6.a_2.u("center"))),
                PropertyFactory.O(p6.a_2.j("title_")),
                PropertyFactory.m(true),
                PropertyFactory.S(false),
                PropertyFactory.M(p6.a_2.d(p6.a_2.j("marker-anchor"), p6.a_2.u("left"))),
                PropertyFactory.X(p6.a_2.d(p6.a_2.j("marker-font-size"), p6.a_2.s(MapDefaults.DEFAULT_TEXT_SIZE))),
                PropertyFactory.N(p6.a_2.d(p6.a_2.j("marker-title-color"), p6.a_2.u(color))),
                PropertyFactory.p(p6.a_2.d(p6.a_2.j("marker-icon-offset"), p6.a_2.w(MapDefaults.ZERO_OFFSET))),
                PropertyFactory.T(p6.a_2.d(p6.a_2.j("marker-offset"), p6.a_2.w(MapDefaults.DEFAULT_ANCHOR))),
                PropertyFactory.Q("white"),
                PropertyFactory.R(MapDefaults.DEFAULT_ICON_SCALE),
                PropertyFactory.P(MapDefaults.BOLD_FONTS)
        );

        mapboxMap.w().d(markerSymbolLayer, "place-symbol-layer");

        return markerSymbolLayer;
    }

    static GeoJsonSource createMarkerLineSource(MapboxMap mapboxMap){

        if (mapboxMap == null || mapboxMap.w() == null) {
            return null;
        }

        GeoJsonSource lineSource = new GeoJsonSource("marker-line-source");

        mapboxMap.w().g(lineSource);

        return lineSource;
    }

    static SymbolLayer createOneMarkerLayer(Context context, MapboxMap mapboxMap, String color) {

        if (mapboxMap == null || mapboxMap.w() == null) {
            return null;
        }

        // Shares "marker-line-source" with the marker stroke layer; the two layers are split by
        // geometry type, Point here and Polygon there.
        SymbolLayer markerPointLayer = new SymbolLayer("one-marker-symbol-layer", "marker-line-source");

        p6.a_2 onlyPoint = p6.a_2.b(p6.a_2.f(p6.a_2.i(), "Point"));

        markerPointLayer.j(onlyPoint);

        float iconScale =  TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.3f, context.getResources().getDisplayMetrics());

        markerPointLayer.i(
                PropertyFactory.V(true),
                PropertyFactory.o(p6.a_2.j("marker-icon-name")),
                PropertyFactory.J("viewport-y"),
                PropertyFactory.s(iconScale),
                PropertyFactory.O(p6.a_2.j("title_")),
                PropertyFactory.k(true),
                PropertyFactory.L("left"),
                PropertyFactory.W(MapDefaults.DEFAULT_TEXT_SIZE),
                PropertyFactory.N(p6.a_2.u(color)),
                PropertyFactory.U(new Float[]{1f, -1f}),
                PropertyFactory.Q("white"),
                PropertyFactory.R(MapDefaults.DEFAULT_ICON_SCALE),
                PropertyFactory.P(MapDefaults.BOLD_FONTS)
        );

        mapboxMap.w().d(markerPointLayer, "marker-symbol-layer");

        return markerPointLayer;
    }

    static GeoJsonSource createDirectionMarkerSource(MapboxMap mapboxMap){

        if (mapboxMap == null || mapboxMap.w() == null) {
            return null;
        }

        GeoJsonSource symbolSource = new GeoJsonSource("direction-marker-symbol-source");

        mapboxMap.w().g(symbolSource);

        return symbolSource;
    }

    static GeoJsonSource createMarkerSymbolSource(MapboxMap mapboxMap){

        if (mapboxMap == null || mapboxMap.w() == null) {
            return null;
        }

        GeoJsonSource symbolSource = new GeoJsonSource("marker-symbol-source");

        mapboxMap.w().g(symbolSource);

        return symbolSource;
    }

    static FillLayer createPlaceFillLayer(MapboxMap mapboxMap) {

        if (mapboxMap == null || mapboxMap.w() == null) {
            return null;
        }

        // Reads the same source as the place symbol layer but keeps only Polygon geometries.
        FillLayer fillLayer = new FillLayer("place-fill-layer", "place-symbol-source");
        p6.a_2 mergedFilter = p6.a_2.b(
                p6.a_2.f(p6.a_2.i(), "Polygon"),
                p6.a_2.I(p6.a_2.d(p6.a_2.j(MapDefaults.toCustomName("polygon-display")), p6.a_2.j("polygon-display"))),
                p6.a_2.c(p6.a_2.b(p6.a_2.l(p6.a_2.L(), p6.a_2.d(p6.a_2.j("min-zoom"), p6.a_2.s(15.0))), p6.a_2.x(p6.a_2.L(), p6.a_2.d(p6.a_2.j("max-zoom"), p6.a_2.s(50.0)))),
                        p6.a_2.m("isPromoted"))
        );

        fillLayer.j(mergedFilter);

        mapboxMap.w().d(fillLayer, "venue-layer");

        p6.a_2 fillColor = CustomLayerFactory.createCustomStyle("fill-color");

        p6.a_2 fillOpacity = CustomLayerFactory.createCustomStyle("fill-opacity");

        fillLayer.i(
                        PropertyFactory.f(fillColor),
                        PropertyFactory.j(fillOpacity)
        );

        return fillLayer;
    }

    static LineLayer createPlaceStrokeLayer(MapboxMap mapboxMap){

        if (mapboxMap == null || mapboxMap.w() == null) {
            return null;
        }

        LineLayer lineLayer = new LineLayer("place-stroke-layer", "place-symbol-source");
        p6.a_2 mergedFilter = p6.a_2.b(
                p6.a_2.f(p6.a_2.i(), "Polygon"),
                p6.a_2.I(p6.a_2.d(p6.a_2.j(MapDefaults.toCustomName("polygon-display")), p6.a_2.j("polygon-display"))),
                p6.a_2.c(p6.a_2.b(p6.a_2.l(p6.a_2.L(), p6.a_2.d(p6.a_2.j("min-zoom"), p6.a_2.s(15.0))), p6.a_2.x(p6.a_2.L(), p6.a_2.d(p6.a_2.j("max-zoom"), p6.a_2.s(50.0)))),
                        p6.a_2.m("isPromoted"))
        );
        lineLayer.s(mergedFilter);

        // Names "place-fill-layer" as the reference, so that id must stay in step with
        // createPlaceFillLayer.
        mapboxMap.w().d(lineLayer, "place-fill-layer");

        p6.a_2 fillColor = CustomLayerFactory.createCustomStyle("stroke-color");

        p6.a_2 fillOpacity = CustomLayerFactory.createCustomStyle("stroke-opacity");

        p6.a_2 lineWidth = p6.a_2.o(
                p6.a_2.r(),
                p6.a_2.L(),
                p6.a_2.F(15f, 0d),
                p6.a_2.F(21f, p6.a_2.J(CustomLayerFactory.createCustomStyle("stroke-width")))
        );

        lineLayer.i(
                PropertyFactory.y(fillColor),
                PropertyFactory.D(fillOpacity),
                PropertyFactory.G(lineWidth)
        );

        return lineLayer;
    }

    static GeoJsonSource createPlaceSymbolSource(MapboxMap mapboxMap) {

        if (mapboxMap == null || mapboxMap.w() == null) {
            return null;
        }

        GeoJsonSource placeSymbolSource = new GeoJsonSource("place-symbol-source");

        mapboxMap.w().g(placeSymbolSource);

        return placeSymbolSource;
    }

    static FillLayer createVenuePolygonLayer(MapboxMap mapboxMap){

        if (mapboxMap == null || mapboxMap.w() == null) {
            return null;
        }

        // Reads "venue-source", the same source as the venue symbol layer.
        FillLayer fillLayer = new FillLayer("venue-polygon-layer", "venue-source");
        mapboxMap.w().f(fillLayer, "venue-layer");
        p6.a_2 fillColor = p6.a_2.e(-65536);
        // Opacity 0.0 keeps this fill invisible whatever the fill color is.
        p6.a_2 fillOpacity = p6.a_2.s(0.0);

        fillLayer.i(
                PropertyFactory.f(fillColor),
                PropertyFactory.j(fillOpacity)
        );
        return fillLayer;
    }

    static GeoJsonSource createVenueSource(MapboxMap mapboxMap) {

        if (mapboxMap == null || mapboxMap.w() == null) {
            return null;
        }

        GeoJsonSource venueSource = new GeoJsonSource("venue-source");

        mapboxMap.w().g(venueSource);

        return venueSource;
    }
}
