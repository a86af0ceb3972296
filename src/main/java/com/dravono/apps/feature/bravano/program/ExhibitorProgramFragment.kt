package com.dravono.apps.feature.bravano.program

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.t_2
import com.dravono.apps.core.ui.base.list.BaseListFragment
import com.dravono.apps.core.ui.base.list.SimplePagingState
import com.dravono.apps.feature.bravano.ExhibitorFragmentFactory
import com.dravono.apps.feature.bravano.BravanoActivity
import com.dravono.apps.feature.bravano.BravanoCarouselFragmentArgs
import com.dravono.apps.feature.bravano.IntentProvider
import com.dravono.apps.feature.bravano.R
import exhibitor.Exhibitor
import program.Program
import app.program.ProgramItem
import app.program.ProgramListAdapter

/**
 * Lists an exhibitor's program and opens carousels for selected programs or bravano.
 */
class ExhibitorProgramFragment :
    BaseListFragment<ProgramItem, SimplePagingState<ProgramItem>, ExhibitorProgramViewModel>(),
    ProgramListAdapter.ProgramListCallbacks {
    private val args by lazy { ExhibitorProgramFragmentArgs.fromBundle(requireArguments()) }

    lateinit var navigator: IntentProvider

    override val loadingLayoutResId: Int = R.layout.loading
    override val emptyLayoutResId: Int = R.layout.empty
    override val errorLayoutResId: Int = R.layout.error
    override val itemLayoutResId: Int = R.layout.item

    private val programAdapter: ProgramListAdapter = ProgramListAdapter(this)

    override fun createAdapter(): ProgramListAdapter = programAdapter

    override fun createViewModel(): ExhibitorProgramViewModel {
        return ViewModelProvider(this, viewModelFactory)[ExhibitorProgramViewModel::class.java]
    }

    /**
     * The view model and adapter get the exhibitor and format in onAttach, so both are set before
     * the view is created.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        viewModel.setExhibitor(args.exhibitorId, args.programFormat)
        createAdapter().format = args.programFormat
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (recyclerView.itemAnimator as? t_2)?.R(false)
    }

    override fun onProgramSelected(program: Program, allProgram: List<Program>, position: Int) {
        // A detached fragment has no context, so the selection is ignored.
        val context = context ?: return
        val intent = navigator.createCarouselIntent(context, allProgram, position)
        startActivity(intent)
    }

    override fun onExhibitorFavoriteChanged(exhibitor: Exhibitor, isFavorite: Boolean) { }

    override fun openExhibitorDetail(exhibitor: Exhibitor, allBravano: List<Exhibitor>, index: Int) {
        val context = context ?: return
        // The carousel receives every exhibitor id in the list, with index marking which one opens
        // first.
        val exhibitorIds = allBravano.map { it.id }
        val exhibitorArgs = BravanoCarouselFragmentArgs(
            position = index,
            exhibitorData = ExhibitorFragmentFactory.createExhibitorData(args.eventId, exhibitorIds)
        ).toBundle()
        // The activity is tinted with the app's current main color.
        val intent = BravanoActivity.createIntent(context, exhibitorArgs, appColoringManager.currentColoring.mainColor)
        startActivity(intent)
    }

    override fun onBookmarkToggled(program: Program) {
        viewModel.bookmarkProgram(program)
    }
}
