/*
 * Card data. isTruncated is fixed at construction and is true when totalCount exceeds
 * members.size.
 */
package app.people

data class PeopleCard(
    val title: Int?,
    val members: List<PeopleItem>,
    val totalCount: Int,
    val identifier: String? = null
) {
    val isTruncated: Boolean = totalCount > members.size
}
