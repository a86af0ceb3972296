/*
 * A singleton entry with no payload, and readResolve makes deserialization return this same
 * object.
 */
package aggregation

object AggregationEmptyValue : AggregationValue() {
    override val id: String
        get() = ""

    private fun readResolve(): Any = AggregationEmptyValue
}
