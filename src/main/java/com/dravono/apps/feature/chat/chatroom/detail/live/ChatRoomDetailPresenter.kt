/*
 * Presenter that builds the chat room detail screen state. Setup posts a placeholder state with a
 * single NoSender section and starts listening for bookmark changes. When the event is joined and
 * a channel id was set beforehand, it resolves the current user's id, streams that channel's
 * public details, and turns each emission into an optional description section plus one card
 * holding the planned programs. Bookmark toggles and bookmark-stream events both patch the
 * matching program inside that card. Every handler copies the current `state`, so the last posted
 * snapshot is what later updates build on.
 */
package com.dravono.apps.feature.chat.chatroom.detail.live

import com.dravono.apps.core.data.ChatRepository
import com.dravono.apps.core.data.EventsRepository
import com.dravono.apps.core.ui.base.EventJoinAware
import com.dravono.apps.core.ui.base.StateViewModel
import com.dravono.apps.feature.chat.chatroom.ChatRoomPresenter
import event.ChatDetailsQueryData
import app.retry.asSingle
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import logging.Logger
import app.program.Program
import app.program.ProgramCard
import app.program.ToggleBookmarkUseCase
import app.chat.message.DescriptionSection
import app.chat.message.EmptyItem
import app.chat.message.NoSender

class ChatRoomDetailPresenter(
        private val chatsRepository: ChatRepository,
        private val apiFacade: ChatRoomPresenter,
        private val bookmarkProgramUseCase: ToggleBookmarkUseCase,
        private val bookmarksRepository: EventsRepository
) : StateViewModel<ChatDetailsViewState>(), EventJoinAware {

    private var channelId: String? = null

    private var channelDetailsDisposable: Disposable? = null

    override fun setupStateThrottle() {
        super.setupStateThrottle()
        //Render initial state
        postState(ChatDetailsViewState(sections = listOf(NoSender)))

        // Kept in the shared disposables, so bookmark changes from elsewhere reach the card for
        // the presenter's whole lifetime.
        addDisposable(bookmarksRepository
                .observeProgramBookmarks()
                .subscribeBy(onNext = { (itemId, isBookmarked) ->
                    updateProgramBookmark(itemId, isBookmarked)
                }))
    }

    override fun onEventJoined() {
        // `setChannelId` must run before this; with no id, nothing is loaded and no refreshing
        // state is shown.
        val channelId = channelId ?: return

        postState(ChatDetailsViewState(sections = listOf(NoSender), isRefreshing = true))

        // Disposing the previous subscription keeps only one details stream live when the event is
        // joined again.
        channelDetailsDisposable?.dispose()
        channelDetailsDisposable = apiFacade.getCurrentUser()?.id
                .asSingle()
                .flatMapObservable { currentUserId -> chatsRepository.observePublicChannelDetails(currentUserId, channelId) }
                .subscribeOn(schedulerProvider.ioScheduler)
                .subscribeBy(onError = ::onError, onNext = ::onChatDetails)
                .also { addDisposable(it) }
    }

    fun setChannelId(channelId: String?) {
        this.channelId = channelId
    }

    fun bookmarkProgram(program: Program) {
        addDisposable(bookmarkProgramUseCase
                .toggleBookmark(program)
                .subscribeOn(schedulerProvider.ioScheduler)
                .subscribeBy(onError = ::onProgramBookmarkError, onNext = {
                    updateProgramBookmark(program.id)
                }))
    }

    /**
     * If the first public channel has no channel fragment, the emission is dropped and the
     * refreshing state stays posted.
     */
    private fun onChatDetails(data: ChatDetailsQueryData) {
        val channelFragment = data.channelDetails.publicChannels.firstOrNull()
                ?.channel
                ?.fragments
                ?.channelFragment ?: return
        // Read but not used further
        val channelUserId = data.channelDetails.publicChannels.firstOrNull()?.channelUser?.id

        val descriptionSection = channelFragment.description?.let {
            // This `return` leaves `onChatDetails` itself, so a description without a channel name
            // means no state is posted for this emission.
            DescriptionSection(it, channelFragment.name ?: return, data.eventTitle)
        }

        val plannings = data.programs?.core_plannings?.nodes
        val programs = plannings?.filterNotNull()?.map {
            Program.fromBasicInfo(it.fragments.programBasicInfo)
        } ?: emptyList()

        // The card is built even with no plannings, giving an empty card with totalCount 0.
        val liveEventItem = EmptyItem(
                ProgramCard(
                        program = programs,
                        totalCount = programs.size,
                        hasMore = false
                )
        )
        // `listOfNotNull` drops the description when the channel has none, leaving just the
        // program card.
        val sections = listOfNotNull(
                descriptionSection,
                liveEventItem
        )

        postState(state.copy(
                sections = sections,
                isRefreshing = false
        ))
    }

    /**
     * With `isBookmarked` null, as after a local toggle, the program is kept as is and the card is
     * only rebuilt. Example: sections [Description, card(A, B)] and event (B, true) give card(A,
     * B') with B' bookmarked and totalCount 2.
     */
    private fun updateProgramBookmark(programId: String, isBookmarked: Boolean? = null) {
        var newSections = state.sections
        val existingCard = newSections.filterIsInstance<EmptyItem>()
                .firstOrNull()
                ?.card
        val programs = existingCard?.program
        if (programs != null) {
            val currentProgram = programs.filterIsInstance<Program>()
                    .findLast { it.id == programId }
            // When no EmptyItem card exists or no program matches, the sections are reposted
            // unchanged, which still clears the error and refreshing flags.
            if (currentProgram != null) {
                val programToSwap = if (isBookmarked != null) {
                    currentProgram.copy(isBookmarked = isBookmarked)
                } else {
                    currentProgram
                }
                val newPrograms = programs.map {
                    if (it is Program && it.id == currentProgram.id) {
                        programToSwap
                    } else {
                        it
                    }
                }
                val newCard = ProgramCard(
                        program = newPrograms,
                        totalCount = newPrograms.size,
                        hasMore = false
                )
                val newSection = EmptyItem(newCard)
                // Every EmptyItem section is replaced by the rebuilt card.
                newSections = newSections.map {
                    if (it is EmptyItem) {
                        newSection
                    } else {
                        it
                    }
                }
            }
        }

        postState(state.copy(
                sections = newSections,
                isRefreshing = false,
                errorMessage = null
        ))
    }

    private fun onError(e: Throwable) {
        Logger.logException(e)
        val errorMessage = exceptionHandler.getErrorMessage(e)
        // Sections are kept, so content already loaded stays visible next to the error.
        postState(state.copy(
                isRefreshing = false,
                errorMessage = errorMessage
        ))
    }

    /**
     * Works by comparing the handler's message strings, not exception types.
     */
    private fun isNetworkError(e: Throwable) = exceptionHandler.getErrorMessage(e) == exceptionHandler.getNetworkErrorMessage()

    private fun onProgramBookmarkError(e: Throwable) {
        Logger.logError(e, "Error bookmarking program!")
        //Don't show network error on toggle bookmark
        val errorMessage = if (isNetworkError(e)) null else exceptionHandler.getErrorMessage(e)
        postState(state.copy(
                isRefreshing = false,
                errorMessage = errorMessage
        ))
    }

}
