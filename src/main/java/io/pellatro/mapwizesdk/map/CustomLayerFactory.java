package io.pellatro.mapwizesdk.map;

import expressions.StyleExpression;

/**
 * Builds a style value that prefers a feature's "custom_" property over the plain one.
 */
class CustomLayerFactory {

    static StyleExpression createCustomStyle(String layerStyleId) {
        return StyleExpression.coalesce( StyleExpression.get("custom_" + layerStyleId),  StyleExpression.get(layerStyleId));
    }
}
