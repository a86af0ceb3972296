/*
 * A text-bearing aggregation entry that carries its text alongside its id.
 */
package aggregation

data class AggregationTextValue(
    override val id: String,
    val text: String
) : AggregationValue()
