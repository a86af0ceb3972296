/*
 * Lets the user set a star rating and written feedback for one session, then submits them through
 * SessionRateViewModel. Edits from the rating bar and the debounced text listener are stored in
 * rating and feedback, and each edit calls invalidateOptionsMenu. That reruns
 * onPrepareOptionsMenu, which compares the edits with the navigation arguments and sets
 * submitEnabled and the colour of the submit title. A tap on submit is acted on only when that
 * flag is set. The view model's LOADING, FAILURE and SUCCESS states then show the loading dialog,
 * dismiss it and toast the error, or navigate up.
 */
package com.dravono.apps.feature.sessions.rate

import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.dravono.apps.core.ui.base.BaseStateFragment
import com.dravono.apps.core.ui.base.ErrorListener
import com.dravono.apps.core.ui.base.ToolbarProvider
import com.dravono.apps.core.ui.base.generic.MessageDialogFragment
import com.dravono.apps.core.ui.base.viewBinding
import com.dravono.feature.sessions.R
import com.dravono.feature.sessions.databinding.FragmentSessionRateBinding
import app.datetime.addDebouncedTextListener
import app.datetime.applyColoring
import app.datetime.hideKeyboard
import app.datetime.showSoftKeyboard
import app.datetime.showToast
import theme.ColorScheme

internal class SessionRateFragment : BaseStateFragment<SessionRateViewState, SessionRateViewModel>(),
        ToolbarProvider {

    companion object

    /**
     * Parsed once on first access; requireArguments throws if the fragment was created without
     * arguments, and fromBundle throws if any key is missing.
     */
    private val args by lazy { SessionRateFragmentArgs.fromBundle(requireArguments()) }
    /**
     * One dialog instance is shared by every LOADING and FAILURE render, so FAILURE can check
     * isAdded before dismissing it.
     */
    private val loadingDialog by lazy { MessageDialogFragment.newMinimalInstance() }
    private var binding: FragmentSessionRateBinding by viewBinding()
    /**
     * Current edits; a null rating means the bar was cleared to zero stars.
     */
    private var rating: Float? = null
    private var feedback: String? = null
    private var submitEnabled = false

    override fun createViewModel(): SessionRateViewModel =
        ViewModelProvider(this, viewModelFactory)[SessionRateViewModel::class.java]

    override fun getToolbar(): Toolbar? = view?.findViewById(R.id.toolbar)

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.rate_menu, menu)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return FragmentSessionRateBinding.inflate(inflater, container, false).also {
            binding = it
        }.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // submitEnabled is only recomputed in onPrepareOptionsMenu, so a tap while rating and
        // feedback equal the stored ones does not submit.
        if (item.itemId == R.id.submit && submitEnabled) {
            view?.hideKeyboard()
            viewModel.rateSession(args.sessionId, rating, feedback)
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // Without a context the colours can't be resolved, so submitEnabled keeps its previous
        // value.
        val context = context ?: return
        // Submitting is only possible once rating or feedback differ from the stored ones
        val enabledColor: Int
        // A null rating, from a cleared bar, never equals backendRate, so clearing the stars
        // always enables submit, even when backendRate is 0.
        if (feedback == args.feedback && rating == args.backendRate) {
            submitEnabled = false
            enabledColor = ContextCompat.getColor(context, R.color.ratingDefault)
        } else {
            submitEnabled = true
            enabledColor = ContextCompat.getColor(context, R.color.ratingActive)
        }
        // The menu item itself stays enabled; only the title colour, applied with a span over the
        // whole text, shows the state.
        val spannable = SpannableString(getString(R.string.submit))
        spannable.setSpan(ForegroundColorSpan(enabledColor), 0, spannable.length, 0)
        menu.findItem(R.id.submit).title = spannable
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Needed so onCreateOptionsMenu and onPrepareOptionsMenu are called for this fragment.
        setHasOptionsMenu(true)
        (activity as? ErrorListener)?.showError(getString(R.string.feedback_title))
        // Starting from the arguments, submit is enabled at once when the tapped star differs from
        // the stored grade.
        rating = args.rate
        feedback = args.feedback
        binding.counterText.setText(args.sessionName)
        binding.feedbackText.setText(args.feedback)
        binding.feedbackText.requestFocus()
        binding.feedbackText.showSoftKeyboard()
        // Each debounced change stores the text and reruns onPrepareOptionsMenu.
        binding.feedbackText.addDebouncedTextListener {
            feedback = it.toString()
            activity?.invalidateOptionsMenu()
        }
        binding.ratingBar.rating = rating ?: 0f
        binding.ratingBar.setOnRatingBarChangeListener { _, value, _ ->
            rating = if (value > 0) value else null
            activity?.invalidateOptionsMenu()
        }
    }

    /**
     * Hides the keyboard as a side effect, then leaves the decision to the base class.
     */
    override fun shouldDisableBackButton(): Boolean {
        view?.hideKeyboard()
        return super.shouldDisableBackButton()
    }

    override fun applyColoring(coloring: ColorScheme) {
        super.applyColoring(coloring)
        (view as? ViewGroup)?.applyColoring(coloring)
    }

    override fun renderContent(state: SessionRateViewState) {
        when (state.state) {
            SessionRateViewState.Status.SUCCESS -> {
                findNavController().navigateUp()
            }
            SessionRateViewState.Status.FAILURE -> {
                // The isAdded check avoids dismissing a dialog that was never shown.
                if (loadingDialog.isAdded) loadingDialog.dismiss()
                state.errorMessage?.let { context?.showToast(it) }
            }
            SessionRateViewState.Status.LOADING -> loadingDialog.show(childFragmentManager, null)
        }
    }
}
