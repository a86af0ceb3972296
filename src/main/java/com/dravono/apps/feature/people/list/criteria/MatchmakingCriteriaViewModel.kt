/*
 * Keeps the user's matchmaking criteria as a list of tags, loads it from the repository and writes
 * each local add or remove back. The state starts as an empty list until refreshCriteria runs.
 * hasUnsavedChanges links saving and refreshing: each save sets it, and only a successful write
 * clears it. While it is set, refreshCriteria resends the current list instead of reloading, so a
 * failed write is retried rather than overwritten by server data. The class also serves
 * autocomplete suggestions from the people search.
 */
package com.dravono.apps.feature.people.list.criteria

import com.dravono.apps.core.data.ContactRepository
import com.dravono.apps.core.ui.adapter.tags.TextTag
import com.dravono.apps.core.ui.base.StateViewModel
import com.dravono.apps.core.ui.base.list.SimplePagingState
import com.dravono.apps.core.ui.utils.autocomplete.AutocompleteManager
import io.reactivex.rxjava3.disposables.Disposable
import logging.Logger
import io.reactivex.Observable
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.kotlin.subscribeBy

class MatchmakingCriteriaViewModel(
    private val userRepository: ContactRepository,
) : StateViewModel<SimplePagingState<TextTag>>(), AutocompleteManager.SuggestionSource {

    /**
     * True from the start of a save until that save succeeds, so it stays true after a failed
     * write.
     */
    private var hasUnsavedChanges: Boolean = false
    private var saveDisposable: Disposable? = null
    init {
        postState(SimplePagingState(emptyList()))
    }

    /**
     * Each value from the repository replaces the whole list, so a local edit made during a fetch
     * is lost when the next value arrives.
     */
    private fun fetchMyCriteria() {
        addDisposable(
            userRepository.observeMatchmakingCriteria()
                .subscribeOn(schedulerProvider.ioScheduler)
                .map { tags ->
                    tags.map { TextTag(it, followAppColoring = true) }
                }
                .subscribeBy(::onCriteriaFetchError, onNext = ::onMyCriteria)
        )
    }

    private fun onMyCriteria(criteria: List<TextTag>) {
        postState(SimplePagingState(criteria))
    }

    /**
     * Keeps the current items and only ends the refresh and shows the message, so the list on
     * screen survives a failed load.
     */
    private fun onCriteriaFetchError(throwable: Throwable) {
        Logger.d(throwable, "Error fetching my matchmaking criteria")
        val message = exceptionHandler.getErrorMessage(throwable)
        postState(
            state.copy(
                isRefreshing = false,
                errorMessage = message,
            )
        )
    }

    /**
     * hasUnsavedChanges stays true here, so the next refreshCriteria call retries the save.
     */
    private fun onUpdateError(throwable: Throwable) {
        Logger.d(throwable, "Error updating matchmaking criteria")
        val message = exceptionHandler.getErrorMessage(throwable)
        postState(
            state.copy(
                isRefreshing = false,
                errorMessage = message,
            )
        )
    }

    private fun saveCriteria() {
        // Cancels the earlier write so only the newest list is in flight. For example, two quick
        // adds send the list with both tags, and the write with only the first tag is dropped.
        saveDisposable?.dispose()
        hasUnsavedChanges = true
        // Sends plain string values, the same form addCriteria compares against.
        val criteria = state.items.map { it.value }
        saveDisposable = userRepository.updateUserTags(criteria)
            .subscribeOn(schedulerProvider.ioScheduler)
            .subscribeBy(
                ::onUpdateError,
                ::onCriteriaUpdated
            )
    }

    private fun onCriteriaUpdated() {
        hasUnsavedChanges = false
        postState(state.copy(isRefreshing = false))
    }

    fun refreshCriteria() {
        // Clears the old error before retrying, and both result paths set isRefreshing back to
        // false.
        postState(state.copy(isRefreshing = true, errorMessage = null))
        if (hasUnsavedChanges) {
            saveCriteria()
        } else {
            fetchMyCriteria()
        }
    }

    override fun getSuggestions(text: String): Observable<List<String>> {

        // Wraps the repository search as the Observable the autocomplete expects, keeping only the
        // latest result when downstream lags.
        return Observable.fromPublisher(userRepository.searchPeople(text).toFlowable(BackpressureStrategy.LATEST))

    }

    fun addCriteria(criteria: String) {
        // Duplicate values are ignored without a save. For example, adding "music" when a "music"
        // tag exists does nothing.
        if (state.items.any { it.value == criteria }) {
            return
        }

        val updatedCriteria = state.items + TextTag(criteria, followAppColoring = true)
        // saveCriteria reads state.items on the next line, so the new list must already be in the
        // state.
        setStateImmediate(SimplePagingState(updatedCriteria))
        saveCriteria()
    }

    fun removeCriteria(criteria: TextTag) {
        // An unknown tag returns early, so no empty write is sent.
        if (state.items.none { it == criteria })
            return

        val updatedList = state.items.filter { it != criteria }
        setStateImmediate(state = SimplePagingState(updatedList))
        saveCriteria()
    }
}
