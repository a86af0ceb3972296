/*
 * Builds the chat list screen state from paged channel fetches and live channel updates. Setup
 * posts an empty list, requests page 0 and subscribes to repository updates. Each page or update
 * is mapped from ChannelUserFragment into Chat rows, merged with the rows already in state,
 * de-duplicated by id and sorted newest first. Owned accounts are loaded once, before the first
 * page, and one of them is marked current; selecting an account or joining an event resets paging
 * and reloads from page 0. Placeholder rows fill the list while a page loads.
 */
package com.dravono.apps.feature.chat.list

import android.content.res.Resources
import app.contacts2.SimpleUser
import app.chat.message.CompanyParticipant
import app.chat.message.Exhibitor
import app.chat.message.VideoCallMessage
import app.pagination.PaginatedListResponse
import logging.Logger
import com.dravono.apps.android.chatapi.OwnedUsersQuery
import com.dravono.apps.android.chatapi.fragment.ChannelUserFragment
import com.dravono.apps.android.chatapi.fragment.MessageFragment
import com.dravono.apps.android.chatapi.type.ChannelType
import com.dravono.apps.core.data.ChatRepository
import com.dravono.apps.core.ui.base.EventJoinAware
import com.dravono.apps.core.ui.base.StateViewModel
import com.dravono.apps.core.ui.model.ConnectionState
import com.dravono.apps.data.SessionMode
import com.dravono.apps.feature.chat.AccountManager
import com.dravono.apps.feature.chat.ChatStrings
import com.dravono.apps.feature.chat.chatroom.ChatMessageMapper
import com.dravono.apps.feature.chat.list.account.Account
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import app.retry.retryWithDelay as throttleAndLog
import util.repeat

class ChatListViewModel(
    private val resources: Resources,
    private val chatsRepository: ChatRepository,
    private val chatAccountCommunicator: AccountManager,
    private val messageMapper: ChatMessageMapper,
) : StateViewModel<ChatListViewState>(),
    EventJoinAware {
    /**
     * Paging state: lastFetchedPage -1 means nothing is loaded yet, so the next request is page 0;
     * pageRequest holds the in-flight page subscription so a reset can cancel it.
     */
    private var isFetchingNextPage = false
    private var lastFetchedPage = -1
    private var hasNextPage = true
    private var pageRequest: Disposable? = null

    /**
     * Stays empty until fetchOwnedAccounts stores a result; once it is non-empty, owned accounts
     * are not fetched again.
     */
    private var accounts: List<Account> = listOf()

    override fun setupStateThrottle() {
        super.setupStateThrottle()
        // Seeds an empty list before loadNextPage runs, so the placeholders are appended to a
        // known state.
        setStateImmediate(ChatListViewState(chats = listOf()))

        loadNextPage()

        // Each emitted list of channel users goes through onChatUpdated on the computation
        // scheduler, alongside the paged loading.
        chatsRepository
            .observeMyChannelUsers()
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.computationScheduler)
            .throttleAndLog(1000L, "Error observing chat list changes")
            .subscribeBy(onNext = ::onChatUpdated)
            .track()
    }

    override fun onEventJoined() {
        // The old request is disposed first; otherwise its onNextPage could write rows for the
        // previous event or account into the reset list.
        pageRequest?.dispose()
        isFetchingNextPage = false
        hasNextPage = true
        // With -1 and hasNextPage true, the following loadNextPage fetches page 0 and shows the
        // nine-placeholder first-page state.
        lastFetchedPage = -1
        postState(state = ChatListViewState(chats = listOf(), accounts = getVisibleAccounts(), isRefreshing = true))
        loadNextPage()
    }

    /**
     * Only the entry whose id matches is marked current, and it is replaced by the passed copy.
     * The AccountManager is told, then the list reloads as on an event join. Accounts are not
     * re-fetched because the list is already non-empty.
     */
    fun selectAccount(account: Account) {
        accounts =
            accounts.map {
                if (it.id == account.id) {
                    account.copy(isCurrent = true)
                } else {
                    it.copy(isCurrent = false)
                }
            }
        chatAccountCommunicator.setAccount(account.participant)
        onEventJoined()
    }

    /**
     * Rows whose id matches an incoming chat are replaced, others are kept, and placeholders are
     * dropped by the cast. Example: state A(t=5), B(t=3) with update B(t=9) gives A, B(t=9), which
     * submitChats orders as B, A. A channel user that maps to null leaves its old row untouched.
     */
    private fun onChatUpdated(channelUsers: List<ChannelUserFragment>) {
        val newChats =
            channelUsers.mapNotNull(::toChatAccount)
        submitChats(
            state.chats
                .asSequence()
                .mapNotNull { it as? Chat }
                .filterNot { chat ->
                    newChats.any { it.id == chat.id }
                } + newChats,
        )
    }

    /**
     * distinctBy keeps the first row per id, so callers put the preferred copy first. Every call
     * also refreshes the visible accounts and clears isRefreshing.
     */
    private fun submitChats(chats: Sequence<Chat>) {
        postState(
            state =
                ChatListViewState(
                    chats =
                        chats
                            .distinctBy { it.id }
                            .sortedByDescending { it.lastMessageDate }
                            .toList(),
                    accounts = getVisibleAccounts(),
                    isRefreshing = false,
                ),
        )
    }

    fun loadNextPage() {
        // A logged-out session shows an empty list flagged isLoggedIn = false and fetches nothing.
        if (sessionMode != SessionMode.LOGGED_IN) {
            postState(ChatListViewState(chats = listOf(), isLoggedIn = false))
            return
        }
        // Prevents overlapping requests and any request after the last page.
        if (!hasNextPage || isFetchingNextPage) {
            Logger.info(
                "There is nothing to fetch, or new page is now being fetched.\n" +
                    "lastFetchedPage: $lastFetchedPage, hasNextPage: $hasNextPage, isFetchingNextPage: $isFetchingNextPage",
            )
            return
        }
        // Example: after page 2, pageToFetch is 3 and one placeholder is appended at the bottom;
        // page 0 gets nine placeholders and isRefreshing true.
        val pageToFetch = lastFetchedPage + 1
        val placeholders =
            if (pageToFetch == 0) {
                PlaceholderChatItem.repeat(9)
            } else {
                listOf(PlaceholderChatItem)
            }
        postState(
            state =
                ChatListViewState(
                    chats = state.chats + placeholders,
                    accounts = getVisibleAccounts(),
                    isRefreshing = pageToFetch == 0,
                ),
        )

        // Accounts come first and complete at once when already stored; defer creates the page
        // request only after that completes. doOnSubscribe and doFinally bracket the busy flag,
        // and doFinally also runs on dispose. An account fetch error reaches onNextPageError as
        // well.
        fetchOwnedAccounts()
            .subscribeOn(schedulerProvider.io())
            .andThen(Observable.defer { chatsRepository.fetchMyChannelsPage(pageToFetch) })
            .doOnSubscribe { isFetchingNextPage = true }
            .doFinally { isFetchingNextPage = false }
            .subscribeBy(onError = ::onNextPageError, onNext = ::onNextPage)
            .also { pageRequest = it }
            .track()
    }

    /**
     * Paging advances only on success, using the page number and hasMorePages from the response.
     */
    private fun onNextPage(page: PaginatedListResponse<ChannelUserFragment>) {
        lastFetchedPage = page.page
        hasNextPage = page.hasMorePages
        val newChats =
            page.results.mapNotNull(::toChatAccount)
        val existingChats = state.chats.filterIsInstance<Chat>()
        // New rows come first so distinctBy keeps the page's version over an existing row;
        // filterIsInstance drops the placeholders.
        submitChats(
            chats = newChats.asSequence() + existingChats,
        )
    }

    /**
     * Existing chats stay and only placeholders are removed. The paging counters are unchanged, so
     * the next call retries the same page.
     */
    private fun onNextPageError(exception: Throwable) {
        Logger.error(exception, "Error fetching next page")
        val errorMessage = exceptionHandler.getErrorMessage(exception)
        postState(
            state =
                state.copy(
                    chats = state.chats.filterNot { it is PlaceholderChatItem },
                    errorMessage = errorMessage,
                ),
        )
    }

    /**
     * Returns null when latestActivityAt is missing, which drops the row. The last message comes
     * only from the first element of lastMessage.
     */
    private fun toChatAccount(channelUserFragment: ChannelUserFragment): Chat? {
        val channelFragment = channelUserFragment.channel.fragments.channelFragment
        val lastMessageFragment = channelFragment.lastMessage.firstOrNull()?.fragments?.messageFragment
        val lastMessageText = lastMessageFragment?.let(::describeLastMessage)
        val lastMessageParsed = lastMessageFragment?.let { messageMapper.mapMessage(it) }
        // True when the last message maps to a VideoCallMessage that has not ended.
        val lastMessageEndedVideoCall =
            lastMessageParsed is VideoCallMessage && !lastMessageParsed.hasEnded
        // Only two-user channels get this icon: the picture of the first user with an exhibitor
        // fragment, which can be the selected account.
        val channelPictureUrl =
            if (channelFragment.channelUserCount == 2) {
                channelFragment.users
                    .mapNotNull { it.fragments.userFragment.externalRessource?.fragments?.externalExhibitorFragment }
                    .firstOrNull()
                    ?.pictureUrl
            } else {
                null
            }
        // Excludes the selected account's user. The stable sort puts non-empty URLs first, so
        // [null, "a", "", "b"] becomes ["a", "b", null, ""].
        val otherUserPictures: List<String?> = channelFragment.users
            .asSequence()
            .filterNot { it.fragments.userFragment.id == getSelectedAccount()?.id }
            .map { channelUserInterface ->
                channelUserInterface.fragments.userFragment.externalRessource?.fragments?.externalRessourceInterfaceFragment?.pictureUrl
            }.sortedBy {
                it.isNullOrEmpty()
            }.toList()

        val latestActivityAt = channelUserFragment.latestActivityAt
        if (latestActivityAt == null) {
            Logger.warn("Error! ChannelUser with id=${channelUserFragment.id} doesn't have a latestActivityAt()!")
            return null
        }
        return Chat(
            id = channelFragment.id,
            channelUserId = channelUserFragment.id,
            name = channelUserFragment.channelDisplayName,
            lastMessage = lastMessageText,
            lastMessageDate = latestActivityAt,
            unreadCount = channelUserFragment.notSeenMessageCount,
            isLiveStream = channelFragment.type == ChannelType.LIVESTREAM,
            icons = otherUserPictures,
            chatImage = channelFragment.imageUrl,
            channelUserCount = channelFragment.channelUserCount,
            isJoinCallEnabled = lastMessageEndedVideoCall,
            exhibitorIcon = channelPictureUrl,
        )
    }

    /**
     * Three cases: an ongoing call gives the launched text with the creator's display name, or "?"
     * if there is none. An ended call gives the ended text. Otherwise the content is shown with
     * newlines turned into spaces, or "" if it is null.
     */
    private fun describeLastMessage(messageFragment: MessageFragment) =
        when {
            messageFragment.videoCallRoom?.fragments?.videoCallRoom != null && !messageFragment.videoCallRoom?.fragments?.videoCallRoom?.hasEnded!! ->
                resources.getString(
                    ChatStrings.video_call_launched,
                    messageFragment.videoCallRoom
                        ?.fragments
                        ?.videoCallRoom
                        ?.createdBy
                        ?.user
                        ?.fragments
                        ?.userFragment
                        ?.externalRessource
                        ?.fragments
                        ?.externalRessourceInterfaceFragment
                        ?.displayName ?: "?",
                )

            messageFragment.videoCallRoom?.fragments?.videoCallRoom != null && messageFragment.videoCallRoom?.fragments?.videoCallRoom?.hasEnded!! ->
                resources.getString(ChatStrings.video_call_ended)

            else -> messageFragment.content?.replace("\n", " ") ?: ""
        }

    private fun fetchOwnedAccounts(): Completable {
        // An empty result leaves the list empty, so the next page load asks again.
        if (accounts.isNotEmpty()) return Completable.complete()
        return chatsRepository.getOwnedUsers().map(::mapOwnedUsers).doOnNext(::storeAccounts).ignoreElements()
    }

    /**
     * An exhibitor fragment is preferred; otherwise an external user becomes a CompanyParticipant
     * with the self description as its role. Owned users with neither are dropped. hasChannels
     * means channelUserCount > 0.
     */
    private fun mapOwnedUsers(data: OwnedUsersQuery.Data) =
        data.viewer.ownedUsers.mapNotNull { ownedUser ->
            (ownedUser.channelUserCount > 0)
                .let { userHasChannels ->
                    ownedUser.externalRessource?.fragments?.externalExhibitorFragment?.let {
                        Account(
                            participant = Exhibitor(id = it.id, name = it.displayName, image = it.pictureUrl),
                            role = "",
                            unreadMessagesCount = ownedUser.unreadMessageCount,
                            hasChannels = userHasChannels,
                        )
                    } ?: ownedUser.externalRessource?.fragments?.externalUser?.let {
                        val firstName = it.firstName ?: ""
                        val lastName = it.lastName ?: ""
                        Account(
                            participant =
                                CompanyParticipant(
                                    user =
                                        SimpleUser(
                                            userId = it.id,
                                            firstName = firstName,
                                            lastName = lastName,
                                            position = it.jobTitle,
                                            company = it.organization,
                                            image = it.pictureUrl,
                                            status = ConnectionState.SELF,
                                            isOnline = true,
                                            null,
                                        ),
                                ),
                            role = resources.getString(ChatStrings.self_account_description),
                            unreadMessagesCount = ownedUser.unreadMessageCount,
                            hasChannels = userHasChannels,
                        )
                    }
                }
        }

    /**
     * The account already held by the AccountManager is chosen, or else the first account; it is
     * marked current and written back. If the held id is not in the list, no account is current
     * and the manager is left unchanged.
     */
    private fun storeAccounts(accounts: List<Account>) {
        val newAccounts = accounts.toMutableList()
        val accountToSelect = chatAccountCommunicator.getAccount()?.id ?: accounts.firstOrNull()?.id
        val accountIndex = newAccounts.indexOfFirst { it.id == accountToSelect }
        if (accountIndex > -1) {
            val selectedAccount = newAccounts[accountIndex].copy(isCurrent = true)
            newAccounts[accountIndex] = selectedAccount
            chatAccountCommunicator.setAccount(account = selectedAccount.participant)
        }
        this.accounts = newAccounts
    }

    /**
     * Exhibitor accounts without channels are hidden; CompanyParticipant accounts are always
     * shown.
     */
    fun getVisibleAccounts(): List<Account> =
        accounts.filter {
            it.hasChannels || it.participant is CompanyParticipant
        }

    /**
     * Returns null until accounts are stored, so toChatAccount then excludes no user from the
     * icons.
     */
    fun getSelectedAccount(): Account? = accounts.find { it.isCurrent }
}
