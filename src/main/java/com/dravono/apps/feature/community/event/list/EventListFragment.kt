/*
 * Shows a paged, searchable list of events of one group type, with sticky headers, and opens event
 * details on a tap. The group type comes from the fragment arguments and is given to the view
 * model on attach, which also starts loading the first page. Each resume refreshes the events and
 * sets the toolbar title again. Query changes from the search menu item are debounced and
 * forwarded to the view model. renderContent decides whether that item is shown, through
 * showSearchMenu and a menu invalidation.
 */
package com.dravono.apps.feature.community.event.list

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.jakewharton.rxbinding4.appcompat.SearchViewQueryTextEvent
import com.jakewharton.rxbinding4.appcompat.queryTextChangeEvents
import com.dravono.apps.core.ui.base.ToolbarProvider
import com.dravono.apps.core.ui.base.list.BaseListFragment
import com.dravono.apps.core.ui.base.viewBinding
import com.dravono.apps.core.ui.databinding.FragmentPagingListWithToolarBinding
import com.dravono.apps.data.SessionMode
import com.dravono.apps.feature.community.details.adapter.EventItemListener
import com.dravono.apps.feature.community.model.EventGroupType
import com.dravono.apps.feature.people.mask.NoMask
import com.dravono.apps.feature.people.person.PersonMaskRelay
import app.datetime.hideKeyboard
import io.reactivex.rxjava3.kotlin.subscribeBy
import app.community.items.EventItem
import resources.R
import ui.sticky.StickyHeaderDecoration
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class EventListFragment : BaseListFragment<EventListItem, EventListViewState, EventListViewModel>(),
    ToolbarProvider, EventItemListener {

    /**
     * Created with the fragment and returned by createAdapter, so the list and the sticky header
     * decoration share this one instance.
     */
    private val adapter = EventListAdapter(callbacks = this)

    private val args by lazy { EventListFragmentArgs.fromBundle(requireArguments()) }

    @Inject
    lateinit var maskedPersonCommunicator: PersonMaskRelay

    private var binding: FragmentPagingListWithToolarBinding by viewBinding()

    override fun createViewModel(): EventListViewModel =
        ViewModelProvider(this, viewModelFactory)[EventListViewModel::class.java]

    override fun getToolbar(): Toolbar? = binding.toolbarLayout.root.findViewById(R.id.toolbar)

    override fun createAdapter(): EventListAdapter = adapter

    override fun renderContent(state: EventListViewState) = super.renderContent(state).also {
        // The search item stays hidden for the SUGGESTED group even when the state enables search.
        updateOptionsMenu(state.isSearchEnabled && args.type != EventGroupType.SUGGESTED)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentPagingListWithToolarBinding.inflate(inflater, container, false).also { binding = it }.root

    /**
     * Runs on attach rather than on view creation, so when only the view is rebuilt the first page
     * is not requested again.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        setHasOptionsMenu(true)
        viewModel.type = args.type
        viewModel.loadNextPage()
        maskedPersonCommunicator.publishMask(NoMask)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // createAdapter returns the adapter field, so the decoration reads its headers from the
        // same adapter the list displays.
        recyclerView.addItemDecoration(StickyHeaderDecoration(createAdapter()))
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.event_list, menu)
    }

    @SuppressLint("CheckResult")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // onQueryEvent is called only after 1000 ms pass with no further text change, so
            // steady typing sends one query per pause. Returning true marks the selection as
            // handled.
            R.id.search -> {
                (item.actionView as? SearchView)?.queryTextChangeEvents()
                    ?.debounce(1000L, TimeUnit.MILLISECONDS)
                    ?.subscribeBy(onNext = ::onQueryEvent)
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // Read again each time updateOptionsMenu invalidates the menu.
        menu.findItem(R.id.search).isVisible = showSearchMenu
    }

    override fun onResume() {
        super.onResume()
        appColoringManager.resetToDefault()
        // Runs on every resume, including a return from event details, so the list reloads each
        // time the screen comes back.
        viewModel.refreshEvents()
        context?.let {
            // The title depends on the group type and on whether the session is in guest mode.
            getToolbar()?.setTitle(args.type.getTitle(viewModel.sessionMode == SessionMode.GUEST_MODE))

        }
    }

    override fun onEventClicked(event: EventItem) {
        findNavController().navigate(
            EventListFragmentDirections.actionEventDetails(
                eventId = event.id,
                eventName = event.title
            )
        )
    }

    /**
     * Forwards every debounced change, submitted or not. A submit also hides the keyboard.
     */
    private fun onQueryEvent(event: SearchViewQueryTextEvent) = with(event) {
        // the fragment's view, not the search view of the event
        if (isSubmitted) this@EventListFragment.view?.hideKeyboard()
        viewModel.setSearchQuery(queryText.toString())
    }

    /**
     * Starts true so the item is shown before the first render. updateOptionsMenu invalidates the
     * menu only when the value changes, so repeated renders with the same state do not rebuild it.
     */
    private var showSearchMenu = true
    private fun updateOptionsMenu(show: Boolean) {
        if (show != showSearchMenu) {
            showSearchMenu = show
            activity?.invalidateOptionsMenu()
        }
    }
}
