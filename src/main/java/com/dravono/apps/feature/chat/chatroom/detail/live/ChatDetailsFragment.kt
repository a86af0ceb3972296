/*
 * Screen showing details of one chat channel, backed by ChatRoomDetailPresenter. On attach it
 * passes the channelId argument to the presenter and calls onEventJoined. The swipe-to-refresh
 * gesture calls onEventJoined again. Each rendered state replaces the adapter's sections and sets
 * the refresh spinner from isRefreshing. The fragment is also the adapter's callback target.
 * Bookmark toggles go to the presenter, and picking a program opens a group chat through the
 * injected navigator. The remaining exhibitor callbacks do nothing.
 */
package com.dravono.apps.feature.chat.chatroom.detail.live

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import exhibitor.Exhibitor
import app.program.Program
import app.program.ProgramCard
import com.dravono.apps.core.ui.base.BaseStateFragment
import com.dravono.apps.core.ui.base.ToolbarProvider
import com.dravono.apps.feature.chat.ChatNavigator
import com.dravono.apps.feature.chat.R
import javax.inject.Inject

class ChatDetailsFragment : BaseStateFragment<ChatDetailsViewState, ChatRoomDetailPresenter>(), ToolbarProvider, ChatDetailsAdapter.Callbacks {

    /**
     * The lazy read means requireArguments is first called in onAttach, when arguments are already
     * attached, and a missing channelId throws there.
     */
    private val args: ChatDetailsFragmentArgs by lazy { ChatDetailsFragmentArgs.fromBundle(requireArguments()) }
    /**
     * Created once per fragment instance, so it outlives a destroyed view and is attached again to
     * the new RecyclerView in onViewCreated.
     */
    private val adapter = ChatDetailsAdapter(this)

    /**
     * Reading it before injection throws UninitializedPropertyAccessException; only
     * onProgramSelected uses it.
     */
    @Inject  lateinit var navigator: ChatNavigator

    /**
     * Returns null whenever the fragment has no view, so callers must handle the missing toolbar.
     */
    override fun getToolbar(): Toolbar? = view?.findViewById(R.id.sc_chat_room_details_toolbar)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The channel id is handed over on every attach, before any view exists.
        viewModel.setChannelId(args.channelId)
        viewModel.onEventJoined()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.sc_chat_room_details, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getToolbar()?.title = getString(R.string.sc_chat_room_details_title)
        // A pull to refresh repeats the same onEventJoined call made on attach.
        requireView().findViewById<SwipeRefreshLayout>(R.id.sc_chat_room_details_swipe_refresh).setOnRefreshListener { viewModel.onEventJoined() }
        requireView().findViewById<RecyclerView>(R.id.sc_chat_room_details_recycler).adapter = adapter
        // Without a layout manager the RecyclerView would lay out no rows.
        requireView().findViewById<RecyclerView>(R.id.sc_chat_room_details_recycler).layoutManager = LinearLayoutManager(view.context)
    }

    override fun createViewModel(): ChatRoomDetailPresenter {
        return ViewModelProvider(this, viewModelFactory).get(ChatRoomDetailPresenter::class.java)
    }

    override fun onBookmarkToggled(program: Program) {
        viewModel.bookmarkProgram(program)
    }

    override fun onProgramSelected(program: Program, allProgram: List<Program>, index: Int) {
        // When the fragment is detached, context is null and the selection is dropped.
        context?.let {
            // The full program list and the chosen index are passed on unchanged, so the chat
            // screen gets the same list the row came from.
            startActivity( navigator.createGroupChatIntent(it, allProgram, index))
        }
    }

    /**
     * requireView throws IllegalStateException if a state arrives while no view exists.
     */
    override fun renderContent(state: ChatDetailsViewState) {
        adapter.setItems(state.sections)
        requireView().findViewById<SwipeRefreshLayout>(R.id.sc_chat_room_details_swipe_refresh).isRefreshing = state.isRefreshing
    }

    /**
     * Exhibitor favorites, see-more, swipes, item clicks and paging are accepted here but have no
     * effect on this screen.
     */
    override fun onExhibitorFavoriteChange(exhibitor: Exhibitor, isFavorite: Boolean) {}

    override fun onSeeMoreClick(item: ProgramCard) {}

    override fun onExhibitorSwiped(exhibitor: Exhibitor, allBravano: List<Exhibitor>, index: Int) {}

    override fun onItemClicked(program: Program) {}

    override fun onPageScrolled() {}

    override fun onPageEdgeReached() {}

    /**
     * Calls BaseStateFragment's onStart by name, choosing that supertype's implementation.
     */
    override fun onStart() = super<BaseStateFragment>.onStart()

    override fun onStop() = super<BaseStateFragment>.onStop()

}
