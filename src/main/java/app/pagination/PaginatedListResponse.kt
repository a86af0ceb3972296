/*
 * Holds one numbered page of results with its total page and result counts.
 */
package app.pagination

data class PaginatedListResponse<T>(
	val page: Int,
	val totalResults: Int,
	val totalPages: Int,
	val results: List<T>
) {
    /**
     * With totalPages 3, pages 0 and 1 report more pages and page 2 does not, so page counts from
     * zero.
     */
    val hasMorePages: Boolean
        get() = page < totalPages - 1
}
