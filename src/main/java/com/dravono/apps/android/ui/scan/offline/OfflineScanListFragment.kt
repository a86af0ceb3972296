/*
 * Shows offline scans as a refreshable list of ListItem rows driven by OfflineScanViewModel state.
 * Loading starts on attach and on swipe-to-refresh, and the sync menu item calls viewModel.sync.
 * Each new state passes through renderContent, which updates the adapter, the refresh spinner and
 * the error view. Tapping a scan opens the details screen with every scan in list order and the
 * tapped one's index, and tapping a person opens the people carousel. When the view is destroyed,
 * the view model deletes all scans.
 */
package com.dravono.apps.android.ui.scan.offline

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.contacts2.Person
import app.datetime.applyColoring as applySwipeRefreshColoring
import app.errors.ResourceIds
import app.scan.OfflineScan
import com.dravono.apps.android.ecomondo.R
import com.dravono.apps.core.ui.base.BaseStateFragment
import com.dravono.apps.core.ui.base.ToolbarProvider
import com.dravono.apps.core.ui.base.list.SimplePagingState
import com.dravono.apps.core.ui.widget.LottieEmptyView
import com.dravono.apps.feature.people.PeopleCarouselActivity
import com.dravono.apps.feature.scan.offline.details.OfflineScansActivity
import theme.ColorScheme

class OfflineScanListFragment : BaseStateFragment<SimplePagingState<ListItem>, OfflineScanViewModel>(), ToolbarProvider, OfflineScanAdapter.OfflineScanCallbacks {

    /**
     * Created with the fragment rather than the view, so the same adapter and its items are
     * reattached when the view is recreated. The fragment receives its person clicks.
     */
    private val adapter = OfflineScanAdapter(this)

    /**
     * Requires the view to exist, because requireView throws otherwise. It colors the adapter, the
     * refresh spinner and the error view.
     */
    override fun applyColoring(coloring: ColorScheme) {
        super.applyColoring(coloring)
        adapter.setColoring(coloring)
        requireView().findViewById<SwipeRefreshLayout>(ResourceIds.swipeRefresh).applySwipeRefreshColoring(coloring)
        requireView().findViewById<LottieEmptyView>(ResourceIds.errorView).applyColoring(coloring)
    }

    override fun getToolbar(): Toolbar? = view?.findViewById(R.id.toolbarView)

    /**
     * Requests the first load on attach, before any view exists; the result arrives later through
     * renderContent.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        setHasOptionsMenu(true)
        viewModel.loadOfflineScans()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_fragment_offline_scan_list, menu)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_list_offline_scans, container, false)

    /**
     * Each time the view is destroyed, every scan is deleted through the view model before the
     * base teardown runs.
     */
    override fun onDestroyView() {
        viewModel.deleteAllScans()
        super.onDestroyView()
    }

    /**
     * Only the sync item is handled here; every other id goes to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.actionSync -> {
                viewModel.sync()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The same RecyclerView is given a vertical linear layout and the fragment's adapter.
        requireView().findViewById<RecyclerView>(ResourceIds.recyclerView).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(ResourceIds.recyclerView).adapter = adapter
        requireView().findViewById<SwipeRefreshLayout>(ResourceIds.swipeRefresh).setOnRefreshListener {
            refreshData()
        }
        adapter.setItemClickListener { clickedItem, _ ->
            val offlineScans = adapter.items
            // The position is the tapped scan's among the scans alone, headers and contacts left out.
            var position = offlineScans.filterIsInstance<OfflineScanWrapper>().indexOf(clickedItem)
            // A click on a row that is not a scan gives -1, which is raised to 0; such clicks
            // start nothing below.
            if (position < 0) position = 0
            // Unwraps the scans in list order, so the index above points at the tapped scan. For
            // example, with [Header, Scan A, Header, Scan B], tapping B gives position 1 and the
            // list [A, B].
            val rawOfflineScans = mutableListOf<OfflineScan>().apply {
                offlineScans.forEach {
                    if (it is OfflineScanWrapper) {
                        add(it.offlineScan)
                    }
                }
            }
            // Only scan rows open the details screen; headers and other rows do nothing.
            if (clickedItem is OfflineScanWrapper) {
                startActivity(OfflineScansActivity.createIntent(view.context, rawOfflineScans, position))
            }
        }
    }

    /**
     * Called from the adapter when a person row is tapped; it opens the people carousel for that
     * person.
     */
    override fun onPersonClick(person: Person) {
        startActivity(PeopleCarouselActivity.createIntentForUser(requireContext(), person))
    }

    private fun refreshData() {
        viewModel.loadOfflineScans()
    }

    /**
     * Scoped to this fragment through viewModelFactory, so the view model survives configuration
     * changes.
     */
    override fun createViewModel(): OfflineScanViewModel {
        return ViewModelProviders.of(this, viewModelFactory).get(OfflineScanViewModel::class.java)
    }

    /**
     * A non-empty list replaces the adapter items and hides the error view. An empty list shows
     * the error view and clears the adapter. The spinner follows state.isRefreshing in both cases.
     */
    override fun renderContent(state: SimplePagingState<ListItem>) {
        if (state.items.isNotEmpty()) {
            adapter.setItems(state.items)
        }
        requireView().findViewById<SwipeRefreshLayout>(ResourceIds.swipeRefresh).isRefreshing = state.isRefreshing
        requireView().findViewById<View>(ResourceIds.errorView).visibility = if (state.items.isEmpty()) View.VISIBLE else View.GONE
        if (state.items.isEmpty()) {
            adapter.setItems(emptyList())
        }
    }
}
