/*
 * Immutable sponsor record for an event, with an optional exhibitor id and external URL.
 */
package app.home.items

data class Sponsor(
    val id: String,
    val name: String,
    val eventId: String,
    val exhibitorId: String?,
    val logoUrl: String,
    val externalUrl: String?,
    val isFullWidth: Boolean
)
