package searchview

import androidx.appcompat.widget.SearchView
import com.jakewharton.rxbinding4.InitialValueObservable
import com.jakewharton.rxbinding4.internal.checkMainThread
import io.reactivex.rxjava3.android.MainThreadDisposable
import io.reactivex.rxjava3.core.Observer

/**
 * Follows the query text of a [SearchView], emitting an event each time the text changes or is submitted.
 */
internal class SearchViewQueryTextObservable(private val view: SearchView) : InitialValueObservable<SearchViewQueryTextEvent>() {

    // Attaches a query text listener for the observer, unless the main thread check fails.
    override fun subscribeListener(observer: Observer<in SearchViewQueryTextEvent>) {
        // Stops here without attaching a listener when the check on the observer fails.
        if (!checkMainThread(observer)) {
            return
        }

        val listener = SearchViewQueryTextListener(view, observer)
        // The listener is handed to the observer before it is attached, so disposal can run while
        // attaching.
        observer.onSubscribe(listener)
        view.setOnQueryTextListener(listener)
    }

    // The event for the current, not yet submitted query text.
    override val initialValue: SearchViewQueryTextEvent
        get() = SearchViewQueryTextEvent(view, view.query, false)

    /**
     * Listens for query text changes on a [SearchView].
     */
    private class SearchViewQueryTextListener(
            private val view: SearchView,
            private val observer: Observer<in SearchViewQueryTextEvent>
    ) : MainThreadDisposable(), SearchView.OnQueryTextListener {

        override fun onQueryTextChange(newText: String): Boolean {
            return when (isDisposed) {
                true -> false
                false -> {
                    // Returning true reports the change as handled; once disposed, false leaves it
                    // to the view.
                    observer.onNext(SearchViewQueryTextEvent(view, newText, false))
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
                    observer.onNext(SearchViewQueryTextEvent(view, view.query, true))
                    true
                }
            }
        }

        // Detaches the listener once disposed.
        override fun onDispose() {
            // Clears any listener on the view, including one set after this one.
            view.setOnQueryTextListener(null)
        }
    }
}
