/*
 * Turns text typed into an AutoCompleteTextView into suggestion lists shown by a
 * SuggestionAdapter. attach wires the view's text changes, debounced by 500 ms, to
 * requestSuggestions. requestSuggestions cancels any earlier query, runs the SuggestionSource on
 * the given scheduler and delivers results on the main thread to applySuggestions. The view and
 * adapter fields are the shared state that links these steps. detach nulls both fields and clears
 * every subscription, including an in-flight query. Because attach calls detach first, at most one
 * view feeds the manager at a time.
 */
package com.dravono.apps.core.ui.utils.autocomplete

import android.widget.AutoCompleteTextView
import app.datetime.addDebouncedTextListener
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import java.util.concurrent.TimeUnit

class AutocompleteManager(
    private val source: SuggestionSource,
    private val scheduler: Scheduler = Schedulers.io(),
) {
    interface SuggestionSource {

        fun getSuggestions(text: String): Observable<List<String>>
    }

    private var view: AutoCompleteTextView? = null
    private var adapter: SuggestionAdapter? = null

    private var request: Disposable? = null
    private val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * Calling detach first drops the previous view's text subscription and any pending query
     * before the new view and adapter are stored.
     */
    fun attach(view: AutoCompleteTextView, adapter: SuggestionAdapter) {
        detach()
        this.view = view
        this.adapter = adapter
        // Only the last text in a 500 ms quiet window reaches requestSuggestions. For example,
        // typing "a", "ab" and "abc" 100 ms apart produces a single query for "abc".
        disposables += view
            .textChanges()
            .debounce(500, TimeUnit.MILLISECONDS)
            .subscribeBy(onNext = this::requestSuggestions)
    }

    fun detach() {
        view = null
        adapter = null
        disposables.clear()
    }

    private fun requestSuggestions(query: String) {
        // Disposing the previous query first keeps a slower, stale result from overwriting
        // suggestions for newer text.
        request?.dispose()
        when {
            // Queries are sent only while both a view and an adapter are attached; otherwise the
            // text is logged and dropped.
            view != null && adapter != null -> {
                // The query is also added to disposables, so detach cancels it even while it is
                // still running.
                request = source
                    .getSuggestions(query)
                    .subscribeOn(scheduler)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(onError = ErrorLogger::logError, onNext = this::applySuggestions)
                    .also(disposables::add)
            }
            else -> Timber.e("AutocompleteManager is not attached to view or adapter, ignoring request.")
        }
    }

    private fun applySuggestions(suggestions: List<String>) {
        adapter?.setItems(suggestions)
    }

    private object ErrorLogger {

        fun logError(e: Throwable) {
            Timber.d(e, "Error fetching suggestions")
        }
    }

    private companion object {

        /**
         * Each text change reported by the listener is emitted as a plain String, and the stream
         * never completes on its own.
         */
        private fun AutoCompleteTextView.textChanges(): Observable<String> {
            return Observable.create<String> { emitter ->
                addDebouncedTextListener {
                    emitter.onNext(it.toString())
                }
            }
        }
    }
}
