package searchview

import androidx.appcompat.widget.SearchView
import bd.b_2
import ed.s_2

/**
 * Follows the query text of a [SearchView], emitting an event each time the text changes or is submitted.
 */
internal class SearchViewQueryTextObservable(private val view: SearchView) : r5.a_2<SearchViewQueryTextEvent>() {

    // Attaches a query text listener for the observer, unless the main thread check fails.
    override fun v0(observer: s_2<in SearchViewQueryTextEvent>) {
        // Stops here without attaching a listener when the check on the observer fails.
        if (!t5.a_2.a(observer)) {
            return
        }

        val listener = SearchViewQueryTextListener(view, observer)
        // The listener is handed to the observer before it is attached, so disposal can run while
        // attaching.
        observer.b(listener)
        view.setOnQueryTextListener(listener)
    }

    // The event for the current, not yet submitted query text.
    override fun u0(): SearchViewQueryTextEvent {
        return SearchViewQueryTextEvent(view, view.query, false)
    }

    /**
     * Listens for query text changes on a [SearchView].
     */
    private class SearchViewQueryTextListener(
            private val view: SearchView,
            private val observer: s_2<in SearchViewQueryTextEvent>
    ) : b_2(), SearchView.OnQueryTextListener {

        override fun onQueryTextChange(newText: String): Boolean {
            return when (isDisposed) {
                true -> false
                false -> {
                    // Returning true reports the change as handled; once disposed, false leaves it
                    // to the view.
                    observer.c(SearchViewQueryTextEvent(view, newText, false))
                    true
                }
            }
        }

        override fun onQueryTextSubmit(query: String): Boolean {
            return when (isDisposed) {
                true -> false
                false -> {
                    // The submitted event reads the view's current query rather than the given
                    // text.
                    observer.c(SearchViewQueryTextEvent(view, view.query, true))
                    true
                }
            }
        }

        // Detaches the listener once disposed.
        override fun c() {
            // Clears any listener on the view, including one set after this one.
            view.setOnQueryTextListener(null)
        }
    }
}
