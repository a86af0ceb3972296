/*
 * Lists the bravano linked to one exhibitor, using a paging list base fragment backed by a
 * BravanoLinkedPresenter. On attach the presenter receives the injected filterCommunicator and the
 * exhibitorId from the arguments. Every render updates the action bar title, an item click opens
 * BravanoActivity over the whole clicked list, and bookmark toggles go to the presenter.
 */
package com.dravono.apps.feature.bravano.linked

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.SimpleItemAnimator
import exhibitor.Exhibitor
import exhibitor.ExhibitorItem
import exhibitor.BravanoAdapter
import exhibitor.PlaceholderItem as LoadingItem
import com.dravono.apps.core.ui.base.filter.FilterCommunicator
import com.dravono.apps.core.ui.base.list.BaseListFragment
import com.dravono.apps.core.ui.base.list.SimplePagingState
import com.dravono.apps.feature.bravano.ExhibitorFragmentFactory
import com.dravono.apps.feature.bravano.BravanoActivity
import com.dravono.apps.feature.bravano.R
import com.dravono.apps.feature.bravano.details.ExhibitorSimpleInfo
import com.dravono.apps.feature.bravano.details.model.InfoSection
import ui.sticky.StickyHeaderDecoration

class LinkedBravanoListFragment :
    BaseListFragment<ExhibitorItem, SimplePagingState<ExhibitorItem>, BravanoLinkedPresenter>(),
    BravanoAdapter.BravanoAdapterListener {

    lateinit var filterCommunicator: FilterCommunicator

    /**
     * Lazy, so the Bundle is parsed on first use; requireArguments throws if the fragment was
     * given no arguments.
     */
    private val args: LinkedBravanoListFragmentArgs by lazy {
        LinkedBravanoListFragmentArgs.fromBundle(requireArguments())
    }

    /**
     * One adapter instance serves both createAdapter and the sticky header decoration, so both see
     * the same items.
     */
    private val adapter = BravanoAdapter(this)

    override val noResultsTitle = R.string.linked_bravano_no_results_title
    override val noResultsMessage = R.string.linked_bravano_no_results_message
    override val errorTitle = R.string.linked_bravano_error_title
    override val errorMessage = R.string.linked_bravano_error_message

    override fun createViewModel() = ViewModelProvider(this, viewModelFactory)[BravanoLinkedPresenter::class.java]
    override fun createAdapter() = adapter

    /**
     * The title is the first exhibitor's name only when no loading placeholder is present and at
     * least one Exhibitor exists; otherwise it falls back to args.label. For example, items
     * [placeholder, A] give the label, while [A, B] give A's name.
     */
    override fun renderContent(state: SimplePagingState<ExhibitorItem>) {
        super.renderContent(state)
        val loadingItems = state.items.filterIsInstance<LoadingItem>()
        if (loadingItems.isEmpty()) {
            val bravano = state.items.filterIsInstance<Exhibitor>()
            if (bravano.isNotEmpty()) {
                (lifecycleActivity as? AppCompatActivity)
                    ?.supportActionBar
                    ?.title = bravano.first().name
                return
            }
        }

        (lifecycleActivity as? AppCompatActivity)
            ?.supportActionBar
            ?.title = args.label
    }

    /**
     * The liked flag is not passed on; the presenter receives only the exhibitor.
     */
    override fun onBookmarkToggled(
        exhibitor: Exhibitor,
        liked: Boolean,
    ) {
        viewModel.bookmarkExhibitor(exhibitor)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // filterCommunicator is lateinit, so it must be assigned before the fragment attaches or
        // reading it here throws UninitializedPropertyAccessException.
        viewModel.filterCommunicator = filterCommunicator
        viewModel.exhibitorId = args.exhibitorId
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (recyclerView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        recyclerView.addItemDecoration(StickyHeaderDecoration(createAdapter()))
    }

    override fun onItemClicked(
        exhibitor: Exhibitor,
        allBravano: List<Exhibitor>,
        position: Int,
    ) {
        // position is the clicked item's index in allBravano, which the activity uses to choose
        // its starting page.
        startBravanoActivity(
            buildFactory(allBravano),
            position,
        )
    }

    private fun startBravanoActivity(
        factory: ExhibitorFragmentFactory,
        position: Int,
    ) {
        // If the fragment has no context, the method returns without starting anything.
        startActivity(
            BravanoActivity.Launcher.createIntent(
                context ?: return,
                BravanoActivity.Launcher.createArgsBundle(factory, position),
                coloring.primaryColor
            )
        )
    }

    /**
     * The mapping keeps list order, so the clicked position still points at the same exhibitor in
     * the factory.
     */
    private fun buildFactory(bravano: List<Exhibitor>): ExhibitorFragmentFactory {
        return ExhibitorFragmentFactory(
            bravano.map { exhibitor ->
                ExhibitorSimpleInfo(
                    id = exhibitor.id,
                    eventId = exhibitor.eventId,
                    info = InfoSection(
                        exhibitor.name,
                        exhibitor.image,
                        exhibitor.group,
                        exhibitor.booth,
                        exhibitor.isBookmarked,
                    )
                )
            }
        )
    }
}
