package app.home.items

/**
 * The event's sponsors by category, shown as one section of the event page.
 */
data class SponsorSection(val sponsorCategories: List<SponsorCategory>) : Section()
