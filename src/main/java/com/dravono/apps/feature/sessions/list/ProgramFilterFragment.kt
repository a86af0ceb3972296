/*
 * Shows a bottom-sheet filter with a ViewPager2 that has one page per aggregation value (dates or
 * text) and a TabLayout linked to it, driven by ProgramListPresenter. onAttach reads the
 * navigation arguments, initialises the presenter and calls refreshPages; the lazy adapter reads
 * those arguments, so they must be set first. Each renderContent call toggles the skeleton, empty
 * and error views, sizes the tab strip, loads items into the adapter and moves to the page chosen
 * by getSelectedPage. ProgramCommunicator drives refreshes and blocks page swiping while a list is
 * being dragged.
 */
package com.dravono.apps.feature.sessions.list

import aggregation.AggregationDateValue
import aggregation.AggregationTextValue
import aggregation.AggregationValue
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.StringRes
import androidx.core.view.doOnLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.tabs.TabLayout
import com.dravono.apps.core.data.db.room.model.event.MyVisitTabType
import com.dravono.apps.core.ui.base.ErrorListener
import com.dravono.apps.core.ui.base.filter.FilterBottomSheetFragment
import com.dravono.apps.core.ui.base.list.SimplePagingState
import com.dravono.apps.core.ui.base.viewBinding
import com.dravono.apps.core.ui.widget.SwapTextView
import databinding.FragmentProgramFilterBinding
import org.threeten.bp.ZonedDateTime as DateTimeValue
import app.datetime.attachTabLayout
import app.datetime.getColorCompat
import navigation.ProgramNavigator
import resources.ProgramColors
import resources.ProgramMenus
import resources.ProgramStrings
import app.errors.ViewIds
import theme.ColorScheme
import util.ProtoDefaults

class ProgramFilterFragment: FilterBottomSheetFragment<SimplePagingState<AggregationValue>, ProgramListPresenter>(), TabLayout.OnTabSelectedListener {

    /**
     * Assigned in onCreateView and read by every later view step.
     */
    private var binding: FragmentProgramFilterBinding by viewBinding()

    /**
     * Must be set before getSelectedPage runs, because it supplies today's date there; reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var dateProvider: ProtoDefaults
    /**
     * Must be set before onViewCreated, which subscribes to its refresh and scroll streams.
     */
    lateinit var programCommunicator: ProgramCommunicator
    lateinit var navigator: ProgramNavigator

    override val titleRes: Int? = ProgramStrings.title

    private lateinit var args: ProgramFilterFragmentArgs

    /**
     * Built on first access from args, so nothing may touch it before onAttach assigns args.
     */
    private val adapter by lazy { ProgramListPagerAdapter(childFragmentManager, lifecycle, args.viewId, args.eventId) }
    /**
     * Date of the page shown before the last refresh, which getSelectedPage tries to return to; it
     * is null when that page was not a date.
     */
    private var selectedItem: DateTimeValue? = null
    /**
     * Both lookups return null when the tab has no custom view or the view lacks the given id.
     */
    private fun getTabTitleView(tab: TabLayout.Tab): SwapTextView? = tab.customView?.findViewById(ViewIds.tabTitle)
    private fun getTabCounterView(tab: TabLayout.Tab): SwapTextView? = tab.customView?.findViewById(ViewIds.tabCounter)

    override fun createViewModel(): ProgramListPresenter {
        return ViewModelProviders.of(this, viewModelFactory)[ProgramListPresenter::class.java]
    }

    override fun createContentFragment(): Fragment? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        setHasOptionsMenu(true)

        // Parsed before refreshPages touches the lazy adapter that depends on these arguments.
        args = ProgramFilterFragmentArgs.fromBundle(requireArguments())
        viewModel.init(args.viewId, args.eventId, filterCommunicator)

        refreshPages()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(ProgramMenus.filterSessions, menu)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FragmentProgramFilterBinding.inflate(inflater, container, false).also {
            binding = it
        }.root
    }

    override fun applyColoring(coloring: ColorScheme) {
        super.applyColoring(coloring)
        binding.tabLayout.setSelectedTabIndicatorColor(coloring.accentColor)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as? ErrorListener)?.showError(args.label)

        updateBackgroundColor(args.color)

        // Set up the pager
        binding.content.apply {
            // Keeps up to two pages on each side of the current one alive, so nearby pages are not
            // rebuilt on every swipe.
            offscreenPageLimit = 2
            adapter = this@ProgramFilterFragment.adapter
        }

        // Link the tab layout to the viewpager
        binding.tabLayout.attachTabLayout(binding.content) { tab, position ->
            tab.setCustomView(adapter.createItemView(view.context, position, coloring))
        }

        // Tab selection recolours the title and counter views through the listener methods below.
        binding.tabLayout.addOnTabSelectedListener(this)

        // The relay replays its current value, so refreshPages fires as soon as this subscribes;
        // the emitted value itself is ignored.
        programCommunicator.refreshEvents.subscribe {
            // Refresh the pages
            refreshPages()
        }.disposeOnDestroyView()

        // While dragging is true the pager ignores touch input, and the flag clears when the list
        // returns to idle.
        programCommunicator.scrollEvents.subscribe { isScrolling ->
            // Prevent swiping between pages if scrolling
            binding.content.isUserInputEnabled = !isScrolling
        }.disposeOnDestroyView()

        // Once shown and laid out, match the tab strip's height to the tab layout's height.
        binding.tabLayout.doOnLayout { fixTabLayoutHeight() }
    }

    /**
     * Sets the height of the TabLayout's first child to the TabLayout's own measured height; other
     * layout param types are left alone.
     */
    private fun fixTabLayoutHeight() {
        val segmentedGroup = binding.tabLayout.getChildAt(0)
        if (segmentedGroup.layoutParams is FrameLayout.LayoutParams) {
            (segmentedGroup.layoutParams as FrameLayout.LayoutParams).height = binding.tabLayout.height
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == ViewIds.myVisits) {
            openMyVisits()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // The My Visits entry shows only when the presenter has a config for it, the same check
        // openMyVisits makes.
        menu.findItem(ViewIds.myVisits)?.setVisible(viewModel.myVisitsConfig != null)
    }

    /**
     * Counters stay in the accent colour either way; only the title switches between accent and
     * the unselected colour.
     */
    override fun onTabUnselected(tab: TabLayout.Tab) {
        getTabCounterView(tab)?.setTextColor(coloring.accentColor)
        getTabTitleView(tab)?.setTextColor(requireContext().getColorCompat(ProgramColors.unselectedTabText))
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        getTabCounterView(tab)?.setTextColor(coloring.accentColor)
        getTabTitleView(tab)?.setTextColor(coloring.accentColor)
    }

    override fun onTabReselected(tab: TabLayout.Tab) {}

    /**
     * Returns without navigating if the fragment is detached or the presenter lacks an event id or
     * config; otherwise it opens the schedule tab at position 0.
     */
    private fun openMyVisits() {
        val context = context ?: return
        val eventId = viewModel.eventIdOrNull ?: return
        val config = viewModel.myVisitsConfig ?: return

        startActivity(
                navigator.myVisitsIntent(context, eventId, viewModel.headerTitle, config, MyVisitTabType.SCHEDULE, 0)
        )
    }

    private fun refreshPages() {
        // Remember the date selection for after the reset.
        if (adapter.itemCount > 0) {
            // Only a date page is remembered; if the current page holds a text value, selectedItem
            // becomes null and getSelectedPage falls back to today.
            val currentItem = adapter.items[binding.content.currentItem]
            selectedItem = (currentItem as? AggregationDateValue)?.date
        }

        // Posting defers the reset to a later main-thread turn. Detaching and reattaching the
        // adapter makes the pager drop its pages and rebuild them before the presenter is told
        // through onEventJoined.
        Handler(Looper.getMainLooper()).post {
            // Force a page reset by setting the adapter to null and back
            binding.content.adapter = null
            binding.content.adapter = adapter

            viewModel.onEventJoined()
        }
    }

    /**
     * Picks the pager index to show: the saved date if still present, else today's date, else the
     * first date not before today, else 0. Example: with dates Mon, Wed, Fri, today Thursday and
     * no saved date, it returns 2 (Fri); with today Saturday no date qualifies, so it returns 0.
     */
    private fun getSelectedPage(): Int {
        val dates = adapter.items.filterIsInstance<AggregationDateValue>().map { it.date }

        if (dates.isEmpty()) {
            return 0
        }

        // indexOf uses ZonedDateTime equals, so the saved value must match date, time, offset and
        // zone exactly.
        var pageIndex = selectedItem?.let { dates.indexOf(it) } ?: -1
        if (pageIndex >= 0) {
            // Found the page to move to
            return pageIndex
        } else {
            // Try and find the current date
            val currentDate = dateProvider.defaultInstanceT().toLocalDate()
            // Compares only the local calendar date, ignoring the time of day.
            pageIndex = dates.indexOfFirst { it.toLocalDate() == currentDate }
            if (pageIndex >= 0) {
                return pageIndex
            } else {
                // if not found find the next date or first one
                pageIndex = dates.indexOfFirst { !it.toLocalDate().isBefore(currentDate) }
                return if (pageIndex >= 0) pageIndex else 0
            }
        }
    }

    /**
     * All three arguments are string resource ids; anim resolves to the animation file name, and
     * the action button text is cleared.
     */
    private fun showError(@StringRes anim: Int, @StringRes title: Int, @StringRes message: Int) {
        binding.errorView.run {
            visibility = View.VISIBLE
            animFile = getString(anim)
            this.title = getString(title)
            this.message = getString(message)
            actionText = null
            playAnimation()
        }
    }

    override fun renderContent(state: SimplePagingState<AggregationValue>) {
        // -- Shimmer section
        if (state.isRefreshing && state.items.isEmpty()) {
            binding.skeleton.root.isVisible = true
            view?.findViewById<ShimmerFrameLayout>(ViewIds.shimmer)?.startShimmer()
        } else {
            binding.skeleton.root.isVisible = false
        }

        // -- Empty / Error section
        val empty = state.items.isEmpty()
        // An empty result after loading shows the no-data texts unless the state carries an error;
        // in that case fixed error texts are shown, not errorMessage itself.
        if (empty && !state.isRefreshing) {
            if (state.errorMessage == null) {
                showError(ProgramStrings.noDataAnim, ProgramStrings.noDataTitle, ProgramStrings.noDataMessage)
            } else {
                showError(ProgramStrings.errorAnim, ProgramStrings.errorTitle, ProgramStrings.errorMessage)
            }
        }
        else {
            binding.errorView.isVisible = false
        }

        // -- Scroller section
        binding.tabLayout.apply {
            // Hidden with zero or one item, since there is nothing to switch between.
            isVisible = state.items.size > 1

            // Set the mode to fixed for few tabs, automatic otherwise
            val hasText = state.items.filterIsInstance<AggregationTextValue>().isNotEmpty()
            // && binds tighter than ||, so fixed mode needs fewer than 4 items when any is text,
            // or fewer than 6 when none is. Example: 3 text items give fixed and 4 give auto; 5
            // date items give fixed and 6 give auto.
            tabMode = if (hasText && state.items.size < 4 || !hasText && state.items.size < 6) {
                TabLayout.MODE_FIXED
            } else {
                TabLayout.MODE_AUTO
            }
        }

        adapter.setItems(state.items)
        // Runs on every render, so the page is chosen again each time the state changes, and the
        // pager jumps to it without animation.
        binding.content.setCurrentItem(getSelectedPage(), false)
    }

    /**
     * Writes the same flag as the scroll subscription, so whichever call comes last wins.
     */
    fun setSwipeEnabled(enable: Boolean) {
        binding.content.isUserInputEnabled = enable
    }

    companion object
}
