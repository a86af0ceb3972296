/*
 * Shows a badge image and title, passed in as arguments, inside a bottom-sheet dialog, and fills
 * the subtitle and caption from the current user's name and organization. newInstance stores the
 * two strings under the "badge" and "title" keys, which badgeArg and titleArg read back lazily.
 * onAttach asks the view model to start loading the user. onViewCreated sets the image and title
 * once, while onRenderState sets the two text views again for every state the view model posts.
 */
package com.dravono.apps.feature.community.badge

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import app.datetime.loadImage
import app.resources.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dravono.apps.core.ui.base.BaseFragment
import com.dravono.apps.core.ui.base.viewBinding as dialogViewBinding

import com.dravono.apps.feature.community.databinding.FragmentDialogBadgeBinding

class BadgeDialogFragment : BaseFragment<BadgeViewState, BadgeViewModel>() {

    /**
     * Read lazily on first access, so it needs the arguments bundle that newInstance sets; without
     * it the value is null and null is what reaches loadImage and the title.
     */
    private val badgeArg by lazy { arguments?.getString("badge") }
    private val titleArg by lazy { arguments?.getString("title") }
    private var binding by dialogViewBinding<FragmentDialogBadgeBinding>()

    companion object {
        // The key strings here must match the ones badgeArg and titleArg read.
        fun newInstance(badge: String, title: String): BadgeDialogFragment {
            return BadgeDialogFragment().apply {
                arguments = bundleOf(
                    "badge" to badge,
                    "title" to title
                )
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The dialog window exists by onStart; color 0 is fully transparent in Android's ARGB
        // encoding, so the bottom sheet container paints no background of its own.
        dialog?.window?.let {
            it.findViewById<View>(R.id.design_bottom_sheet)?.setBackgroundColor(0)
        }
    }

    override fun createViewModel(): BadgeViewModel {
        return ViewModelProvider(this, viewModelFactory).get(BadgeViewModel::class.java)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The user subscription starts as soon as the fragment is attached, before its view is
        // created.
        viewModel.loadSelfUser()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Returning a BottomSheetDialog makes the fragment's view appear as a bottom sheet styled
        // with the fragment's theme.
        return BottomSheetDialog(requireContext(), theme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentDialogBadgeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.badge.loadImage(badgeArg)

        binding.titleView.text = titleArg
    }

    /**
     * On an error state, name and organization are empty strings, so both text views are cleared.
     */
    override fun onRenderState(state: BadgeViewState) {
        binding.subtitleView.text = state.name
        binding.captionView.text = state.organization
    }
}
