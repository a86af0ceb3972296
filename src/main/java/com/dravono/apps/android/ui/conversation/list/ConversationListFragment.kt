/*
 * Shows the public channels linked to one view id as a list with pull-to-refresh, and opens a chat
 * room when a conversation row is tapped. newInstance stores the event name, title, color and view
 * id in the arguments. onAttach passes the view id to ConversationsViewModel and starts a fetch,
 * which onResume and each swipe repeat. Each state reaching renderContent replaces the adapter's
 * items and drives the refresh spinner and the empty view.
 */
package com.dravono.apps.android.ui.conversation.list

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.core.os.bundleOf
import chat.list.ChatAdapter
import chat.list.ChatItem
import chat.list.Conversation
import com.dravono.apps.android.ecomondo.R
import com.dravono.apps.core.ui.base.BaseStateFragment
import com.dravono.apps.core.ui.widget.LottieEmptyView
import com.dravono.apps.feature.chat.chatroom.ChatRoomActivity
import app.datetime.applyColoring as applySwipeRefreshColoring
import theme.ColorScheme
import app.errors.ViewIds

class ConversationListFragment : BaseStateFragment<ConversationsViewState, ConversationsViewModel>() {

    companion object Factory {
        /**
         * The argument keys match the extras ConversationsActivity reads. "view_id" must be
         * present, because onAttach reads it with !! and throws if it is missing.
         */
        fun newInstance(eventName: String, title: String, color: Int, viewId: String) =
            ConversationListFragment().apply {
                arguments = bundleOf(
                    "event_name" to eventName,
                    "title" to title,
                    "color" to color,
                    "view_id" to viewId
                )
            }
    }

    /**
     * Created once per fragment instance, so it outlives any single view and is attached to the
     * RecyclerView again in each onViewCreated.
     */
    private val adapter = ChatAdapter()

    override fun applyColoring(coloring: ColorScheme) {
        super.applyColoring(coloring)
        adapter.setColoring(coloring)
        // The imported applyColoring extension is called through its alias here, so the call does
        // not resolve to this override.
        requireView().findViewById<SwipeRefreshLayout>(ViewIds.swipeRefresh).applySwipeRefreshColoring(coloring)
        requireView().findViewById<LottieEmptyView>(ViewIds.errorView).applyColoring(coloring)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The view id must be set before onEventJoined, since the fetch reads the lateinit viewId;
        // swapping these two calls would throw UninitializedPropertyAccessException.
        viewModel.setViewId(requireArguments().getString("view_id")!!)
        viewModel.onEventJoined()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_conversations, container, false)
    }

    override fun onResume() {
        super.onResume()
        // Refetches every time the fragment resumes. On first display this runs after the onAttach
        // fetch, and the view model clears the earlier subscription before starting the new one.
        viewModel.onEventJoined()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<RecyclerView>(ViewIds.recyclerView).adapter = adapter
        requireView().findViewById<RecyclerView>(ViewIds.recyclerView).layoutManager = LinearLayoutManager(context)

        requireView()
            .findViewById<SwipeRefreshLayout>(ViewIds.swipeRefresh).setOnRefreshListener {
                // A swipe runs the same fetch as resume. The spinner stops only when a state with
                // isLoading false is rendered.
                viewModel.onEventJoined()
            }

        // Only Conversation items open a chat room; header rows and any other ChatItem are
        // ignored, and the position argument is unused.
        adapter.setItemClickListener { item: ChatItem, _: Int ->
            when (item) {
                is Conversation -> {
                    startActivity(ChatRoomActivity.createChatRoomIntent(view.context,
                        item.id, item.name, true))
                }
                else -> {}
            }
        }
    }

    override fun createViewModel(): ConversationsViewModel {
        return ViewModelProviders.of(this, viewModelFactory)
            .get(ConversationsViewModel::class.java)
    }

    override fun renderContent(state: ConversationsViewState) {

        adapter.setItems(state.items)
        // The view model sets isLoading true when a fetch starts; the states it posts after
        // results or errors leave it at the default false.
        requireView().findViewById<SwipeRefreshLayout>(ViewIds.swipeRefresh).isRefreshing = state.isLoading

        // Display the error view if there are no items
        requireView().findViewById<View>(ViewIds.errorView).visibility = if (state.items.isEmpty()) View.VISIBLE else View.GONE
    }
}
