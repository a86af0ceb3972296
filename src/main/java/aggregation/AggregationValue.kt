/*
 * Sealed, serializable base for aggregation entries, where every subtype must supply an id.
 */
package aggregation

import java.io.Serializable

sealed class AggregationValue : Serializable {
    abstract val id: String
}
