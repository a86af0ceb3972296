/*
 * Shows one list of program items for a view, event, day and aggregation, and turns taps and
 * scrolls into calls on ProgramListViewModel, the parent ProgramFilterFragment or the two
 * communicators. newInstance packs the arguments into the fragment's Bundle, and onAttach unpacks
 * them and initializes the view model with filterCommunicator, so both communicators must be
 * assigned before the fragment attaches. onViewCreated wires sticky headers, pull-to-refresh and
 * scroll tracking on the list. renderContent then applies each view state by scrolling to a
 * requested position and setting the adapter's compact mode from state.isGrid.
 */
package com.dravono.apps.feature.sessions.list

import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import aggregation.AggregationValue
import com.dravono.apps.core.ui.base.filter.FilterCommunicator
import com.dravono.apps.core.ui.base.list.BaseListFragment
import com.dravono.apps.feature.sessions.details.ProgramCarouselActivity
import exhibitor.Exhibitor
import app.datetime.getColorCompat
import org.threeten.bp.ZonedDateTime
import app.program.Program
import app.program.ProgramItem
import app.program.ProgramListAdapter
import ui.sticky.StickyHeaderDecoration
import theme.Colors

class ProgramListFragment : BaseListFragment<ProgramItem, ProgramListViewState, ProgramListViewModel>(), ProgramListAdapter.ProgramListCallbacks {

    /**
     * Read in onAttach, so it must be set before attachment or the lateinit access throws;
     * programCommunicator is first used by the swipe and scroll listeners.
     */
    lateinit var filterCommunicator: FilterCommunicator
    lateinit var programCommunicator: ProgramCommunicator

    /**
     * One adapter instance is kept, so createAdapter returns the same object to the base list, the
     * sticky header decoration and renderContent.
     */
    private val adapter = ProgramListAdapter(this)
    override fun createAdapter() = adapter

    override fun onProgramSelected(program: Program, allProgram: List<Program>, position: Int) {
        // Returns without navigating when the fragment has no context; otherwise the carousel gets
        // the whole list the tap came from and the tapped position.
        val ctx = context ?: return

        val intent = ProgramCarouselActivity.intentForPrograms(ctx, allProgram, position)
        startActivity(intent)
    }

    // The carousel opens from onProgramSelected, with the list the program was tapped in.
    override fun onItemClicked(program: Program) {}

    override fun onStart() {
        super<BaseListFragment>.onStart()
    }

    override fun onStop() {
        super<BaseListFragment>.onStop()
    }

    override fun onBookmarkToggled(program: Program) {
        viewModel.bookmarkProgram(program)
    }

    override fun createViewModel(): ProgramListViewModel =
        ViewModelProvider(this, viewModelFactory)[ProgramListViewModel::class.java]

    companion object {

        private const val ARG_VIEW_ID = "view_id"
        private const val ARG_EVENT_ID = "event_id"
        private const val ARG_DAY = "day"
        private const val ARG_AGGREGATION = "aggregation"

        fun newInstance(
            viewId: String,
            eventId: String,
            day: ZonedDateTime,
            aggregation: AggregationValue
        ): ProgramListFragment {
            val fragment = ProgramListFragment()
            val bundle = bundleOf(
                ARG_VIEW_ID to viewId,
                ARG_EVENT_ID to eventId,
                ARG_DAY to day,
                ARG_AGGREGATION to aggregation
            )
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // viewId is forced with !!, and day and aggregation are cast from getSerializable, so a
        // missing one of these throws here; eventId may be null and is passed on as it is.
        val arg = requireArguments()
        val viewId = arg.getString(ARG_VIEW_ID)!!
        val eventId = arg.getString(ARG_EVENT_ID)
        val filters = filterCommunicator
        val day = arg.getSerializable(ARG_DAY) as ZonedDateTime
        val aggregation = arg.getSerializable(ARG_AGGREGATION) as AggregationValue
        viewModel.initialize(viewId, eventId, filters, day, aggregation)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.setBackgroundColor(view.context.getColorCompat(Colors.background))

        recyclerView.isNestedScrollingEnabled = true

        recyclerView.addItemDecoration(StickyHeaderDecoration(createAdapter()))
        (recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        swipeRefresh.setOnRefreshListener {
            // The spinner is cleared at once and the refresh is handed to programCommunicator
            // rather than to the view model.
            swipeRefresh.isRefreshing = false
            programCommunicator.requestRefresh()
        }

        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                programCommunicator.setScrolling(newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val mng = recyclerView.layoutManager as LinearLayoutManager
                val position = mng.findFirstVisibleItemPosition()
                // Fires on every scroll callback that has vertical movement while the first
                // adapter item is visible, not once per arrival at the top.
                if (position == 0 && dy != 0) {
                    viewModel.loadPreviousPage()
                }
            }
        })
    }

    override fun onExhibitorSwiped(exhibitor: Exhibitor, allBravano: List<Exhibitor>, position: Int) {
        // Do nothing
    }

    override fun onExhibitorFavoriteChange(exhibitor: Exhibitor, isFavorite: Boolean) {
        // Do nothing
    }

    /**
     * Disables the parent's swipe while this list's pages scroll; nothing happens when the parent
     * is not a ProgramFilterFragment.
     */
    override fun onPageScrolled() {
        (parentFragment as? ProgramFilterFragment)?.setSwipeEnabled(false)
    }

    override fun onPageEdgeReached() {
        (parentFragment as? ProgramFilterFragment)?.setSwipeEnabled(true)
    }

    override fun renderContent(state: ProgramListViewState) {
        super.renderContent(state)

        // For pos = 10 the list jumps to 7 at once, and the smooth scroller covers the last three
        // items and snaps item 10 to the top; for pos of 3 or less there is no jump and the smooth
        // scroll starts from wherever the list is.
        state.scrollToPosition?.let { pos: Int ->
            val scroll = pos - 3
            if (scroll > 0) recyclerView.scrollToPosition(scroll)

            val smoothScroller = createScroller()
            smoothScroller.targetPosition = pos
            recyclerView.layoutManager?.startSmoothScroll(smoothScroller)
        }

        // Compact mode is set again on every render, following state.isGrid.
        createAdapter().setCompact(state.isGrid)
    }

    // Scrolls twice as slow as the default and snaps the target item to the start.
    private fun createScroller() = object : LinearSmoothScroller(context) {
        override fun getVerticalSnapPreference() = LinearSmoothScroller.SNAP_TO_START
        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
            return super.calculateSpeedPerPixel(displayMetrics) * 2
        }
    }
}
