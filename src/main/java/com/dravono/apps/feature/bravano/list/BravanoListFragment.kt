/*
 * Shows a paged exhibitor list and, on a click, opens a carousel of the exhibitors the adapter
 * currently holds. newInstance puts the values into the arguments, and onAttach hands the event
 * and view ids, with filterCommunicator, to the presenter. Bookmark toggles and clicks come back
 * from the adapter through BravanoAdapterListener. A click gathers the Exhibitor rows into an
 * ExhibitorFragmentFactory and navigates with the carousel bundle. renderContent copies the
 * presenter's grid flag into the adapter before each render.
 */
package com.dravono.apps.feature.bravano.list

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.SimpleItemAnimator
import com.dravono.apps.core.ui.adapter.exhibitor.BravanoLayoutManager
import com.dravono.apps.core.ui.base.filter.FilterCommunicator
import com.dravono.apps.core.ui.base.list.BaseListFragment
import com.dravono.apps.core.ui.base.list.SimplePagingState
import com.dravono.apps.feature.bravano.ExhibitorFragmentFactory
import com.dravono.apps.feature.bravano.ColorResources
import com.dravono.apps.feature.bravano.BravanoCarouselFragmentArgs
import com.dravono.apps.feature.bravano.details.ExhibitorSimpleInfo
import com.dravono.apps.feature.bravano.details.model.InfoSection
import exhibitor.Exhibitor
import exhibitor.ExhibitorItem
import exhibitor.BravanoAdapter
import exhibitor.BravanoAdapter.BravanoAdapterListener
import ui.sticky.StickyHeaderDecoration
import app.datetime.getColorCompat

/**
 * Paged exhibitor list. It reads its arguments under snake_case keys set by newInstance, not by
 * BravanoFragmentArgs.
 */
class BravanoListFragment :
    BaseListFragment<ExhibitorItem, SimplePagingState<ExhibitorItem>, BravanoListPresenter>(),
    BravanoAdapterListener {

    /**
     * Not assigned in this class. It must be set from outside before onAttach reads it, or that
     * read throws UninitializedPropertyAccessException.
     */
    lateinit var filterCommunicator: FilterCommunicator

    /**
     * Created once per fragment instance, so every createAdapter call returns this same adapter.
     * The layout manager, the header decoration and findFactoryFor all share it.
     */
    private val adapter = BravanoAdapter(
        callbacks = this
    )

    override fun createAdapter(): BravanoAdapter = adapter

    /**
     * Each value is read once, on first access, from the arguments that newInstance sets.
     * requireArguments throws if no arguments were set, and !! throws if a string key is absent.
     */
    private val colorArg: Int by lazy { requireArguments().getInt("color") }
    private val eventNameArg: String by lazy { requireArguments().getString("event_name")!! }
    private val eventIdArg: String by lazy { requireArguments().getString("event_id")!! }
    private val viewIdArg: String by lazy { requireArguments().getString("view_id")!! }

    override fun createViewModel(): BravanoListPresenter =
        ViewModelProvider(this, viewModelFactory).get(BravanoListPresenter::class.java)

    override fun renderContent(state: SimplePagingState<ExhibitorItem>) {
        // Sets the mode before the base class renders the state, so rows bind with the current
        // grid or list layout.
        createAdapter().gridMode = viewModel.isGridView()
        super.renderContent(state)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs on every attach, and this call reads eventIdArg and viewIdArg for the first time.
        viewModel.initialize(eventIdArg, viewIdArg, filterCommunicator)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = view.context
        view.setBackgroundColor(context.getColorCompat(ColorResources.exhibitorItemLayout))
        // The layout manager receives the adapter itself, so it works from the same items that are
        // being shown.
        recyclerView.setLayoutManager(BravanoLayoutManager(context, createAdapter()))
        val itemAnimator = recyclerView.itemAnimator

        // With change animations off, a row that is rebound, for example after a bookmark toggle,
        // is redrawn in place instead of cross-fading.
        if (itemAnimator is SimpleItemAnimator) {
            itemAnimator.supportsChangeAnimations = false
        }

        recyclerView.addItemDecoration(StickyHeaderDecoration(createAdapter()))
    }

    /**
     * The favorite flag is ignored; the presenter receives only the exhibitor.
     */
    override fun onBookmarkToggled(exhibitor: Exhibitor, favorite: Boolean) {
        viewModel.bookmarkExhibitor(exhibitor)
    }

    /**
     * allBravano and position from the adapter are ignored. The list and index are rebuilt from
     * the adapter's items by matching the exhibitor's id.
     */
    override fun onItemClicked(exhibitor: Exhibitor, allBravano: List<Exhibitor>, position: Int) {
        val exhibitorFragmentFactoryData = findFactoryFor(exhibitor.id)
        navigateToDetails(exhibitorFragmentFactoryData.first, exhibitorFragmentFactoryData.second)
    }

    /**
     * Builds the carousel from the rows the adapter shows now, skipping headers and other
     * non-Exhibitor items. The index counts bravano only: with a header, then bravano A and
     * B, clicking B gives 1, not 2.
     */
    private fun findFactoryFor(exhibitorId: String): Pair<ExhibitorFragmentFactory, Int> {
        val allCurrentBravano = createAdapter()
            .items
            .asSequence()
            .mapNotNull { it as? Exhibitor }
            .map { exhibitor ->
                ExhibitorSimpleInfo(
                    id = exhibitor.id,
                    eventId = exhibitor.eventId,
                    info = InfoSection(exhibitor.name, exhibitor.image, exhibitor.group, exhibitor.booth, exhibitor.isBookmarked)
                )
            }
            .toList()
        // If two rows share an id, the first one wins.
        val position = allCurrentBravano.indexOfFirst { it.id == exhibitorId}
        // An exhibitor missing from the list falls back to the first page
        val index = if (position >= 0) position else 0
        // The same index goes into the factory and, through the pair, into the carousel args.
        return ExhibitorFragmentFactory(allCurrentBravano, index) to index
    }

    private fun navigateToDetails(
        exhibitorFragmentFactory: ExhibitorFragmentFactory,
        position: Int
    ) {
        // Only the action id of these directions is used; its empty arguments give way to the
        // carousel bundle.
        val directions = BravanoFragmentDirections.getActionToBravano()
            val args = BravanoCarouselFragmentArgs(position, exhibitorFragmentFactory)
        // Navigates by action id with a bundle built from BravanoCarouselFragmentArgs.
        findNavController().navigate(directions.actionId, args.toBundle())
    }

    companion object {
        fun newInstance(
            viewId: String,
            eventId: String,
            eventName: String,
            color: Int
        ): BravanoListFragment {
            return BravanoListFragment().apply {
                // These keys must match the lazy properties above. color is stored as an Int so
                // that getInt reads it back unchanged.
                arguments = bundleOf(
                    "view_id" to viewId,
                    "event_id" to eventId,
                    "event_name" to eventName,
                    "color" to color
                )
            }
        }
    }
}
