/*
 * Holds the screen state for one community's details and reloads it whenever an event is joined.
 * selectCommunity must run first, since it sets the lateinit communityId that onEventJoined reads.
 * A reload posts a loading state, fetches the community on the io scheduler and hands the outcome
 * to onCommunityFetched, onRefreshCompleted or onError, each of which posts a new
 * CommunityViewState. After a failure or an empty result, the join-event sections stand in when
 * nothing was shown before.
 */
package com.dravono.apps.feature.community.details

import app.platform.AppVisibilityTracker
import io.reactivex.rxjava3.kotlin.subscribeBy
import logging.Logger
import com.dravono.apps.android.coreapi.CommunityQuery
import com.dravono.apps.core.data.PreferencesManager
import com.dravono.apps.core.ui.base.EventJoinAware
import com.dravono.apps.core.ui.base.StateViewModel

class CommunityDetailsViewModel(
    private val sectionGenerator: CommunitySectionsBuilder,
    private val joinEventSectionGenerator: CommunitySections,
    private val stateManager: AppVisibilityTracker,
    private val preferencesManager: PreferencesManager
) : StateViewModel<CommunityViewState>(), EventJoinAware {

    private lateinit var communityId: String

    /**
     * Needs at least one community node, because first() throws NoSuchElementException on an empty
     * list. Null sections from the builder are dropped here.
     */
    private fun onCommunityFetched(community: CommunityQuery.Data) {
        val sections = sectionGenerator.buildSections(community).filterNotNull()
        val name = community.core_communities.nodes.first().fragments.community.name
        postState(CommunityViewState(sections = sections, name = name))
    }

    private fun onError(throwable: Throwable) {
        Logger.logError(throwable, "Error fetching community details!")
        val error = exceptionHandler.getErrorMessage(throwable)
        // Keeps what was already on screen when a refresh fails, so an error after a good load
        // still shows the old sections.
        val currentSections = state.sections
            .ifEmpty { joinEventSectionGenerator.buildSections() }
        postState(
            CommunityViewState(
                sections = currentSections,
                isLoading = false,
                errorMessage = error,
            )
        )
    }

    private fun onRefreshCompleted() {
        if (state.sections.isNotEmpty()) {
            postState(state.copy(isLoading = false))
        } else {
            val joinEventSections = joinEventSectionGenerator.buildSections()
            postState(CommunityViewState(joinEventSections, isLoading = false))
        }
    }

    override fun onEventJoined() {
        clearDisposables()
        // Offline, the new state carries no sections, unlike the online branch, which keeps the
        // current ones.
        if (!stateManager.isNetworkConnected()) {
            postState(CommunityViewState(isLoading = false, isNetworkAvailable = false))
        } else {
            // Checked before state is read, so the first load, with nothing posted yet, starts
            // from an empty loading state.
            if (hasState()) {
                postState(CommunityViewState(sections = state.sections, isLoading = true))
            } else {
                postState(CommunityViewState(isLoading = true))
            }
            eventsRepository.getCommunity(communityId)
                .subscribeOn(schedulerProvider.ioScheduler)
                .observeOn(schedulerProvider.computationScheduler)
                .subscribeBy(::onError, ::onRefreshCompleted, ::onCommunityFetched)
                .track()
        }
    }

    fun selectCommunity(communityId: String) {
        this.communityId = communityId

        eventsRepository.setSelectedCommunity(communityId)
        preferencesManager.alreadyLaunchedSingleCommunity = true
    }
}
