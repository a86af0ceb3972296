/*
 * Hosts the people list inside a filter bottom sheet and configures it from its arguments. The
 * arguments are parsed in onAttach. createContentFragment and onViewCreated both read them and so
 * depend on that step running first. The view state is ignored, and the subtitle repeats the
 * title.
 */
package com.dravono.apps.feature.people.list.list

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.lifecycle.ViewModelProvider
import com.dravono.apps.core.ui.base.DefaultViewModel
import com.dravono.apps.core.ui.base.ErrorListener
import com.dravono.apps.core.ui.base.ViewState as ErrorState

import com.dravono.apps.core.ui.base.filter.FilterBottomSheetFragment
import com.dravono.apps.feature.people.R

class PeopleFragment :
    FilterBottomSheetFragment<ErrorState, DefaultViewModel>() {

    @StringRes
    override val titleRes: Int = R.string.people_title
    /**
     * Accessing this before onAttach throws UninitializedPropertyAccessException.
     */
    private lateinit var args: PeopleFragmentArgs
    override val subtitleResId: Int get() = titleRes

    override fun renderContent(state: ErrorState) {}

    override fun createContentFragment(): PeopleListFragment {
        return PeopleListFragment.newInstance(
            args.viewId,
            args.eventId,
            args.eventName,
            args.label,
            args.color
        )
    }

    override fun createViewModel(): DefaultViewModel {
        return ViewModelProvider(this, viewModelFactory)
            .get(DefaultViewModel::class.java)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A fragment without arguments fails here at attach time rather than later when the
        // content is built.
        args = arguments?.let { PeopleFragmentArgs.fromBundle(it) }
            ?: throw IllegalStateException("AttendeesFragment didn't get args!")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? ErrorListener)?.showError(args.label)

        // Tints the sheet with the color from the arguments, the same color passed to the list.
        updateBackgroundColor(args.color)
    }
}
