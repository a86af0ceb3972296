/*
 * Shows a program's playlist in a bottom sheet above a details area, driven by
 * ProgramPlaylistPresenter through renderContent. On attach the presenter is bound to the view id
 * and asked for a playlist with no session id. Picking a row collapses the sheet and reloads the
 * playlist for that program's id, and the retry button repeats the first request. Each state
 * updates the header, loader, footer progress and list, and hands its session to showProgram,
 * which creates the ProgramDetailsScreen child once and afterwards only passes it new info. The
 * behavior field is set in onViewCreated, so the sheet toggle, back handling and selection
 * callback need the view to exist.
 */
package com.dravono.apps.feature.sessions.playlist

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import theme.ColorScheme
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import com.dravono.apps.core.ui.base.BaseStateFragment
import com.dravono.apps.core.ui.base.ErrorListener
import com.dravono.apps.core.ui.base.viewBinding
import com.dravono.apps.feature.sessions.details.ProgramDetailsScreen
import com.dravono.apps.feature.sessions.details.SimpleProgramInfo
import com.dravono.apps.feature.sessions.list.ProgramListActivity
import com.dravono.feature.sessions.R
import com.dravono.feature.sessions.databinding.FragmentProgramPlaylistBinding
import app.dateformat.DatePattern
import app.datetime.dpToPx
import exhibitor.Exhibitor
import app.program.Program
import app.program.ProgramListAdapter

class ProgramPlaylistFragment :
    BaseStateFragment<ProgramPlaylistViewState, ProgramPlaylistPresenter>(),
    ProgramListAdapter.ProgramListCallbacks {

    private val args: ProgramPlaylistFragmentArgs by lazy {
        ProgramPlaylistFragmentArgs.fromBundle(requireArguments())
    }
    private val adapter = ProgramListAdapter(this, DatePattern.DATE_FULL_YEAR)
    private var binding: FragmentProgramPlaylistBinding by viewBinding()
    private lateinit var behavior: BottomSheetBehavior<*>
    private var currentProgram: Program? = null
    private var detailsFragment: ProgramDetailsScreen? = null

    override fun renderContent(state: ProgramPlaylistViewState) {
        binding.apply {
            loader.isVisible = state.isLoading

            // A state without a session shows "..." as the header title until one arrives.
            bottomSheet.sessionDetailsHeaderTitleTxt.text = state.session?.title ?: "..."

            showProgram(state.session)
            adapter.setItems(state.playlist)

            // Retry appears only when there is no session and an error message was reported; a
            // state that still has a session keeps it hidden even with an error.
            retryButton.isVisible = state.session == null && state.errorMessage != null
            if (state.isLoading) {
                includedFooter.swapProgressBar.show()
            } else {
                includedFooter.swapProgressBar.hide()
            }
        }
        // An empty playlist closes this screen and opens the program list with the same view id,
        // event id, label and color it was started with. The new activity is not started if the
        // fragment no longer has a context.
        if (state.isEmpty) {
            activity?.finish()
            context?.let {
                startActivity(
                    ProgramListActivity.createIntent(
                        it,
                        args.viewId,
                        args.eventId,
                        args.label,
                        args.color
                    )
                )
            }
        }
    }

    override fun createViewModel(): ProgramPlaylistPresenter {
        return ViewModelProvider(this, viewModelFactory)
            .get(ProgramPlaylistPresenter::class.java)
    }

    private fun showProgram(program: Program?) {
        // While there is no session the details area is hidden, not removed, so the child fragment
        // stays for the next one.
        detailsFragment?.view?.isInvisible = program == null
        // Comparing with currentProgram stops repeated states for the same program from rebuilding
        // the details screen.
        if (program != null && program != currentProgram) {
            val info = SimpleProgramInfo(
                program.id,
                program.title,
                program.isBookmarked,
                program.beginsAt,
                program.endsAt,
                program.format
            )
            (activity as? ErrorListener)?.showError(program.title)
            // An existing details screen only receives the new info; only the first program adds a
            // fresh screen to programDetailsContainer and keeps a reference for later calls.
            detailsFragment?.showProgram(info) ?: run {
                val screen = ProgramDetailsScreen.newInstance(info)
                childFragmentManager.beginTransaction()
                    .replace(R.id.programDetailsContainer, screen)
                    .commit()
                detailsFragment = screen
            }
            currentProgram = program
        }
    }

    // program callbacks
    // A selected program is loaded through onProgramSelected; the rows have no paging of their own.
    override fun onItemClicked(program: Program) {}

    override fun onPageScrolled() {}

    override fun onPageEdgeReached() {}

    override fun onStart() {
        super<BaseStateFragment>.onStart()
    }

    override fun onStop() {
        super<BaseStateFragment>.onStop()
    }

    override fun onBookmarkToggled(program: Program) {
        viewModel.toggleBookmark(program)
    }

    override fun onProgramSelected(program: Program, allProgram: List<Program>, index: Int) {
        // Collapses the sheet, then asks the presenter for the playlist that belongs to the
        // selected program's id.
        behavior.state = STATE_COLLAPSED
        viewModel.loadPlaylist(program.id)
    }

    override fun onExhibitorSwiped(
        exhibitor: Exhibitor,
        allBravano: List<Exhibitor>,
        index: Int
    ) {
    }

    override fun onExhibitorFavoriteChange(exhibitor: Exhibitor, isFavorite: Boolean) {
    }


    override fun applyColoring(coloring: ColorScheme) {
        super.applyColoring(coloring)
        adapter.setColoring(coloring)
    }

    private fun toggleBottomSheet() {
        // Any state other than expanded, including collapsed, dragging or settling, leads to
        // expanded.
        behavior.state = if (behavior.state == STATE_EXPANDED) {
            STATE_COLLAPSED
        } else {
            STATE_EXPANDED
        }
    }

    // lifecycle
    override fun shouldDisableBackButton(): Boolean {
        // An expanded sheet takes the back press by collapsing and returning true; otherwise the
        // base fragment decides.
        if (behavior.state == STATE_EXPANDED) {
            behavior.state = STATE_COLLAPSED
            return true
        }
        return super.shouldDisableBackButton()
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The presenter is bound to the view id before the first load. This runs on every attach,
        // so a fragment that is attached again asks for the playlist again.
        viewModel.bindView(args.viewId)
        viewModel.loadPlaylist(sessionId = null)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentProgramPlaylistBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // behavior is lateinit and must be set here before any click, back press or selection
        // callback reads it.
        behavior = BottomSheetBehavior.from(binding.bottomSheet.root)
        (activity as? ErrorListener)?.showError("")
        binding.bottomSheet.sessionDetailsHeaderRecyclerview.apply {
            adapter = this@ProgramPlaylistFragment.adapter
            layoutManager = LinearLayoutManager(this@ProgramPlaylistFragment.context)
        }
        binding.bottomSheet.sessionDetailsHeaderTitleBtn.setOnClickListener {
            toggleBottomSheet()
        }
        binding.retryButton.setOnClickListener {
            viewModel.loadPlaylist(null)
        }
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // The icon is unflipped only when collapsed; every other state, including dragging
                // and settling, shows it flipped.
                binding.bottomSheet.expandIcon.rotationX =
                    if (newState == BottomSheetBehavior.STATE_COLLAPSED) 0f else 180f
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }
        })

        // The bottom sheet may use the height below a 16:9 area at the top, minus a small margin
        view.post {
            // view.post runs after layout, so width and height are already measured. For a 1080 by
            // 1920 view, 1080*9/16 gives 607 after integer division, which leaves 1313 pixels
            // before the 8 dp margin is taken off.
            val videoHeight = view.width * 9 / 16
            val headerHeight = view.height - videoHeight
            binding.bottomSheet.root.maxHeight =
                headerHeight - view.context.dpToPx(8f)
        }
    }
}
