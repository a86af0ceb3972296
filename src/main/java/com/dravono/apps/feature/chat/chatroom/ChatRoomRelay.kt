/*
 * Shares the latest ChatRoom: publish pushes it into a BehaviorRelay, observe streams it, and
 * current reads it synchronously.
 */
package com.dravono.apps.feature.chat.chatroom

import rx.asObservable
import com.jakewharton.rxrelay3.BehaviorRelay
import io.reactivex.rxjava3.core.Observable

class ChatRoomRelay {

    private val relay = BehaviorRelay.create<ChatRoom>()

    private val chatRooms = relay.asObservable()

    /**
     * Null until the first publish.
     */
    val current: ChatRoom?
        get() = relay.value

    fun publish(chatRoom: ChatRoom) {
        relay.accept(chatRoom)
    }

    fun observe(): Observable<ChatRoom> = chatRooms
}
