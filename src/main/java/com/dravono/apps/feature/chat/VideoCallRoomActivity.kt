/*
 * Opens a video call room URL in the WebViewActivity base and leaves that room through the chat
 * repository on destroy. Start it only via createIntent, whose extras carry the url and the room
 * id.
 */
package com.dravono.apps.feature.chat

import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf
import com.dravono.apps.core.data.ChatRepository
import com.dravono.apps.core.ui.web.web.WebViewActivity

class VideoCallRoomActivity : WebViewActivity() {

    lateinit var chatsRepository: ChatRepository

    private val callRoomId: String by lazy {
        intent.extras!!.getString(EXTRA_CALL_ROOM_ID)!!
    }

    override fun resolveUrl(url: String): String {
        // Whereby links get the skipMediaPermissionPrompt flag appended with an ampersand, which
        // expects the URL to already have a query string.
        return if (url.contains("whereby.com")) {
            "$url&skipMediaPermissionPrompt"
        } else {
            url
        }
    }

    override fun onDestroy() {
        // Both the extras and the room id must be present, or the first lazy read here throws.
        chatsRepository.leaveVideoCallRoomAsync(callRoomId)
        super.onDestroy()
    }

    companion object {
        private const val EXTRA_CALL_ROOM_ID = "call_room_id"

        fun createIntent(context: Context, url: String, callRoomId: String): Intent {
            val intent = Intent(context, VideoCallRoomActivity::class.java)
            intent.putExtras(
                bundleOf(
                    "url" to url,
                    EXTRA_CALL_ROOM_ID to callRoomId
                )
            )
            return intent
        }
    }
}
