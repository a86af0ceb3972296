/*
 * Shows a paged list of people for a given user, using ConnectionViewModel as the data source and
 * PeopleListAdapter for the rows. onAttach must run before paging starts, because it parses the
 * arguments and gives the user id to the view model for every page request. Tapping a row opens
 * the people carousel over the list passed to the callback, starting at the tapped position.
 */
package com.dravono.apps.feature.people.connection

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import app.contacts2.Person
import app.people.PeopleItem as PersonItem
import app.people.PeopleListAdapter
import com.dravono.apps.core.ui.base.list.BaseListFragment
import com.dravono.apps.core.ui.base.list.SimplePagingState
import com.dravono.apps.feature.people.PeopleCarouselActivity
import com.dravono.apps.feature.people.PeopleConstants

class CommonConnectionsFragment :
    BaseListFragment<PersonItem, SimplePagingState<PersonItem>, ConnectionViewModel>(),
    PeopleListAdapter.ListCallbacks {
    /**
     * One adapter per fragment, with this fragment receiving its row callbacks; createAdapter
     * returns this same object each time.
     */
    private val adapter = PeopleListAdapter(this)
    private lateinit var args: CommonConnectionsFragmentArgs

    override val noResultsMessage: Int
        get() = PeopleConstants.common_connections_no_results_message

    override val noResultsTitle: Int
        get() = PeopleConstants.common_connections_no_results_title

    override val errorTitle: Int
        get() = PeopleConstants.common_connections_error_title

    override val errorMessage: Int
        get() = PeopleConstants.common_connections_error_message

    override fun createViewModel(): ConnectionViewModel {
        return ViewModelProvider(this, viewModelFactory)[ConnectionViewModel::class.java]
    }

    override fun createAdapter() = adapter

    override fun onPersonPositioned(
        person: Person,
        people: List<Person>,
        position: Int,
    ) {
        // The event id comes from the arguments parsed in onAttach and may be null.
        startActivity(
            PeopleCarouselActivity.createIntentForUsers(
                context = requireContext(),
                users = people,
                position = position,
                eventId = args.eventId
            )

        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // A missing bundle throws here; a bundle without userId or eventId throws from fromBundle
        // instead.
        args = arguments?.let { CommonConnectionsFragmentArgs.fromBundle(it) }
            ?: throw IllegalArgumentException("Args not passed ")

        viewModel.userId = args.userId
    }
}
