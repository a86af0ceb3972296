/*
 * Shows a help screen whose empty-state view explains matchmaking, with the label from the
 * arguments inserted into the text. Its action button leaves the screen by navigating up. The
 * binding is assigned in onCreateView, and the later view callbacks read it.
 */
package com.dravono.apps.feature.people.list.list

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import theme.ColorScheme
import com.dravono.apps.core.ui.base.DefaultStateFragment
import com.dravono.apps.core.ui.base.ErrorListener
import com.dravono.apps.core.ui.base.viewBinding
import com.dravono.apps.feature.people.R
import databinding.FragmentAttendeeHelpBinding

class PeopleHelpFragment : DefaultStateFragment() {
    private val args: PeopleHelpFragmentArgs by lazy { PeopleHelpFragmentArgs.fromBundle(requireArguments()) }
    /**
     * Assigned in onCreateView, so it is only usable while the view exists.
     */
    private var binding: FragmentAttendeeHelpBinding by viewBinding()

    /**
     * Colors the empty-state view as well, and reads the binding to do so.
     */
    override fun applyColoring(coloring: ColorScheme) {
        super.applyColoring(coloring)
        binding.emptyView.applyColoring(coloring)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Hides any options menu on this screen.
        setHasOptionsMenu(false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FragmentAttendeeHelpBinding.inflate(inflater, container, false).also {
            binding = it
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? ErrorListener)?.showError(args.label)
        binding.emptyView.apply {
            // The label fills the placeholder in the tutorial string.
            message = String.format(getString(R.string.matchmaking_tutorial_explain), args.label)
            // The action button returns to the previous destination in the navigation graph.
            onActionClickedListener = {

                findNavController().navigateUp()
            }
        }
    }
}
