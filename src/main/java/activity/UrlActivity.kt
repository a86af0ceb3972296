/*
 * Immutable titled activity that carries a url string alongside its title and message.
 */
package activity

import org.threeten.bp.ZonedDateTime as DateTimeValue

data class UrlActivity(
    override val id: String,
    override val sentAt: DateTimeValue,
    override val seen: Boolean,
    override val title: String,
    override val message: String,
    val url: String
) : TitledActivity {

    /**
     * Returns a copy with seen replaced, so url and the other fields keep their values.
     */
    override fun withSeen(seen: Boolean) = copy(seen = seen)
}
