/*
 * Shows the paged list of attendees for one program and opens the speaker list screen when a
 * person is picked. Arguments are read and handed to the view model in onAttach, before any view
 * exists. onViewCreated then passes a title string to the host activity, if it is an
 * ErrorListener, and sets the background color. Taps on a person arrive through the adapter
 * callback, which builds the intent with the navigator.
 */
package com.dravono.apps.feature.sessions.details.attendees

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.contacts2.Person
import app.datetime.getColorCompat
import app.navigation.Navigator
import app.people.PeopleItem
import app.people.PeopleListAdapter
import app.resources.ColorIds
import app.programs.actions.ResIds
import app.programs.attendees.ProgramAttendeesFragmentArgs
import app.programs.attendees.ProgramAttendeesViewModel
import com.dravono.apps.core.ui.base.ErrorListener
import com.dravono.apps.core.ui.base.list.BaseListFragment
import com.dravono.apps.core.ui.base.list.SimplePagingState
import javax.inject.Inject

class ProgramAttendeesFragment :
    BaseListFragment<PeopleItem, SimplePagingState<PeopleItem>, ProgramAttendeesViewModel>(),
    PeopleListAdapter.ListCallbacks {

    /**
     * Built with this fragment as its callbacks, so taps on a person land in onPersonPositioned.
     */
    private val adapter = PeopleListAdapter(this)
    private lateinit var args: ProgramAttendeesFragmentArgs

    @Inject
    lateinit var navigator: Navigator

    override fun createViewModel() =
        ViewModelProvider(this, viewModelFactory).get(ProgramAttendeesViewModel::class.java)

    override fun createAdapter() = adapter

    override val errorTitle = ResIds.attendees_error
    override val noResultsTitle = ResIds.attendees_empty

    /**
     * Sends the full list and the tapped index rather than just the person, so the next screen can
     * start at that position. The event id comes from the view model that was set up in onAttach.
     */
    override fun onPersonPositioned(person: Person, people: List<Person>, position: Int) {
        startActivity(
            navigator.createSpeakerListIntent(
                requireContext(),
                people,
                position,
                viewModel.eventId
            )
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        args = ProgramAttendeesFragmentArgs.fromBundle(requireArguments())

        viewModel.initialize(
            programId = args.programId,
            eventId = args.eventId
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? ErrorListener)?.showError(getString(ResIds.common_attendees))

        view.setBackgroundColor(view.context.getColorCompat(ColorIds.background_color))
    }
}
