/*
 * Immutable titled activity with no session link, holding only a title and message.
 */
package activity

import org.threeten.bp.ZonedDateTime as DateTimeValue

data class SimpleCustomActivity(
    override val id: String,
    override val sentAt: DateTimeValue,
    override val seen: Boolean,
    override val title: String,
    override val message: String
) : TitledActivity {

    /**
     * Returns a copy with seen changed.
     */
    override fun withSeen(seen: Boolean) = copy(seen = seen)
}
