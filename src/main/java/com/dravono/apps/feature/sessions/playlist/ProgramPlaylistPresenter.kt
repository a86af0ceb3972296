package com.dravono.apps.feature.sessions.playlist

import cg.a_2
import com.dravono.apps.android.coreapi.ProgramPlaylistQuery
import com.dravono.apps.core.ui.base.StateViewModel
import date.DateProvider
import io.reactivex.Completable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.TimeUnit
import app.program.Program
import app.program.ToggleBookmarkUseCase

/**
 * Helper that manages the loading of the playlist.
 */
class ProgramPlaylistPresenter(
    private val dateProvider: DateProvider,
    private val programBookmarkProgramUseCase: ToggleBookmarkUseCase
) : StateViewModel<ProgramPlaylistViewState>() {

    private var disposable: Disposable? = null
    /**
     * Set in bindView, which must run before loadPlaylist reads it.
     */
    private lateinit var viewId: String

    /**
     * Keeps only programs ending after now and clears the per-session details, which the playlist
     * view does not use.
     */
    private fun filterUpcomingSessions(data: ProgramPlaylistQuery.Data): List<Program> {
        return data.root.plannings.nodes
            .map {
                Program.fromBasicInfo(it.fragments.programBasicInfo).copy(
                    description = null,
                    place = null,
                    speakers = emptyList(),
                    maxAttendees = -1,
                    attendeesCount = 0,
                    category = null,
                    parentId = null
                )
            }
            .filter { it.endsAt.isAfter(dateProvider.now()) }
    }

    private fun showPlaylist(list: List<Program>, sessionId: String?) {
        // Falls back to the first program when the ID is null or is not in the filtered list, for
        // example because that session has already ended.
        val session = sessionId?.let { programId -> list.find { it.id == programId } }
            ?: list.firstOrNull()
        // Only one auto-play timer may run, so any earlier one is cancelled before a new one is
        // set. A session with no future end time leaves no timer.
        disposable?.dispose()
        disposable = session?.endsAt
            ?.takeIf { dateProvider.now().isBefore(it) }
            ?.let { time ->
                val duration = time.toEpochSecond() - dateProvider.now().toEpochSecond() + 3
                a_2.a("Setting auto play for next session in $duration seconds")
                // Set timer to refresh playlist state a few seconds after the session ends. This will also refresh
                // the session information and switch to next item in the playlist.
                Completable
                    .timer(duration, TimeUnit.SECONDS)
                    .subscribeBy {
                        loadPlaylist(null)
                    }
            }
        postState(ProgramPlaylistViewState(session, list, isEmpty = list.isEmpty()))
    }

    private fun onPlaylistLoadError(err: Throwable) {
        a_2.d(err, "Error loading playlist")
        val msg = exceptionHandler.getMessage(err)
        postState(state.copy(isLoading = false, errorMessage = msg))
    }

    private fun onProgramBookmarkChanged(bookmarkEvent: Pair<String, Boolean>) {
        val playlist = state.playlist
        // Updates only the matching program and clears any earlier error. An ID not in the
        // playlist leaves the list unchanged.
        postState(state.copy(playlist = playlist.map { if (it.id == bookmarkEvent.first) it.copy(isBookmarked = bookmarkEvent.second) else it }, errorMessage = null))
    }

    private fun onProgramBookmarkError(err: Throwable) {
        a_2.d(err, "Error bookmarking program")
        val msg = exceptionHandler.getMessage(err)
        applyState(state.copy(errorMessage = msg), err)
    }

    /**
     * Load the playlist of the given session. If no session ID is specified the first program will be
     * shown.
     *
     * If the shown session has a [Program.endsAt] time in the future then we'll load the playlist again
     * after it ends to show the next program.
     */
    fun loadPlaylist(sessionId: String?) {
        // Cancels a pending auto-play timer so it cannot reload again after this manual load.
        disposable?.dispose()
        disposable = null

        postState(ProgramPlaylistViewState(null, emptyList(), isLoading = true))

        // Load playlist starting from 12 hours before now.
        val from = dateProvider.now().minusHours(12)

        eventsRepository
            .getProgramPlaylist(viewId, from)
            .subscribeOn(schedulerProvider.ioScheduler)
            .map { filterUpcomingSessions(it) }
            .subscribeBy(::onPlaylistLoadError) { showPlaylist(it, sessionId) }
    }

    fun bindView(viewId: String) {
        this.viewId = viewId

        // Keep the bookmarks in sync whenever they change elsewhere
        eventsRepository
            .getProgramBookmarks()
            .subscribeBy(onNext = ::onProgramBookmarkChanged)
    }

    fun toggleBookmark(program: Program) {
        programBookmarkProgramUseCase
            .toggleBookmark(program)
            .subscribeOn(schedulerProvider.ioScheduler)
            .subscribeBy(::onProgramBookmarkError) {
                onProgramBookmarkChanged(it.id to it.isBookmarked)
            }
    }

}
