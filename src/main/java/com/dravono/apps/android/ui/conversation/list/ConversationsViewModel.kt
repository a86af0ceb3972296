/*
 * Loads the public channels attached to one view id and turns them into a headed list for
 * ConversationListFragment. setViewId must run before onEventJoined, which posts a loading state,
 * clears earlier subscriptions and subscribes to ChatRepository.fetchPublicChannels. Each emission
 * is mapped to Conversation objects and grouped in onConversations, which posts the final item
 * list. Errors are logged and posted as a state carrying an error message.
 */
package com.dravono.apps.android.ui.conversation.list

import android.content.Context
import chat.list.ChatItem
import chat.list.Conversation
import chat.list.Header as HeaderItem
import com.dravono.apps.android.chatapi.PublicChannelsQuery
import com.dravono.apps.android.chatapi.type.ExternalLinkInput
import com.dravono.apps.android.chatapi.type.ExternalLinkType
import com.dravono.apps.android.ecomondo.R
import com.dravono.apps.core.data.ChatRepository
import com.dravono.apps.core.ui.base.EventJoinAware
import com.dravono.apps.core.ui.base.StateViewModel
import logging.Logger
import io.reactivex.rxjava3.kotlin.subscribeBy

class ConversationsViewModel(private val context: Context, private val chatsRepository: ChatRepository)
    : StateViewModel<ConversationsViewState>(), EventJoinAware {

    /**
     * Has no default value; reading it before setViewId throws.
     */
    private lateinit var viewId: String

    init {
        // Starts with an empty, non-loading list, so the fragment has a state to render before the
        // first fetch.
        postState(ConversationsViewState(emptyList()))
    }

    override fun onEventJoined() {
        postState(state.copy(isLoading = true))
        // Disposables tracked by earlier calls are cleared before the new subscription is tracked,
        // so repeated calls from resume and refresh do not pile up.
        clearDisposables()
        track(
            chatsRepository.fetchPublicChannels(null, ExternalLinkInput(viewId, ExternalLinkType.VIEW))
                .map(::mapChannels)
                .subscribeBy(onNext = ::onConversations, onError = ::onError)
        )
    }

    fun setViewId(viewId: String) {
        this.viewId = viewId
    }

    private fun onConversations(conversations: List<Conversation>) {
        val items = mutableListOf<ChatItem>()
        // Joined conversations come first under their header. Unjoined ones follow and get their
        // own header only when a joined group sits above them. For example, 2 joined and 3
        // unjoined give header, 2 rows, header, 3 rows; 3 unjoined alone give just the 3 rows.
        val grouped = conversations.groupBy { it.joined }

        if (grouped.containsKey(true)) {
            items.add(HeaderItem(context.getString(R.string.chatrooms_joined)))
            // Sorted ascending by updatedDate and then reversed, so the newest comes first.
            // compareValues ranks null below any date, so conversations without a date end up
            // last.
            items.addAll(grouped.getValue(true).sortedWith(Comparator { conversation1, conversation2 ->
                compareValues(conversation1.updatedDate, conversation2.updatedDate)
            }).reversed())
        }

        if (grouped.containsKey(false)) {
            if (grouped.containsKey(true)) {
                items.add(HeaderItem(context.getString(R.string.unjoin_header_chat_room_list_label)))
            }
            items.addAll(grouped.getValue(false).sortedWith(Comparator { conversation1, conversation2 ->
                compareValues(conversation1.updatedDate, conversation2.updatedDate)
            }).reversed())
        }

        // A fresh state with isLoading false and no errorMessage replaces the old one, which ends
        // loading and clears any earlier error.
        postState(ConversationsViewState(items))
    }

    private fun onError(error: Throwable) {
        Logger.error(error, "Error fetching conversations")
        // Items fall back to an empty list, so the fragment shows its empty view along with the
        // error.
        postState(ConversationsViewState(errorMessage = exceptionHandler.getErrorMessage(error)))
    }

    private fun mapChannels(data: PublicChannelsQuery.Data): List<Conversation> {
        // One Conversation per public channel, in the order received.
        return data.publicChannels
            .map(Conversation.Companion::fromPublicChannel)
    }
}
