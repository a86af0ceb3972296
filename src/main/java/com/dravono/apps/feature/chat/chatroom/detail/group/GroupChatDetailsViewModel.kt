/*
 * Loads one owned channel from ChatRepository, turns it into GroupChatDetailsViewState for the
 * details screen, and runs the leave request. setChannelId must come before loadChannel. Each
 * channel emission rebuilds the members, the title and the leave rule, and records the current
 * user's channel-user id, which leaveChannel needs. When that request completes, onLeaveAction
 * emits the number the fragment uses to pop its back stack.
 */
package com.dravono.apps.feature.chat.chatroom.detail.group

import app.chat.message.Profile
import logging.Logger
import app.retry.toObservable
import com.jakewharton.rxrelay3.PublishRelay
import com.dravono.apps.android.chatapi.OwnedChannelDetailsQuery
import com.dravono.apps.core.data.ChatRepository
import com.dravono.apps.core.ui.base.StateViewModel
import com.dravono.apps.feature.chat.AccountManager
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.subscribeBy

class GroupChatDetailsViewModel(
    private val chatsRepository: ChatRepository,
    private val chatAccountCommunicator: AccountManager,
) :
    StateViewModel<GroupChatDetailsViewState>() {

    private val onLeaveActionRelay = PublishRelay.create<Int>()
    private lateinit var channelId: String
    private var myChannelUserId: String? = null

    val onLeaveAction: Observable<Int>
        get() = onLeaveActionRelay.toObservable()

    fun setChannelId(value: String) {
        channelId = value
    }

    fun loadChannel() {
        clearDisposables()
        // The two EmptyParticipantItem entries make the adapter show two shimmer rows until the
        // first channel emission arrives.
        postState(
            GroupChatDetailsViewState(listOf(EmptyParticipantItem, EmptyParticipantItem))
        )

        track(
            chatsRepository.observeOwnedChannel(channelId)
                .subscribeOn(schedulerProvider.ioScheduler)
                .subscribeBy(onError = ::onError, onNext = ::onChannelDetails)
        )
    }

    fun leaveChannel() {
        // Does nothing until a channel emission has matched the signed-in account and set
        // myChannelUserId.
        val targetUserId = myChannelUserId ?: return

        postState(state.copy(isLoading = true))

        track(
            chatsRepository.markChannelUserSeen(targetUserId)
                .subscribeOn(schedulerProvider.ioScheduler)
                .subscribeBy(
                    onError = ::onError,
                    onComplete = {
                        postState(state.copy(isLoading = false))
                        onLeaveActionRelay.accept(2)
                    }
                )
        )
    }

    private fun onChannelDetails(channel: OwnedChannelDetailsQuery.OwnedChannel) {
        val members = mutableListOf<ParticipantExtended>()

        var amIAdmin = false
        channel.channelUsers.forEach {
            // The id is recorded before the profile check, so the current user's channel-user id
            // is kept even if Profile.fromUser returns null and the user is left out of members.
            if (it.user.fragments.userFragment.id == chatAccountCommunicator.getAccount()?.id) {
                myChannelUserId = it.id
                amIAdmin = it.isChannelAdmin
            }
            val profile = Profile.fromUser(it.user.fragments.userFragment)
                ?: return@forEach
            members.add(ParticipantExtended(profile, it.isChannelAdmin, false))
        }

        // Example of the rule below: adminCount 1 with amIAdmin true disables leaving; adminCount
        // 2, or amIAdmin false, enables it.
        val adminCount = members.count { it.isModerator }

        postState(
            GroupChatDetailsViewState(
                members,
                isLeaveButtonEnabled = adminCount > 1 || amIAdmin.not(),
                channel.name
            )
        )
    }

    private fun onError(throwable: Throwable) {
        Logger.error(throwable, "Error while sending the request")

        val errorMessage = exceptionHandler.getErrorMessage(throwable)
        // Placeholders are dropped and real members kept; besides the error message, the new state
        // takes the defaults for title, loading and the leave flag.
        val oldItems = state.members.filterIsInstance<ParticipantExtended>()
        postState(GroupChatDetailsViewState(oldItems, errorMessage = errorMessage))
    }
}
