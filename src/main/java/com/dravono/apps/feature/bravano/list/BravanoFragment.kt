/*
 * Wraps the exhibitor list in a FilterBottomSheetFragment host. onAttach parses
 * BravanoFragmentArgs from the fragment arguments, and later callbacks use them to build the list
 * fragment, pass the label to an ErrorListener activity, and set the background color. Because
 * args is lateinit, onAttach must run before any of those callbacks.
 */
package com.dravono.apps.feature.bravano.list

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.dravono.apps.core.ui.base.DefaultViewModel
import com.dravono.apps.core.ui.base.ErrorListener
import com.dravono.apps.core.ui.base.ViewState
import com.dravono.apps.core.ui.base.filter.FilterBottomSheetFragment
import com.dravono.apps.feature.bravano.ExhibitorLayoutIds

class BravanoFragment :
    FilterBottomSheetFragment<ViewState, DefaultViewModel>() {

    private lateinit var args: BravanoFragmentArgs
    override val layoutId: Int? = ExhibitorLayoutIds.layout

    /**
     * Ignores every state, so this host draws nothing from its own view model.
     */
    override fun renderContent(state: ViewState) {}

    override fun createViewModel(): DefaultViewModel =
        ViewModelProvider(this, viewModelFactory).get(DefaultViewModel::class.java)

    /**
     * Forwards every argument except label. The list fragment stores them under its own snake_case
     * keys.
     */
    override fun createContentFragment(): Fragment {
        return BravanoListFragment.newInstance(
            args.viewId,
            args.eventId,
            args.eventName,
            args.color
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws if the fragment has no arguments at all. fromBundle separately throws on any
        // required key that is missing or null.
        args = arguments?.let { BravanoFragmentArgs.fromBundle(it) } ?: throw IllegalStateException(
            "Args not passed to BravanoFragment!"
        )
    }

    /**
     * Runs on every resume, so the label is passed again each time the screen returns. Nothing
     * happens if the hosting activity is not an ErrorListener.
     */
    override fun onResume() {
        super.onResume()
        (activity as? ErrorListener)?.showError(args.label)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateBackgroundColor(args.color)
    }
}
