/*
 * Date field whose validity is fixed at construction: isValid is true only when a date was
 * supplied, so a null date yields false.
 */
package app.customfield

import org.threeten.bp.ZonedDateTime as DateTimeValue

data class DateCustomField(override val id: String,
                           override val title: String,
                           private val isEditable: Boolean,
                           val date: DateTimeValue?,
                           override val text: String) : CustomField() {

    private val hasValue = date != null

    override fun isEmpty() = isEditable

    override fun isValid() = hasValue
}
