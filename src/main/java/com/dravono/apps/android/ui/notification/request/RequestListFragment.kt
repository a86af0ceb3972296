/*
 * An abstract base for screens that show a paged list of requests, and subclasses supply the state
 * and presenter types plus the title and header strings. onViewCreated wires a RequestAdapter to
 * the RecyclerView. Item taps, accept and deny are forwarded to the view model by request id, and
 * the list asks for the next page when scrolled to its end. Each state passed to renderContent
 * updates the adapter items and the loading footer, the header count and "see all" button, and the
 * retry group. Views are looked up through ViewIds on every use instead of being cached.
 */
package com.dravono.apps.android.ui.notification.request

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ui.requests.RequestAdapter
import com.dravono.apps.android.ecomondo.R
import com.dravono.apps.core.ui.base.BaseStateFragment
import com.dravono.apps.core.ui.base.ToolbarProvider
import com.dravono.apps.core.ui.widget.ButtonUnderlined
import com.dravono.apps.feature.people.PeopleCarouselActivity
import app.datetime.applyTextColorState
import app.errors.ViewIds
import app.requests.Request
import theme.ColorScheme

abstract class RequestListFragment<
        S : RequestListState<*>,
        VM : BaseRequestListPresenter<S, *>
        > : BaseStateFragment<S, VM>(),
    ToolbarProvider {

    //==============================================================================================
    // Properties
    //==============================================================================================

    protected val adapter = RequestAdapter()

    @get:StringRes
    abstract val titleRes: Int

    @get:StringRes
    abstract val headerPrefixRes: Int

    /**
     * This returns null when the fragment has no view.
     */
    override fun getToolbar(): Toolbar? = view?.findViewById(R.id.toolbarView)

    //region Click callbacks
    private fun openPeopleCarousel(request: Request) {
        // When the fragment is detached the context is null and no activity is started.
        context?.let {
            PeopleCarouselActivity.createIntentForUser(it, request.user)
            .also(::startActivity)
        }
    }

    private fun onRetryClick(view: View) {
        viewModel.refresh()
    }
    //endregion

    //==============================================================================================
    // Rendering
    //==============================================================================================

    private fun updateHeader(totalCount: Int, page: Int, hasMore: Boolean) {
        requireView().findViewById<TextView>(ViewIds.name).text = buildHeaderText(totalCount)
        requireView().findViewById<View>(ViewIds.name).visibility = View.VISIBLE

        requireView().findViewById<ButtonUnderlined>(ViewIds.actionButton).text = getString(
            R.string.common_see_all,
            page
        )

        // The page number is also the format argument of the button text; for example, page 0 or 1
        // hides the button and page 3 shows it.
        requireView().findViewById<View>(ViewIds.actionButton).visibility = when {
            page <= 1 -> View.GONE
            else -> View.VISIBLE
        }
    }

    override fun renderContent(state: S) {
        // The adapter's loading footer stays on for as long as the state reports more pages.
        adapter.setLoading(state.hasMore)
        adapter.setItems(state.items)
        updateHeader(state.totalCount, state.page, state.hasMore)
        requireView().findViewById<View>(ViewIds.retryGroup).visibility = when {
            // Retry is offered only when an error occurred, no more pages are expected and nothing
            // is listed; an error while items are shown keeps the list and hides retry.
            state.errorMessage != null && !state.hasMore && state.items.isEmpty() -> View.VISIBLE
            else -> View.GONE
        }
    }

    override fun applyColoring(coloring: ColorScheme) {
        super.applyColoring(coloring)
        adapter.setColoring(coloring)

        requireView().findViewById<TextView>(ViewIds.actionButton)
            .applyTextColorState(coloring.buttonColor)

        requireView().findViewById<TextView>(ViewIds.name)
            .setTextColor(coloring.textColor)
    }

    //==============================================================================================
    // Utils
    //==============================================================================================

    private fun buildHeaderText(count: Int): String {
        // A count of 0 or less gives an empty count part, so the header is the prefix followed by
        // a trailing space. Otherwise count is passed twice, once to pick the plural form and once
        // as its format argument; for example, 3 selects the plural and formats with 3.
        val countText = when {
            count <= 0 -> ""
            else -> context?.resources?.getQuantityString(
                R.plurals.notification_new_items, count, count
            )
        }
        return "${getString(headerPrefixRes)} $countText"
    }

    //==============================================================================================
    // Lifecycle
    //==============================================================================================

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.fragment_requests, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val context = view.context

        requireView().findViewById<RecyclerView>(ViewIds.recyclerView).adapter = adapter
        // This is the placeholder header before any state arrives: the prefix alone, with the
        // action button hidden because page 0 is 1 or less.
        updateHeader(0, 0, false)
        // The request is marked as seen before the carousel opens, so the view model gets the
        // update even though the screen changes.
        adapter.setItemClickListener { request, _ ->
            viewModel.markRequestAsSeen(request.id)
            openPeopleCarousel(request)
        }
        requireView().findViewById<TextView>(ViewIds.titleText).setText(titleRes)

        // Loads the next page once the end of the list is reached
        requireView().findViewById<RecyclerView>(ViewIds.recyclerView).addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    when {
                        // Scroll events where neither axis moved forward are ignored, which covers
                        // scrolling back and zero-delta callbacks.
                        dy <= 0 && dx <= 0 -> return
                        // An empty list never asks for more pages from here, so the first page has
                        // to be loaded some other way.
                        recyclerView.layoutManager?.itemCount == 0 -> return
                    }

                    (recyclerView.layoutManager as? LinearLayoutManager)?.run {
                        val visibleItemCount = childCount
                        val totalItemCount = itemCount
                        // The condition holds once the last item is on screen; for example, first
                        // visible 15 with 5 children and 20 items gives 20 >= 20. It is checked on
                        // every forward scroll event, so loadNextPage can be called many times
                        // while the end stays visible.
                        if (findFirstVisibleItemPosition() + visibleItemCount >= totalItemCount - 0) {
                            viewModel.loadNextPage()
                        }
                    }
                }
            }
        )
        adapter.acceptListener = { viewModel.acceptRequest(it.id) }
        adapter.denyListener = { viewModel.declineRequest(it.id) }

        requireView().findViewById<Button>(ViewIds.retryButton).setOnClickListener(::onRetryClick)

        requireView().findViewById<View>(ViewIds.recyclerView).run {
            if (layoutParams is ViewGroup.LayoutParams) {
                // -1 is ViewGroup.LayoutParams.MATCH_PARENT, so the list fills its parent's
                // height.
                layoutParams.height = -1
            }
        }
        adapter.expanded = false

        // The scroll listener casts the layout manager only when a scroll happens, so setting the
        // manager after adding the listener still lets paging work.
        requireView().findViewById<RecyclerView>(ViewIds.recyclerView).layoutManager =
            LinearLayoutManager(context)

        // Both views start hidden. renderContent later shows the name and sets the action
        // button's visibility from the page number.
        requireView().findViewById<View>(ViewIds.actionButton).visibility = View.GONE
        requireView().findViewById<View>(ViewIds.name).visibility = View.GONE
    }

    private companion object
}
