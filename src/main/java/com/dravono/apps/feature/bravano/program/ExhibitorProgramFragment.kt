/*
 * Shows an exhibitor's program list and routes the adapter's callbacks either to navigation or to
 * the view model. On attach, the fragment arguments tell the view model which exhibitor and format
 * to load and set the same format on the adapter. Selecting a program opens a program carousel,
 * and swiping an exhibitor opens an exhibitor carousel for the event in the arguments. Bookmark
 * toggles go to the view model, and the other list callbacks do nothing here.
 */
package com.dravono.apps.feature.bravano.program

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.SimpleItemAnimator
import com.dravono.apps.core.ui.base.list.BaseListFragment
import com.dravono.apps.core.ui.base.list.SimplePagingState
import com.dravono.apps.feature.bravano.ExhibitorFragmentFactory
import com.dravono.apps.feature.bravano.BravanoActivity
import com.dravono.apps.feature.bravano.BravanoCarouselFragmentArgs
import com.dravono.apps.feature.bravano.IntentProvider
import com.dravono.apps.feature.bravano.R
import exhibitor.Exhibitor
import app.program.Program
import app.program.ProgramItem
import app.program.ProgramListAdapter
import com.dravono.apps.feature.bravano.program.ExhibitorProgramListViewModel as ExhibitorProgramViewModel

/**
 * Lists an exhibitor's program and opens carousels for selected programs or bravano.
 */
class ExhibitorProgramFragment :
    BaseListFragment<ProgramItem, SimplePagingState<ProgramItem>, ExhibitorProgramViewModel>(),
    ProgramListAdapter.ProgramListCallbacks {
    /**
     * Parsed on first use, and throws if the fragment has no arguments or a required key is
     * missing.
     */
    private val args by lazy { ExhibitorProgramFragmentArgs.fromBundle(requireArguments()) }

    lateinit var navigator: IntentProvider

    /**
     * A single adapter, built with this fragment as its callbacks, so createAdapter always returns
     * the same instance that setFormat configures.
     */
    private val programAdapter: ProgramListAdapter = ProgramListAdapter(this)

    override fun createAdapter(): ProgramListAdapter = programAdapter

    override fun createViewModel(): ExhibitorProgramViewModel {
        return ViewModelProvider(this, viewModelFactory)[ExhibitorProgramViewModel::class.java]
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Reading args here means the fragment must carry its argument bundle before it attaches.
        viewModel.setExhibitor(args.exhibitorId, args.programFormat)
        createAdapter().setFormat(args.programFormat)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (recyclerView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
    }

    /**
     * The qualified super names BaseListFragment's implementation explicitly, which Kotlin
     * requires when more than one supertype supplies the member.
     */
    override fun onStart() = super<BaseListFragment>.onStart()

    override fun onStop() = super<BaseListFragment>.onStop()

    override fun onProgramSelected(program: Program, allProgram: List<Program>, position: Int) {
        // Returns without navigating when the fragment is detached, because there is no context to
        // build the intent.
        val context = context ?: return
        val intent = navigator.createCarouselIntent(context, allProgram, position)
        startActivity(intent)
    }

    /**
     * This screen takes no action on these callbacks.
     */
    override fun onItemClicked(program: Program) {}

    override fun onPageScrolled() {}

    override fun onPageEdgeReached() {}

    override fun onExhibitorFavoriteChange(exhibitor: Exhibitor, isFavorite: Boolean) { }

    override fun onExhibitorSwiped(exhibitor: Exhibitor, allBravano: List<Exhibitor>, index: Int) {
        val context = context ?: return
        val exhibitorIds = allBravano.map { it.id }
        // The carousel covers the ids of all listed exhibitors and starts at the swiped index. For
        // example, index 2 of [e1, e2, e3] opens e3 first.
        val exhibitorArgs = BravanoCarouselFragmentArgs(
            startPosition = index,
            fragmentFactory = ExhibitorFragmentFactory.ofIds(args.eventId, exhibitorIds)
        ).toBundle()
        val intent = BravanoActivity.createIntent(context, exhibitorArgs, coloring.primaryColor)
        startActivity(intent)
    }

    override fun onBookmarkToggled(program: Program) {
        viewModel.bookmarkProgram(program)
    }
}
