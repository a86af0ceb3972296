/*
 * Shows one event's connections as a paged people list built on a shared list fragment base. The
 * event id enters through the arguments that newInstance writes, is read back in onAttach and
 * passed to the view model, and is reused when building the carousel intent. Taps from the adapter
 * come back through ListCallbacks and open a carousel activity via navigator.
 */
package connections

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import app.contacts2.Person
import app.datetime.getColorCompat
import app.people.PeopleItem
import app.people.PeopleListAdapter
import com.dravono.apps.core.ui.base.list.BaseListFragment
import com.dravono.apps.core.ui.base.list.SimplePagingState
import com.dravono.apps.feature.myvisits.MyVisitsColors
import com.dravono.apps.feature.myvisits.MyVisitsIntentFactory

class ConnectionsFragment : BaseListFragment<PeopleItem, SimplePagingState<PeopleItem>, ConnectionsViewModel>(), PeopleListAdapter.ListCallbacks {

    companion object {
        /**
         * Shared by newInstance and onAttach, so both must use this same key.
         */
        private const val KEY_EVENT_ID = "event_id"

        fun newInstance(eventId: String): ConnectionsFragment {
            return ConnectionsFragment().apply {
                arguments = bundleOf(KEY_EVENT_ID to eventId)
            }
        }
    }

    /**
     * Must be assigned before a person is tapped, since reading an unset lateinit property throws.
     */
    lateinit var navigator: MyVisitsIntentFactory

    override fun createViewModel() = ViewModelProvider(this, viewModelFactory)[ConnectionsViewModel::class.java]

    /**
     * Built once with this fragment as its callbacks, so every createAdapter call returns the same
     * adapter, and its taps reach onPersonPositioned.
     */
    private val listHelper = PeopleListAdapter(this)
    override fun createAdapter() = listHelper

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws if the fragment was not made through newInstance: requireArguments fails with no
        // arguments, and the !! fails if the key is missing.
        viewModel.initialize(requireArguments().getString(KEY_EVENT_ID)!!)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.setBackgroundColor(view.context.getColorCompat(MyVisitsColors.connectionsBackground))
    }

    /* region Event Listener */
    override fun onPersonPositioned(person: Person, people: List<Person>, personIndex: Int) {
        // Passes the whole list plus the tapped index, so the carousel can start at that person.
        startActivity(
            navigator.createPeopleCarouselActivityIntent(requireContext(), people, personIndex, viewModel.eventId)
        )
    }
    /* endregion */
}
