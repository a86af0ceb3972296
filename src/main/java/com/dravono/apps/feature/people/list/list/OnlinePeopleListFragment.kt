/*
 * Shows a paged list of people for one view and opens a carousel when a person is tapped. The
 * navigation arguments supply viewId, which is handed to the view model as soon as the fragment
 * attaches, and eventId, which is passed on to the carousel.
 */
package com.dravono.apps.feature.people.list.list

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.dravono.apps.core.ui.base.ErrorListener
import com.dravono.apps.core.ui.base.list.BaseListFragment
import com.dravono.apps.core.ui.base.list.SimplePagingState
import com.dravono.apps.feature.people.PeopleCarouselActivity
import com.dravono.apps.feature.people.R
import app.contacts2.Person
import app.people.PeopleItem
import app.people.PeopleListAdapter

class OnlinePeopleListFragment :
    BaseListFragment<PeopleItem, SimplePagingState<PeopleItem>, OnlinePeopleViewModel>(),
    PeopleListAdapter.ListCallbacks {

    /**
     * Created once with the fragment and returned by every createAdapter call, so the list always
     * uses this same adapter.
     */
    private val adapter = PeopleListAdapter(this)
    val titleRes = R.string.online_people_title
    override val noResultsTitle: Int = R.string.online_people_empty
    /**
     * requireArguments throws if the fragment was created without a Bundle, so this is only read
     * after attachment.
     */
    private val args by lazy {
        OnlinePeopleListFragmentArgs.fromBundle(requireArguments())
    }

    override fun createAdapter(): PeopleListAdapter {
        return adapter
    }

    override fun createViewModel(): OnlinePeopleViewModel =
        ViewModelProvider(this, viewModelFactory)[OnlinePeopleViewModel::class.java]

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Set before the view exists, so the view model knows its view id before it loads the
        // list.
        viewModel.viewId = args.viewId
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as? ErrorListener)?.showError(getString(R.string.common_online_people))
    }

    /**
     * Passes the whole list and the tapped index, so the carousel can start at that person. If the
     * factory returns null, nothing is started.
     */
    override fun onPersonPositioned(person: Person, people: List<Person>, position: Int) {
        PeopleCarouselActivity
            .createIntentForUsers(
                context = requireContext(),
                users = people,
                position = position,
                eventId = args.eventId,
            )
            ?.let { intent -> startActivity(intent) }

    }

}
