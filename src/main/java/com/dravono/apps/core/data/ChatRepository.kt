package com.dravono.apps.core.data

import api.ChatApiClient
import api.CoreClient
import api.MultipartUploader
import app.platform.ContentInfoReader
import com.dravono.apps.android.chatapi.fragment.VideoCallRoom
import io.reactivex.rxjava3.core.Flowable
import javax.inject.Provider
import schedulers.SchedulerProvider

/**
 * Chat of the signed-in user through the chat API; calls are made as the account chosen with
 * setAsUserId (the user or one of the exhibitors they own).
 */
class ChatRepository(
    private val authRepository: AuthRepository,
    private val chatApiClient: ChatApiClient,
    private val coreClient: CoreClient,
    private val multipartUploader: MultipartUploader,
    private val contentInfoReader: ContentInfoReader,
    private val schedulerProvider: SchedulerProvider,
    private val coreClientProvider: Provider<CoreClient>,
) {
    @Volatile
    private var asUserId: String? = null

    fun setAsUserId(userId: String) {
        asUserId = userId
    }

    fun observeUnreadCount(): Flowable<Int> = chatApiClient.observeUnreadCount()

    fun observeNewVideoCallRooms(): Flowable<VideoCallRoom> = chatApiClient.observeVideoCallRooms()
}
