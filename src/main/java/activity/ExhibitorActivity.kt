/*
 * Titled activity about an exhibitor; header and details keep TitledActivity's shared string
 * resource.
 */
package activity

import org.threeten.bp.ZonedDateTime as DateTimeValue

data class ExhibitorActivity(
    override val id: String,
    override val sentAt: DateTimeValue,
    override val seen: Boolean,
    override val title: String,
    override val message: String,
    val exhibitor: ExhibitorInfo
) : TitledActivity {

    override fun withSeen(seen: Boolean) = copy(seen = seen)
}
