/*
 * Builds an expression that reads the feature property custom_ plus the id and falls back to the
 * plain id, so for color it prefers custom_color, else color.
 */
package io.pellatro.mapwizesdk.map;

import com.mapbox.mapboxsdk.style.expressions.Expression;

class CustomLayerFactory {

    static Expression createCustomStyle(String layerStyleId) {
        return Expression.coalesce( Expression.get("custom_" + layerStyleId),  Expression.get(layerStyleId));
    }
}
