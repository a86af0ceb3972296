/*
 * Shows a chat room as tabbed pages in a ViewPager2 filled by ChatRoomPagerAdapter, and is that
 * adapter's callback target for closing, video-call end, overlay fades, leaving and titles.
 * Arguments are checked in onAttach, so a channel id or a user id must be present before any view
 * is built. Chat room updates from ChatRoomRelay arrive on the main thread and decide whether the
 * planning channel is paged in. After each update the tab strip is hidden when one page remains
 * and the tab mediator is rebuilt. Tapping the toolbar or closing opens details only for public or
 * group chats.
 */
package com.dravono.apps.feature.chat.chatroom

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isGone
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionManager
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.dravono.apps.core.ui.base.DefaultStateFragment
import com.dravono.apps.core.ui.base.ToolbarProvider
import com.google.android.material.tabs.TabLayoutMediator
import app.datetime.attachTabLayout
import app.datetime.fadeIn
import app.datetime.fadeOut
import app.datetime.getColorCompat
import com.dravono.apps.feature.chat.AccountManager
import com.dravono.apps.feature.chat.ChatColors
import com.dravono.apps.feature.chat.ChatLayouts
import com.dravono.apps.feature.chat.ChatResourceIds
import com.dravono.apps.feature.chat.ChatThemes
import com.dravono.apps.feature.chat.chatroom.channel.ChannelFragment
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.subscribeBy

import javax.inject.Inject
import theme.ColorScheme
import util.anyNotNull

class ChatRoomFragment : DefaultStateFragment(), ToolbarProvider, ChatRoomPagerAdapter.PagerCallbacks {

    companion object {
        fun newInstance(args: ChatRoomFragmentArgs): ChatRoomFragment {
            return ChatRoomFragment().also { it.arguments = args.toBundle() }
        }
    }

    /**
     * Lazy, so requireArguments first runs during onAttach's validation; reading it before
     * arguments are set throws.
     */
    private val args by lazy {
        return@lazy ChatRoomFragmentArgs.fromBundle(requireArguments())
    }

    /**
     * Both injected fields are used right after super.onAttach, so injection must be done by then.
     */
    @Inject
    lateinit var communicator: ChatRoomRelay

    @Inject
    lateinit var accountCommunicator: AccountManager

    private lateinit var adapter: ChatRoomPagerAdapter

    private lateinit var tabMediator: TabLayoutMediator

    override fun getToolbar(): Toolbar? = view?.findViewById(ChatResourceIds.toolbar)

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Runs before any view exists, so a fragment missing both ids fails at attach rather than
        // when its channel page is created.
        validateArguments()

        // The account is refreshed only when acting as the signed-in user.
        if (args.asSelfUser) {
            accountCommunicator.refreshAccount()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = inflater.inflate(ChatLayouts.chatRoomFragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getToolbar()?.title = args.title
        getToolbar()?.visibility = if (args.displayToolbar) View.VISIBLE else View.GONE
        this.adapter = ChatRoomPagerAdapter(childFragmentManager, lifecycle, this)
        val pager = view.findViewById<ViewPager2>(ChatResourceIds.viewPager)
        // Keeps up to three pages on each side alive, so switching tabs does not recreate their
        // child fragments.
        pager.offscreenPageLimit = 3

        // Disable over scroll animation
        val child = pager.getChildAt(0)
        // The type check avoids a cast failure if the pager's first child is not a RecyclerView.
        if (child is RecyclerView) {
            child.overScrollMode = View.OVER_SCROLL_NEVER
        }

        pager.adapter = adapter

        // Kept in a field so onChatRoomData can detach and re-attach it after the adapter's page
        // count changes.
        tabMediator = view.findViewById<TabLayout>(ChatResourceIds.tabLayout)
            .attachTabLayout(view.findViewById(ChatResourceIds.viewPager)) { tab, position ->
                tab.setText(adapter.getPageTitle(position))
            }

        communicator.observe()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onNext = ::onChatRoomData)
            .disposeOnDestroy()

        getToolbar()?.setOnClickListener {
            navigateToChannelOrList()
        }

        getToolbar()?.popupTheme = ChatThemes.toolbarPopup
    }

    private fun onChatRoomData(chatRoom: ChatRoom) {
        val planningId = chatRoom.planningId
        // With a planningId the adapter gets both the room id and planningId; without one its
        // channel ids are cleared.
        if (planningId != null) {
            adapter.setChannelIds(chatRoom.id, planningId)
        } else {
            adapter.clearChannelIds()
        }

        // Animates the tab strip's visibility change that follows inside the container.
        TransitionManager.beginDelayedTransition(view!!.findViewById<ViewGroup>(ChatResourceIds.container))

        // One page (or none) hides the tabs; two or more show them.
        view!!.findViewById<View>(ChatResourceIds.tabLayout).isGone =
            adapter.itemCount <= 1
        // Detaching and re-attaching makes the mediator rebuild every tab from the adapter's
        // current items and titles.
        tabMediator.detach()
        tabMediator.attach()
    }

    /**
     * Validates that the required arguments are set correctly.
     */
    private fun validateArguments() {
        // Throws unless at least one of channelId and userId is set.
        if (!anyNotNull(args.channelId, args.userId)) {
            throw IllegalStateException("Both userId and channelId are null, fragment not initialized properly!")
        }
    }

    override fun onClose() {
        navigateToChannelOrList()
    }

    private fun navigateToChannelOrList() {
        // User-only chats have no channel id, so nothing opens.
        val channelId = args.channelId ?: return
        val participants = communicator.current?.participants ?: listOf()
        // Public chats open chat details. Private ones open group details only with more than one
        // known participant; a one-to-one chat, or no relay data yet (empty list), does nothing.
        val directions = if (args.isPublic) {
            ChatDetailsDirections.actionChatDetails(channelId)
        } else if (participants.size > 1) {
            ChatDetailsDirections.actionGroupChatDetails(channelId)
        } else {
            return
        }
        findNavController().navigate(directions)
    }

    override fun onVideoCallEnded() {
        // After a call ends, the pager jumps to page index 2.
        view!!.findViewById<ViewPager2>(ChatResourceIds.viewPager).setCurrentItem(2)
    }

    override fun setGlassVisible(visible: Boolean) {
        // The overlay fades in or out over 100 ms.
        val targetView = view!!.findViewById<View>(ChatResourceIds.overlay)
        if (visible) {
            targetView.fadeIn(100L)
        } else {
            targetView.fadeOut(100L)
        }
    }

    override fun onHasLeft() {
        lifecycleActivity?.finish()
    }

    override fun applyColoring(coloring: ColorScheme) {
        super.applyColoring(coloring)
        // Without a context (detached), coloring of the tabs is skipped.
        val context = context ?: return
        // Unselected tab text uses a fixed resource color, while selected text and the indicator
        // follow the scheme.
        view!!.findViewById<TabLayout>(ChatResourceIds.tabLayout).setTabTextColors(
            context.getColorCompat(ChatColors.tabText),
            coloring.selectedTabTextColor
        )

        view!!.findViewById<TabLayout>(ChatResourceIds.tabLayout).setSelectedTabIndicatorColor(
            coloring.accentColor
        )
    }

    override fun createChannelFragment(): ChannelFragment {
        val channelId = args.channelId
        val userId = args.userId

        // A channel id wins when both ids are set; the else branch only fires if validateArguments
        // was bypassed.
        return when {
            channelId != null -> ChannelFragment.forChannel(
                channelId,
                args.isPublic,
                args.startVideoCall
            )
            userId != null -> ChannelFragment.forUser(
                userId,
                args.eventId,
                args.startVideoCall

            )
            else -> throw IllegalStateException("Activity started with both userId and channelId being null!")
        }
    }

    override fun setTitle(title: String) {
        getToolbar()?.title = title
    }
}
