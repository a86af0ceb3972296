package searchview

import androidx.appcompat.widget.SearchView

/**
 * Creates an observable that follows the query text of this [SearchView],
 * as it is typed or submitted by the user.
 */
fun SearchView.queryTextChangeEvents(): r5.a_2<SearchViewQueryTextEvent> {
    // A new listener is attached per subscriber, so subscribing again replaces the listener on the
    // view.
    return SearchViewQueryTextObservable(this)
}
