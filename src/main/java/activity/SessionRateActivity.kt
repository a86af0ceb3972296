/*
 * Immutable session activity that holds rating state. When omitted, currentRate and feedback
 * default to null and isLoading defaults to false.
 */
package activity

import org.threeten.bp.ZonedDateTime as DateTimeValue

data class SessionRateActivity(
    override val id: String,
    override val sentAt: DateTimeValue,
    override val seen: Boolean,
    override val header: Int,
    override val details: Int,
    override val sessionInfo: SessionInfo,
    val currentRate: Float? = null,
    val feedback: String? = null,
    val isLoading: Boolean = false
) : ActivityItem, EventLinkedActivity {

    /**
     * Returns a copy with seen replaced, so the rating fields keep their values.
     */
    override fun withSeen(seen: Boolean) = copy(seen = seen)
}
