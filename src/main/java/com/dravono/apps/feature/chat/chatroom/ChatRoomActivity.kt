/*
 * Hosts the chat room navigation graph in an activity without its own toolbar, and passes the
 * launching intent's extras as the start destination's arguments. The two companion factories
 * build those extras from ChatRoomFragmentArgs, one keyed by a chat room id and one by a user id
 * with an optional event id, so the start fragment gets exactly the bundle a factory wrote.
 */
package com.dravono.apps.feature.chat.chatroom

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProviders
import com.dravono.apps.core.ui.base.DefaultViewModel
import com.dravono.apps.core.ui.base.ToolbarLessNavActivity
import com.dravono.apps.core.ui.base.ViewState
import com.dravono.apps.feature.chat.ChatActivityLayouts

class ChatRoomActivity : ToolbarLessNavActivity<ViewState, DefaultViewModel>() {

    override fun renderStateView(state: ViewState) = Unit

    override val navGraphResId: Int = ChatActivityLayouts.chatRoomNavGraph

    /**
     * Read lazily and asserted non-null, so an intent with no extras fails with a
     * NullPointerException when startDestinationArgs is first read.
     */
    private val extras: Bundle by lazy { intent.extras!! }

    override fun onToolbarChanged(toolbar: Toolbar?) {
        super.onToolbarChanged(toolbar)
        // Turns on the up arrow after the base class installs a toolbar; this does nothing while
        // no action bar is set.
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    companion object {
        fun createChatRoomIntent(
            context: Context,
            chatRoomId: String,
            title: String?,
            isPublic: Boolean = false,
            showVideo: Boolean = false,
            asSelfUser: Boolean = true
        ): Intent {
            return Intent(context, ChatRoomActivity::class.java).apply {
                // Only this factory sets isPublic; the user-based one leaves it at the args'
                // default.
                val args = ChatRoomFragmentArgs(chatRoomId, isPublic = isPublic, title = title, startVideoCall = showVideo, asSelfUser = asSelfUser)

                putExtras(args.toBundle())
            }
        }

        fun createUserIntent(
            context: Context,
            userId: String,
            eventId: String?,
            title: String?,
            showVideo: Boolean = false,
            asSelfUser: Boolean = true
        ): Intent {
            return Intent(context, ChatRoomActivity::class.java).apply {
                // No chat room id is passed, so ChatRoomFragment later builds its channel page
                // through ChannelFragment.forUser.
                val args = ChatRoomFragmentArgs(userId = userId, eventId = eventId, title = title, startVideoCall = showVideo, asSelfUser = asSelfUser)

                putExtras(args.toBundle())
            }
        }
    }

    override val startDestinationArgs: Bundle
        get() = extras

    override fun createViewModel(): DefaultViewModel = ViewModelProviders.of(this, viewModelFactory)[DefaultViewModel::class.java]
}
