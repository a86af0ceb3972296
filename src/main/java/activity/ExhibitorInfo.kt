/*
 * Exhibitor value with its event id and optional description and image URL.
 */
package activity

data class ExhibitorInfo(
    val id: String,
    val eventId: String,
    val name: String,
    val description: String?,
    val imageUrl: String?
)
