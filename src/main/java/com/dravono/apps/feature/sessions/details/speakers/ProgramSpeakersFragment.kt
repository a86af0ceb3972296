/*
 * Shows a paged list of a program's speakers, using the program id, event id and title from the
 * fragment arguments. The program id goes to the view model on attach, the base list class drives
 * paging through the view model and the adapter, and a tap on a person opens a speaker list for
 * that event.
 */
package com.dravono.apps.feature.sessions.details.speakers

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.datetime.getColorCompat
import app.people.PeopleItem
import app.people.PeopleListAdapter
import app.contacts2.Person
import app.resources.ColorIds
import app.navigation.Navigator
import com.dravono.apps.core.ui.base.ErrorListener
import com.dravono.apps.core.ui.base.list.BaseListFragment
import com.dravono.apps.core.ui.base.list.SimplePagingState
import javax.inject.Inject

class ProgramSpeakersFragment :
    BaseListFragment<PeopleItem, SimplePagingState<PeopleItem>, ProgramSpeakersViewModel>(),
    PeopleListAdapter.ListCallbacks {

    @Inject
    lateinit var navigator: Navigator
    private val adapter = PeopleListAdapter(this)
    /**
     * Parsed once, on first use. requireArguments throws if the fragment has no arguments, and
     * fromBundle throws if any of the three keys is missing or null.
     */
    private val args: ProgramSpeakersFragmentArgs by lazy {
        ProgramSpeakersFragmentArgs.fromBundle(requireArguments())
    }

    override fun createViewModel(): ProgramSpeakersViewModel {
        return ViewModelProvider(this, viewModelFactory)[ProgramSpeakersViewModel::class.java]
    }

    override fun createAdapter() = adapter

    override fun onPersonPositioned(person: Person, people: List<Person>, position: Int) {
        startActivity(
            navigator.createSpeakerListIntent(requireContext(), people, position, args.eventId)
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This is set in onAttach, before the view exists, because programId is lateinit and the
        // view model reads it every time it builds a page request.
        viewModel.programId = args.programId
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as? ErrorListener)?.showError(args.title)

        view.setBackgroundColor(view.context.getColorCompat(ColorIds.background_color))
    }
}
