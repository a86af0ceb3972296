/*
 * Holds the current chat Profile in a BehaviorRelay, built as a CompanyParticipant from the auth
 * repository's SelfUser. Construction seeds it from the cached self user, then subscribes to
 * selfObservable so that a late-arriving user fills the relay if it is still empty. refreshAccount
 * rebuilds it from the cache whatever it holds. All writes go through setAccount, which registers
 * the profile id with the chat repository before publishing it.
 */
package com.dravono.apps.feature.chat

import app.chat.message.CompanyParticipant
import app.chat.message.Profile
import app.datetime.toSelfItem
import app.rx.observable.keepAlive
import com.jakewharton.rxrelay3.BehaviorRelay
import com.dravono.apps.core.data.AuthRepository
import com.dravono.apps.core.data.ChatRepository
import com.dravono.apps.data.model.SelfUser
import io.reactivex.rxjava3.kotlin.subscribeBy

class AccountManager(
    private val accessRepository: AuthRepository,
    private val chatsRepository: ChatRepository
) {

    private val accountRelay = BehaviorRelay.create<Profile>()

    init {
        resolveAccount()

        accessRepository.selfObservable.subscribeBy(
            onNext = ::onSelfUserChanged
        )

        accountRelay.keepAlive()
    }

    private fun resolveAccount(): Profile? {
        // Once any profile is stored this returns early, so getAccount stops re-reading the
        // repository.
        if (accountRelay.value != null) {
            return accountRelay.value
        }

        val selfUser = accessRepository.selfUser
        val account = selfUser?.let {
            CompanyParticipant(it.toSelfItem())
        }

        account?.let { setAccount(account) }

        return account
    }

    private fun onSelfUserChanged(selfUser: SelfUser) {
        // Only fills an empty relay, and like setAccount calls setAsUserId on the chat
        // repository.
        if (accountRelay.hasValue().not()) {
            val account = CompanyParticipant(selfUser.toSelfItem())
            setAccount(account)
        }
    }

    fun getAccount(): Profile? {
        return resolveAccount()
    }

    fun refreshAccount() {
        // With no cached self user the relay is left unchanged.
        val account = accessRepository.selfUser?.toSelfItem() ?: return
        setAccount(CompanyParticipant(account))
    }

    fun setAccount(account: Profile) {
        chatsRepository.setAsUserId(account.id)
        accountRelay.accept(account)
    }
}
