/*
 * Contract for producing Intents, each from a Context plus the identifiers a screen needs. The
 * video-call variant takes the same url and room id as VideoCallRoomActivity.createIntent.
 */
package com.dravono.apps.feature.chat

import android.content.Context
import android.content.Intent
import app.contacts2.Person
import app.program.Program

/**
 * Builds intents for screens opened from chat.
 */
interface ChatNavigator {

    fun createChatIntent(context: Context, userId: String): Intent

    fun createNotificationIntent(context: Context, chatItem: Person): Intent

    fun createGroupChatIntent(context: Context, chatItems: List<Program>, position: Int): Intent

    fun createVideoCallIntent(context: Context, url: String, callRoomId: String): Intent
}
