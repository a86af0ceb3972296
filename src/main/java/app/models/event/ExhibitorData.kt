/*
 * Holds flat exhibitor details for display, including bookmark state and grouping fields.
 */
package app.models.event

data class ExhibitorData(
    val id: String,
    val eventId: String,
    val name: String,
    val description: String?,
    val booth: String?,
    val group: String?,
    val imageUrl: String?,
    val bookmarked: Boolean,
    val groupBy: String?
)
