/*
 * Shows the people list and keeps its menu in step with the view model. The base list fragment
 * loads pages and passes each state to renderContent, which sets the adapter's mode, shows any
 * message and refreshes the menu. Menu actions open the sort dialog, toggle the user's own
 * visibility or navigate. The dialog answers through SortCallbacks, and taps on a person or on a
 * see-all link come back through ListCallbacks. Arguments arrive through newInstance and are read
 * lazily.
 */
package com.dravono.apps.feature.people.list.list

import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.contacts2.Person
import app.datetime.showToast
import app.people.PeopleItem
import app.people.PeopleListAdapter
import app.people.PeopleType
import app.people.sort.PeopleSortType
import app.people.sort.SortTypeFragment
import com.dravono.apps.core.data.PreferencesManager
import com.dravono.apps.core.ui.base.filter.FilterCommunicator
import com.dravono.apps.core.ui.base.list.BaseListFragment
import com.dravono.apps.feature.people.PeopleCarouselActivity
import com.dravono.apps.feature.people.PeopleNavigator
import com.dravono.apps.feature.people.R

/**
 * The people of one event view, in a list or a grid, with the recommended and online people on
 * top; the filters of the screen around it reach the view model through [filterCommunicator].
 */
class PeopleListFragment : BaseListFragment<PeopleItem, PeopleListViewState, PeopleListViewModel>(),
    PeopleListAdapter.ListCallbacks, SortTypeFragment.SortCallbacks {

    /**
     * These must be set from outside before onAttach, which passes filterCommunicator to the view
     * model; reading any of them before then throws UninitializedPropertyAccessException.
     */
    lateinit var filterCommunicator: FilterCommunicator
    lateinit var navigator: PeopleNavigator
    lateinit var preferenceManager: PreferencesManager

    /**
     * One adapter serves the fragment's whole life, and it is also handed to PeopleLayoutManager,
     * so both work on the same items.
     */
    private val adapter = PeopleListAdapter(this)
    /** The menu as last built: a render updates its items in place, as rebuilding it closes the search. */
    private var menu: Menu? = null
    /**
     * The bundle is read on first use, after newInstance has set it; requireArguments throws if
     * the fragment has no arguments.
     */
    private val args by lazy { PeopleFragmentArgs.fromBundle(requireArguments()) }

    override fun createAdapter(): PeopleListAdapter = adapter

    override fun createViewModel(): PeopleListViewModel =
        ViewModelProvider(this, viewModelFactory)[PeopleListViewModel::class.java]

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Before onCreate starts the first page, which needs the event, the view and the filters.
        viewModel.init(args.eventId, args.viewId, filterCommunicator)
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView.layoutManager = PeopleLayoutManager(view.context, adapter)
    }

    override fun renderContent(state: PeopleListViewState) {
        // The mode is set before super renders the items, so the adapter draws them in the current
        // grid or list mode.
        adapter.isCompact = viewModel.isGridMode
        super.renderContent(state)
        // A message toasts each time a state carrying it is rendered, so the same state rendered
        // twice toasts twice.
        state.message?.let { requireContext().showToast(it) }
        // Copies the new state's check and visibility onto the menu already built; before the menu
        // exists this does nothing.
        menu?.let(::onPrepareOptionsMenu)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.people_list, menu)
        this.menu = menu
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // Until the first state exists the items keep the defaults from the menu resource.
        if (!viewModel.hasState()) return
        menu.findItem(R.id.peopleVisible)?.isChecked = viewModel.state.isVisible
        menu.findItem(R.id.peopleCriteria)?.isVisible = viewModel.state.isMatchmakingEnabled
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        // The dialog is shown under the tag "sort", which applySort uses to find and dismiss it.
        R.id.peopleSort -> true.also {
            SortTypeFragment.create(viewModel.sortType, viewModel.peopleListState.sortingType)
                .show(childFragmentManager, "sort")
        }
        // Passes the opposite of the current check; the item itself changes on the next render,
        // through onPrepareOptionsMenu.
        R.id.peopleVisible -> true.also { viewModel.updateMyVisibility(args.eventId, !item.isChecked) }
        // The criteria item leads to the same destination as the recommended see-all link.
        R.id.peopleCriteria -> true.also { onSeeAllClick(PeopleType.RECOMMENDED) }
        else -> super.onOptionsItemSelected(item)
    }



    override fun onPersonPositioned(person: Person, people: List<Person>, position: Int) {
        // The intent builder may return null, and then nothing opens.
        PeopleCarouselActivity.createIntentForUsers(requireContext(), people, position, args.eventId)
            ?.let { startActivity(it) }
    }

    override fun onSeeAllClick(peopleType: PeopleType) {
        findNavController().navigate(
            when (peopleType) {
                PeopleType.RECOMMENDED -> PeopleListDirections.actionSearchCriteria(args.eventId)
                PeopleType.ONLINE -> PeopleListDirections.actionOnlinePeople(args.eventId, args.viewId)
            }
        )
    }

    private fun applySort(sort: PeopleSortType) {
        (childFragmentManager.findFragmentByTag("sort") as? SortTypeFragment)?.dismiss()
        // Picking the current sort again returns here, so onEventJoined runs only when the sort
        // actually changes.
        if (sort == viewModel.sortType) return
        viewModel.sortType = sort
        viewModel.onEventJoined()
    }

    override fun onDefaultSort() = applySort(PeopleSortType.DEFAULT)

    override fun onNameSort(ascending: Boolean) = applySort(PeopleSortType.LAST_NAME)

    override fun onCreatedSort(ascending: Boolean) = applySort(PeopleSortType.CREATED_AT)

    companion object {
        fun newInstance(viewId: String, eventId: String, eventName: String, label: String, color: Int) =
            PeopleListFragment().apply {
                // Packs the values into the bundle that args reads later.
                arguments = PeopleFragmentArgs(viewId, eventId, eventName, label, color).toBundle()
            }
    }
}
