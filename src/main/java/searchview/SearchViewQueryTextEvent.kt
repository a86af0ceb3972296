package searchview

import androidx.appcompat.widget.SearchView

/**
 * A search view, its query text, and whether that query was submitted.
 */
data class SearchViewQueryTextEvent(
        private val view: SearchView,
        val queryText: CharSequence,
        val isSubmitted: Boolean
)
