/*
 * Wires a paged conversation list to ChatListViewModel. Each rendered state feeds the adapter, and
 * scrolling near the end asks for more rows. Pull to refresh goes to the view model, and the
 * account button goes to AccountPickerDialog. Taps come back through the adapter's callbacks and
 * open ChatRoomActivity. The view model holds the list state, and the fragment reads only
 * ChatListViewState and the selected account.
 */
package com.dravono.apps.feature.chat.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import chat.list.view.ChatListAdapter
import chat.list.view.ConversationViewHolder
import com.dravono.apps.android.ecomondo.R
import com.dravono.apps.core.ui.base.BaseStateFragment
import com.dravono.apps.core.ui.base.ToolbarProvider
import com.dravono.apps.core.ui.widget.EmptyView
import com.dravono.apps.feature.chat.chatroom.ChatRoomActivity
import com.dravono.apps.feature.chat.list.account.AccountPickerDialog
import theme.ColorScheme

/**
 * The chat tab: the conversations of the account chatting (the user, or an exhibitor the user
 * answers for), newest first, page after page; a tap opens the room, or its video call.
 */
class ChatListFragment : BaseStateFragment<ChatListViewState, ChatListViewModel>(), ConversationViewHolder.Callbacks,
    ToolbarProvider {

    /**
     * Created once with the fragment itself as its callbacks, so it outlives view recreation and
     * is handed to each new RecyclerView in onViewCreated.
     */
    private val adapter = ChatListAdapter(this)

    /**
     * Null while the fragment has no view.
     */
    override fun getToolbar(): Toolbar? = view?.findViewById(R.id.toolbarView)

    override fun createViewModel(): ChatListViewModel = ViewModelProvider(this, viewModelFactory)[ChatListViewModel::class.java]

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_chat_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = view.findViewById<RecyclerView>(R.id.recyclerView)
        list.layoutManager = LinearLayoutManager(view.context)
        list.adapter = adapter
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Only downward scrolls count, and the check runs on every scroll callback, so
                // loadNextPage can be called many times while the tail stays in view. With 20 rows
                // it fires once position 17 or later is the last visible one.
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                // The next page is asked for when the last rows come into view.
                if (dy > 0 && layoutManager.findLastVisibleItemPosition() >= adapter.itemCount - 3) viewModel.loadNextPage()
            }
        })
        // Pull to refresh calls onEventJoined, and the spinner keeps turning until a rendered
        // state has isRefreshing false.
        view.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).setOnRefreshListener { viewModel.onEventJoined() }
        view.findViewById<Button>(R.id.accountButton).setOnClickListener {
            // Shown in the child fragment manager, so the dialog's parent fragment is this one,
            // which the dialog needs to reach the same view model.
            AccountPickerDialog().show(childFragmentManager, null)
        }
    }

    override fun renderContent(state: ChatListViewState) {
        val view = requireView()
        adapter.setItems(state.chats)
        view.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = state.isRefreshing
        // The account picker shows when the user chats for more than one account.
        view.findViewById<Button>(R.id.accountButton).apply {
            isVisible = state.accounts.size > 1
            // Null when no account is selected, which leaves the button without text.
            text = viewModel.getSelectedAccount()?.participant?.name
        }
        view.findViewById<EmptyView>(R.id.errorView).apply {
            // When logged out, the message always shows. When logged in, it shows only for an
            // empty list once refreshing stops, so an empty list during a refresh shows only the
            // spinner.
            isVisible = !state.isLoggedIn || (state.chats.isEmpty() && !state.isRefreshing)
            message = getString(if (state.isLoggedIn) R.string.chat_list_empty else R.string.chat_list_guest)
        }
    }

    override fun applyColoring(coloring: ColorScheme) {
        super.applyColoring(coloring)
        adapter.setColoring(coloring)
        // The view may be null when coloring arrives without a view, and the error view call is
        // then skipped.
        view?.findViewById<EmptyView>(R.id.errorView)?.setActionColor(coloring)
    }

    override fun onChatClick(item: Chat) {
        startActivity(ChatRoomActivity.createChatRoomIntent(requireContext(), item.id, item.name))
    }

    override fun onJoinCallClick(item: Chat) {
        // Uses the same room intent as a tap, with showVideo set so that the room opens its video
        // call.
        startActivity(ChatRoomActivity.createChatRoomIntent(requireContext(), item.id, item.name, showVideo = true))
    }
}
