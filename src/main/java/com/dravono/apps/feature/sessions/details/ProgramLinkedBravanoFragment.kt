/*
 * Lists the exhibitors linked to one program through the base list fragment and a BravanoAdapter.
 * The program id from the navigation args is handed to the view model when the fragment attaches.
 * Item clicks open an exhibitor screen through ExhibitorNavigator with the full list and the
 * clicked position. Bookmark toggles are passed to the view model.
 */
package com.dravono.apps.feature.sessions.details

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import com.dravono.apps.core.ui.base.list.BaseListFragment
import com.dravono.apps.core.ui.base.list.SimplePagingState
import exhibitor.Exhibitor
import exhibitor.ExhibitorItem
import exhibitor.BravanoAdapter
import javax.inject.Inject
import navigation.ExhibitorNavigator

class ProgramLinkedBravanoFragment(
) : BaseListFragment<ExhibitorItem, SimplePagingState<ExhibitorItem>, ProgramLinkedBravanoViewModel>(),
    BravanoAdapter.BravanoAdapterListener {

    private val args by lazy { ProgramLinkedBravanoFragmentArgs.fromBundle(requireArguments()) }
    private val adapter = BravanoAdapter(this)

    @Inject lateinit var navigator: ExhibitorNavigator

    override fun createViewModel(): ProgramLinkedBravanoViewModel {
        return ViewModelProvider(this, viewModelFactory)
            .get(ProgramLinkedBravanoViewModel::class.java)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Arguments are already set when the fragment attaches, so args can be read here.
        viewModel.programId = args.programId
    }

    override fun createAdapter(): BravanoAdapter = adapter

    override fun onItemClicked(exhibitor: Exhibitor, allBravano: List<Exhibitor>, position: Int) {
        // Returns without navigating if the fragment is detached, since there is no context to
        // build the intent from.
        val context = context ?: return
        startActivity(
            navigator.intentForBravano(context, allBravano, position)
        )
    }

    override fun onBookmarkToggled(exhibitor: Exhibitor, checked: Boolean) {
        viewModel.bookmarkExhibitor(exhibitor)
    }
}
