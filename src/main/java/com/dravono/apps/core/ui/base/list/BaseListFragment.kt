/*
 * Base screen for a paged list: it inflates a refreshable RecyclerView with an optional empty view
 * and renders PagingViewState values from a BasePagingViewModel. onCreate starts the first load
 * through onEventJoined, a pull to refresh calls it again, and scrolling to the end asks the view
 * model for the next page. Each rendered state sets the refresh spinner and shows the items, a
 * no-results view or an error view. Subclasses supply the adapter and may override the texts and
 * the empty-view action.
 */
package com.dravono.apps.core.ui.base.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui.adapter.BaseListAdapter
import com.dravono.apps.core.ui.base.BaseStateFragment
import com.dravono.apps.core.ui.widget.LottieEmptyView
import app.datetime.applyColoring as applySwipeRefreshColoring
import resources.R
import theme.ColorScheme

abstract class BaseListFragment<T, S : PagingViewState<T>, VM : BasePagingViewModel<T, S>> : BaseStateFragment<S, VM>() {

    abstract fun createAdapter(): BaseListAdapter<T, *>

    /**
     * Null when the layout has no LottieEmptyView under this ID, which turns every empty-view call
     * into a no-op.
     */
    private var emptyView: LottieEmptyView? = null

    /**
     * When null, the no-results view shows no action text.
     */
    @get:StringRes
    open val actionTextRes: Int? = null

    @get:StringRes
    open val noResultsLottieAnim: Int = R.string.lottie_no_results

    @get:StringRes
    open val noResultsTitle: Int = R.string.no_results_title

    @get:StringRes
    open val noResultsMessage: Int = R.string.no_results_message

    @get:StringRes
    open val errorTitle: Int = R.string.error_message

    @get:StringRes
    open val errorMessage: Int = R.string.error_message_desc

    /**
     * Set in onViewCreated; renderContent or applyColoring reaching it earlier throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var recyclerView: RecyclerView

    protected lateinit var swipeRefresh: SwipeRefreshLayout

    override fun renderContent(state: S) {
        createAdapter().setItems(state.items)

        swipeRefresh.isRefreshing = state.isRefreshing

        // An error is shown only when the list is empty; a non-empty list hides the empty view
        // even if an error message is set.
        if (state.items.isEmpty()) {
            if (state.errorMessage == null) showNoResults() else showErrorState()
        } else {
            hideEmptyView()
        }
    }

    protected open fun hideEmptyView() {
        emptyView?.visibility = View.GONE
    }

    override fun applyColoring(coloring: ColorScheme) {
        super.applyColoring(coloring)
        swipeRefresh.applySwipeRefreshColoring(coloring)
        createAdapter().coloring = coloring
        emptyView?.applyColoring(coloring)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Resets the view model's cursors and posts its initial state before loading the first
        // page.
        viewModel.onEventJoined()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_paging_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView = view.findViewById(R.id.recyclerView)
        swipeRefresh = view.findViewById(R.id.swipeRefresh)
        emptyView = view.findViewById<View>(R.id.empty_view) as? LottieEmptyView

        recyclerView.adapter = createAdapter()
        recyclerView.layoutManager = LinearLayoutManager(context)

        // Requests the next page once the last items come into view
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // && binds tighter than ||, so this returns when neither axis moved forward or
                // when the list has no items.
                if (dy <= 0 && dx <= 0 || recyclerView.layoutManager?.itemCount == 0) return
                val layoutManager = recyclerView.layoutManager
                val linearLayoutManager = layoutManager as? LinearLayoutManager ?: return

                val visibleItemCount = linearLayoutManager.childCount
                val totalItemCount = linearLayoutManager.itemCount
                // With LOAD_OFFSET 0, first visible 15, 5 children and 20 items give 20 >= 20, so
                // the next page is requested once the last item shows.
                if (linearLayoutManager.findFirstVisibleItemPosition() + visibleItemCount >= (totalItemCount - LOAD_OFFSET)) {
                    // loadNextPage returns at once while a page request is still running or when
                    // no next page is left.
                    viewModel.loadNextPage()
                }
            }
        })

        // A pull to refresh runs the same reset as onCreate and starts again from the first page.
        swipeRefresh.setOnRefreshListener { viewModel.onEventJoined() }
        emptyView?.onActionClickedListener = { onEmptyActionClicked() }
    }

    open fun onEmptyActionClicked() {}

    protected fun showEmptyState(
        animFile: String,
        title: String,
        message: String,
        actionText: String?,
    ) {

        emptyView?.visibility = View.VISIBLE
        emptyView?.animFile = animFile
        emptyView?.title = title
        emptyView?.message = message
        emptyView?.actionText = actionText

        // The animation restarts on every call, including repeated renders of the same empty
        // state.
        emptyView?.playAnimation()
    }

    protected open fun showErrorState() {
        return showEmptyState(
            getString(R.string.lottie_general_error),
            getString(errorTitle),
            getString(errorMessage),
            actionText = null,
        )
    }

    protected open fun showNoResults() {
        return showEmptyState(
            getString(noResultsLottieAnim),
            getString(noResultsTitle),
            getString(noResultsMessage),
            actionText = actionTextRes?.let { getString(it) },
        )
    }

    companion object {
        /**
         * Zero means loading starts only when the last item is on screen; a larger value starts it
         * that many items earlier.
         */
        private const val LOAD_OFFSET = 0
    }
}
