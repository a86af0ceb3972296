/*
 * Holds a section summary: an id plus optional title, banner URL and description.
 */
package app.community.items

data class Summary(
    val id: String,
    val title: String?,
    val bannerUrl: String?,
    val description: String?
) : SectionItem()
