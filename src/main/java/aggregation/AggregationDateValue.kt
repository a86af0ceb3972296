/*
 * A date-bearing aggregation entry that has an id like every other AggregationValue.
 */
package aggregation

import org.threeten.bp.ZonedDateTime as DateTimeValue

data class AggregationDateValue(
    override val id: String,
    val date: DateTimeValue
) : AggregationValue()
