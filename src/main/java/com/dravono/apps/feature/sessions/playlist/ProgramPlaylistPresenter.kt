package com.dravono.apps.feature.sessions.playlist

import logging.Logger
import com.dravono.apps.android.coreapi.ProgramPlaylistQuery
import com.dravono.apps.core.ui.base.StateViewModel
import util.ProtoDefaults
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.util.concurrent.TimeUnit
import app.program.Program
import app.program.ToggleBookmarkUseCase

/**
 * Helper that manages the loading of the playlist.
 */
class ProgramPlaylistPresenter(
    private val dateProvider: ProtoDefaults,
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
                    infoItems = null,
                    attendeesLimit = -1,
                    attendeesCount = 0,
                    tags = null
                )
            }
            .filter { it.endsAt.isAfter(dateProvider.defaultInstanceT()) }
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
            ?.takeIf { dateProvider.defaultInstanceT().isBefore(it) }
            ?.let { time ->
                val duration = time.toEpochSecond() - dateProvider.defaultInstanceT().toEpochSecond() + 3
                Logger.d("Setting auto play for next session in $duration seconds")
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
        Logger.d(err, "Error loading playlist")
        val msg = exceptionHandler.getErrorMessage(err)
        postState(state.copy(isLoading = false, errorMessage = msg))
    }

    private fun onProgramBookmarkChanged(bookmarkEvent: Pair<String, Boolean>) {
        val playlist = state.playlist
        // Updates only the matching program and clears any earlier error. An ID not in the
        // playlist leaves the list unchanged.
        postState(state.copy(playlist = playlist.map { if (it.id == bookmarkEvent.first) it.copy(isBookmarked = bookmarkEvent.second) else it }, errorMessage = null))
    }

    private fun onProgramBookmarkError(err: Throwable) {
        Logger.d(err, "Error bookmarking program")
        val msg = exceptionHandler.getErrorMessage(err)
        postState(state.copy(errorMessage = msg), err)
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
        val from = dateProvider.defaultInstanceT().minusHours(12)

        eventsRepository
            .getProgramPlaylist(viewId, from)
            .subscribeOn(schedulerProvider.ioScheduler)
            .observeOn(schedulerProvider.main())
            .map { filterUpcomingSessions(it) }
            .subscribeBy(::onPlaylistLoadError) { showPlaylist(it, sessionId) }
    }

    fun bindView(viewId: String) {
        this.viewId = viewId

        // Keep the bookmarks in sync whenever they change elsewhere
        eventsRepository
            .programBookmarks
            .observeOn(schedulerProvider.main())
            .subscribeBy(onNext = ::onProgramBookmarkChanged)
    }

    fun toggleBookmark(program: Program) {
        programBookmarkProgramUseCase
            .toggleBookmark(program)
            .subscribeOn(schedulerProvider.ioScheduler)
            .observeOn(schedulerProvider.main())
            .subscribeBy(::onProgramBookmarkError) {
                onProgramBookmarkChanged(it.id to it.isBookmarked)
            }
    }

}
