/*
 * Shows a discussion screen with an optional video player above an embedded chat room. Navigation
 * args supply the stream, the preview image and the discussion. The player is loaded and shown
 * only when a stream exists. The chat is a child ChatRoomFragment placed in chat_container.
 */
package com.dravono.apps.feature.sessions.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.dravono.apps.core.ui.base.DefaultStateFragment
import com.dravono.apps.core.ui.base.viewBinding
import com.dravono.apps.feature.chat.chatroom.ChatRoomFragment
import com.dravono.apps.feature.chat.chatroom.ChatRoomFragmentArgs
import com.dravono.feature.sessions.R
import com.dravono.feature.sessions.databinding.FragmentLiveDiscussionBinding
import theme.ColorScheme

class LiveDiscussionFragment : DefaultStateFragment() {

    private val args by lazy { LiveDiscussionFragmentArgs.fromBundle(requireArguments()) }
    /**
     * Set in onCreateView, so onViewCreated and the player calls can read it only after inflation
     * has happened.
     */
    private var binding: FragmentLiveDiscussionBinding by viewBinding()

    override fun applyColoring(coloring: ColorScheme) {
        super.applyColoring(coloring)
        binding.playerView.applyColoring(coloring)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FragmentLiveDiscussionBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        args.videoStream?.let { binding.playerView.loadStream(it, args.imageUrl) }
        // Hides the player when no stream was passed, so no empty player area stays on screen.
        binding.playerView.isVisible = (args.videoStream != null)
        // The chat is opened as the public channel of the discussion id, writable, with its
        // title taken from the discussion name.
        val chatArgs = ChatRoomFragmentArgs(
            channelId = args.discussion.id,
            userId = null,
            title = args.discussion.name,
            isPublic = true
        )
        val fragment = ChatRoomFragment.newInstance(chatArgs)
        // Running on childFragmentManager ties the chat's lifecycle to this fragment. replace
        // swaps out any fragment already in the container instead of stacking a second chat.
        childFragmentManager.beginTransaction()
            .replace(R.id.chat_container, fragment)
            .commit()
    }
}
