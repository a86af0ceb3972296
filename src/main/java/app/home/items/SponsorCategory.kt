/*
 * Named group of sponsors with a flag derived once at construction.
 */
package app.home.items

data class SponsorCategory(
    val name: String,
    val sponsors: List<Sponsor>
) {
    /**
     * True when every sponsor is full width, and also true for an empty list.
     */
    val hasNoFullWidthSponsor =  sponsors.firstOrNull { !it.isFullWidth  } == null
}
