package searchview

import androidx.appcompat.widget.SearchView
import com.jakewharton.rxbinding4.InitialValueObservable

/**
 * Creates an observable that follows the query text of this [SearchView],
 * as it is typed or submitted by the user.
 */
fun SearchView.queryTextChangeEvents(): InitialValueObservable<SearchViewQueryTextEvent> {
    // A new listener is attached per subscriber, so subscribing again replaces the listener on the
    // view.
    return SearchViewQueryTextObservable(this)
}
