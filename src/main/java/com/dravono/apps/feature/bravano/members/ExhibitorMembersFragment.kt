/*
 * Shows a paged list of the people linked to one exhibitor, on top of BaseListFragment. The base
 * class gets its view model and adapter from the two create overrides and its empty-state and
 * error texts from the four string resources. onAttach reads exhibitorId and eventId from the
 * fragment arguments and passes them to the view model. When the adapter reports a positioned
 * person, the fragment opens a carousel activity with the whole list and the selected index.
 */
package com.dravono.apps.feature.bravano.members

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import app.contacts2.Person
import app.exhibitor.ExhibitorMembersViewModel
import app.exhibitor.ExhibitorMembersFragmentArgs
import app.people.PeopleItem
import app.people.PeopleListAdapter
import app.people.PeopleType
import com.dravono.apps.core.ui.base.list.BaseListFragment
import com.dravono.apps.core.ui.base.list.SimplePagingState
import com.dravono.apps.feature.bravano.IntentProvider
import com.dravono.apps.feature.bravano.R

class ExhibitorMembersFragment : BaseListFragment<PeopleItem, SimplePagingState<PeopleItem>, ExhibitorMembersViewModel>(), PeopleListAdapter.ListCallbacks {

    /**
     * Must be assigned before onPersonPositioned runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var navigator : IntentProvider

    private lateinit var args: ExhibitorMembersFragmentArgs
    override val noResultsTitle: Int
        get() = R.string.exhibitor_members_no_results_title

    override val noResultsMessage: Int
        get() = R.string.exhibitor_members_no_results_message
    override val errorTitle: Int
        get() = R.string.exhibitor_members_error_title
    override val errorMessage: Int
        get() = R.string.exhibitor_members_error_message

    /**
     * Created once with the fragment as its callbacks, so createAdapter hands the base class this
     * same instance on every call.
     */
    private val adapter = PeopleListAdapter(this)
    override fun createViewModel(): ExhibitorMembersViewModel {

        return ViewModelProvider(this, viewModelFactory).get(ExhibitorMembersViewModel::class.java)
    }

    override fun createAdapter(): PeopleListAdapter {

        return adapter
    }

    override fun onPersonClick(person: Person) {
        // The qualified super call forwards to the body that ListCallbacks itself declares.
        super<PeopleListAdapter.ListCallbacks>.onPersonClick(person)
    }

    override fun onSeeAllClick(item: PeopleType) {
        super<PeopleListAdapter.ListCallbacks>.onSeeAllClick(item)
    }

    /**
     * Passes the full list and the index to the carousel rather than only the person, plus the
     * view model's event id, which may be null.
     */
    override fun onPersonPositioned(person: Person, people: List<Person>, indexOfSelectedPerson: Int) {

        startActivity(
            navigator.createPeopleCarouselActivityIntent(
                requireContext(),
                people,
                indexOfSelectedPerson,
                viewModel.eventIdOrNull
            )
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws if the fragment was added without arguments, and fromBundle may throw for bad
        // ones; args must be set before initialize uses its ids.
        args = ExhibitorMembersFragmentArgs.fromBundle(arguments ?: throw IllegalArgumentException("Args not passed "))
        viewModel.initialize(args.exhibitorId, args.eventId)
    }
}
