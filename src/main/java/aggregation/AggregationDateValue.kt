package aggregation

import datetime.DateTimeValue

/**
 * Pairs an id with a date; equality and copy come from the data class.
 */
data class AggregationDateValue(
    override val id: String,
    val date: DateTimeValue
) : AggregationValue()
