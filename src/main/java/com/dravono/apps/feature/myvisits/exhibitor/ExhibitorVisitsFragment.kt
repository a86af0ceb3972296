/*
 * Shows the bookmarked bravano of one event as a paged list and routes the adapter's callbacks
 * onward. The event id goes into the arguments bundle in newInstance. It is read lazily and handed
 * to the view model in onAttach, so the view model knows which event to page. Bookmark toggles go
 * to the view model, which swaps in the returned item by id. Item clicks start a screen built by
 * the navigator.
 */
package com.dravono.apps.feature.myvisits.exhibitor

import exhibitor.Exhibitor
import exhibitor.ExhibitorItem
import exhibitor.BravanoAdapter as ExhibitorsAdapter
import android.content.Context
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import com.dravono.apps.core.ui.base.list.BaseListFragment
import com.dravono.apps.core.ui.base.list.SimplePagingState
import com.dravono.apps.feature.myvisits.MyVisitsIntentFactory
import com.dravono.apps.feature.myvisits.R

/**
 * Lists the bookmarked bravano of one event and relays bookmark toggles and gallery opens from
 * the adapter to the view model and navigator.
 */
class ExhibitorVisitsFragment :
    BaseListFragment<ExhibitorItem, SimplePagingState<ExhibitorItem>, BookmarkedBravanoViewModel>(),
    ExhibitorsAdapter.BravanoAdapterListener {

    companion object {
        /**
         * This is the only way the arguments get the event_id key that eventId reads; a fragment
         * built any other way fails on first access.
         */
        fun newInstance(eventId: String): ExhibitorVisitsFragment {
            return ExhibitorVisitsFragment().apply {
                arguments = bundleOf("event_id" to eventId)
            }
        }
    }

    /**
     * Read on first use, which is in onAttach; the !! throws if the key is absent.
     */
    private val eventId by lazy {
        requireArguments().getString("event_id")!!
    }
    private val adapterHelper = ExhibitorsAdapter(this)
    /**
     * Must be assigned before any item click, or the access in onItemClicked throws.
     */
    lateinit var navigator: MyVisitsIntentFactory

    fun getItemLayout() = R.string.my_visits_bravano_title

    override val noResultsMessage = R.string.my_visits_bravano_empty_message

    override val noResultsTitle = R.string.my_visits_bravano_empty_title

    override fun createViewModel(): BookmarkedBravanoViewModel {
        return ViewModelProvider(this, viewModelFactory)
            .get(BookmarkedBravanoViewModel::class.java)
    }

    override fun createAdapter() = adapterHelper

    /**
     * The view model performs the toggle itself, so only the exhibitor is passed on.
     */
    override fun onBookmarkToggled(exhibitor: Exhibitor, isBookmark: Boolean) {
        viewModel.bookmarkExhibitor(exhibitor)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        viewModel.setup(eventId)
    }

    override fun onItemClicked(

        exhibitor: Exhibitor,
        allBravano: List<Exhibitor>,
        position: Int
    ) {
        // Passes the ids of every bravano the adapter reports plus the clicked position, so the
        // next screen can open at that item among all of them.
        startActivity(
            navigator.createIntentWithIds(
                context = requireContext(),
                eventId = eventId,
                ids = allBravano.map { it.id },
                currentPosition = position,
                hiddenTimeRows = appColoringManager.getColoring().primaryColor

            )
        )
    }
}
