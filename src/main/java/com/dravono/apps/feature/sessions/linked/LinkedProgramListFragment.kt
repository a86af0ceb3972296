/*
 * Shows the programs linked to one program as a paged list, with the view model handling loading
 * and bookmarks and the adapter callbacks handling user actions. onAttach hands the program id
 * from the fragment arguments to the view model, which uses it when it builds each page request.
 * Each rendered state also sets the action bar title. The title is the first program's aggregation
 * text when the list has no section headers, and the argument label otherwise. Tapping a program
 * opens a carousel over the whole list, starting at the tapped position.
 */
package com.dravono.apps.feature.sessions.linked

import aggregation.AggregationTextValue
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.SimpleItemAnimator
import com.dravono.apps.core.ui.base.filter.FilterCommunicator
import com.dravono.apps.core.ui.base.list.BaseListFragment
import com.dravono.apps.core.ui.base.list.SimplePagingState
import com.dravono.apps.feature.sessions.details.ProgramCarouselActivity
import exhibitor.Exhibitor
import javax.inject.Inject
import app.program.HeaderItem
import app.program.Program
import app.program.ProgramItem
import app.program.ProgramListAdapter
import resources.R

class LinkedProgramListFragment : BaseListFragment<ProgramItem, SimplePagingState<ProgramItem>, LinkedProgramListViewModel>(),
    ProgramListAdapter.ProgramListCallbacks {

    @Inject
    lateinit var filter: FilterCommunicator

    /**
     * Parsed lazily on first access, so requireArguments only runs once the fragment is attached
     * to its arguments; it throws if programId or label is absent.
     */
    private val args: LinkedProgramListFragmentArgs by lazy {
        LinkedProgramListFragmentArgs.fromBundle(requireArguments())
    }

    /**
     * A single adapter instance with this fragment as its callback target; createAdapter returns
     * this same object.
     */
    private val adapter = ProgramListAdapter(this)

    override val noResultsTitle: Int = R.string.no_results_title

    override val errorMessage: Int = R.string.error_message

    override val errorTitle: Int = R.string.error_title

    override fun onExhibitorFavoriteChange(exhibitor: Exhibitor, isFavorite: Boolean) {
        // not used
    }

    override fun onExhibitorSwiped(exhibitor: Exhibitor, allBravano: List<Exhibitor>, position: Int) {
        // not used
    }

    override fun createViewModel(): LinkedProgramListViewModel {
        return ViewModelProviders.of(this, viewModelFactory).get(LinkedProgramListViewModel::class.java)
    }

    override fun createAdapter(): ProgramListAdapter = adapter

    override fun renderContent(state: SimplePagingState<ProgramItem>) {
        super.renderContent(state)
        // Headers exist only when mergeItems found more than one aggregation group. Example: if
        // every program has the aggregation text "Room A", there are no headers and the title
        // becomes "Room A".
        val hasSections = state.items.filterIsInstance<HeaderItem>().isNotEmpty()
        // The else branch covers an empty list and a sectioned list, and both fall back to the
        // label. If the first program's aggregation is not an AggregationTextValue, the title is
        // set to null.
        if (!hasSections && state.items.filterIsInstance<Program>().isNotEmpty()) {
            val scheduleDay = (state.items.filterIsInstance<Program>().first()
                .aggregation as? AggregationTextValue)?.text
            (activity as? AppCompatActivity)?.supportActionBar?.title = scheduleDay
        } else {
            (activity as? AppCompatActivity)?.supportActionBar?.title = args.label
        }
    }

    // The carousel opens from onProgramSelected; the rows have no paging of their own.
    override fun onItemClicked(program: Program) {}

    override fun onPageScrolled() {}

    override fun onPageEdgeReached() {}

    override fun onStart() {
        super<BaseListFragment>.onStart()
    }

    override fun onStop() {
        super<BaseListFragment>.onStop()
    }

    override fun onBookmarkToggled(program: Program) {
        // The list is not changed here; the view model posts the updated program, or an error
        // message, back as a new state.
        viewModel.bookmarkProgram(program)
    }

    override fun onProgramSelected(program: Program, allProgram: List<Program>, position: Int) {
        // Nothing opens without an attached context. The full program list is passed so the
        // carousel can move through every entry, starting from position.
        context?.let {
            startActivity(
                ProgramCarouselActivity.intentForPrograms(
                    context = it,
                    program = allProgram,
                    position = position
                )
            )
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // programId is lateinit in the view model, so it must be assigned before the first page
        // request reads it.
        viewModel.programId = args.programId
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (recyclerView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
    }
}
