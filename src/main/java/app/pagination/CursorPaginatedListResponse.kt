/*
 * Holds one page of cursor-paginated results with its paging flags and cursors, built from server
 * page info or from a plain list. The map helpers change only the items, and mergeWith appends a
 * following page to grow the list.
 */
package app.pagination

import com.dravono.apps.android.coreapi.fragment.PageInfo

data class CursorPaginatedListResponse<T>(
	val hasNextPage: Boolean,
	val hasPreviousPage: Boolean,
	val startCursor: String?,
	val endCursor: String?,
	val totalCount: Int,
	val newCount: Int?,
	val results: List<T>
) {

    companion object {
        /**
         * A null page info gives no further pages and a total of zero; start cursor and new count
         * are never filled, and nextCursor becomes endCursor.
         */
        fun <T> fromPageInfo(pageInfo: PageInfo?, items: List<T>): CursorPaginatedListResponse<T> = CursorPaginatedListResponse(
            pageInfo?.hasNextPage ?: false,
	        pageInfo?.hasPreviousPage ?: false,
	        null,
            pageInfo?.nextCursor,
	        pageInfo?.totalEdges ?: 0,
            null,
            items
        )

	    fun <T> empty() = ofItems<T>(emptyList())

	    /**
	     * A complete single page whose total equals its item count, e.g. 3 items give totalCount 3
	     * and no cursors.
	     */
	    fun <T> ofItems(items: List<T>): CursorPaginatedListResponse<T> = CursorPaginatedListResponse(
		    hasNextPage = false,
		    hasPreviousPage = false,
		    startCursor = null,
		    endCursor = null,
		    totalCount = items.size,
		    newCount = null,
		    results = items
	    )
    }

    fun <R> map(transform: (T) -> R) = CursorPaginatedListResponse(
        hasNextPage, hasPreviousPage, startCursor, endCursor, totalCount, newCount, results.map(transform)
    )

    fun <R> mapNotNull(transform: (T) -> R?) = CursorPaginatedListResponse(
        hasNextPage, hasPreviousPage, startCursor, endCursor, totalCount, newCount, results.mapNotNull(transform)
    )

    /**
     * Keeps this page's start cursor and previous-page flag but takes next's end cursor, counts
     * and more-pages flag, so merging page 1 with page 2 continues from page 2's end.
     */
    fun mergeWith(next: CursorPaginatedListResponse<T>) = CursorPaginatedListResponse(
        next.hasNextPage,
        hasPreviousPage,
        startCursor,
        next.endCursor,
        next.totalCount,
        next.newCount,
        results + next.results
    )
}
