/*
 * Join screen with two cards. The first takes an event code of at least 5 characters and calls
 * `joinWithCode`. The second takes an email and calls `sendMagicLink`. `renderContent` mirrors
 * each request's loading flag onto its card, opens the event page once per successful join, and
 * toasts any message. A menu item opens a support web view using the view model's `supportUrl`.
 * `binding` is set in `onCreateView` before `onViewCreated` and `renderContent` read it.
 */
package com.dravono.apps.feature.community.event.join

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import com.dravono.apps.core.ui.base.BaseStateFragment
import com.dravono.apps.core.ui.base.ToolbarProvider
import com.dravono.apps.core.ui.base.viewBinding
import com.dravono.apps.core.ui.web.web.WebViewActivity
import app.resources.Id
import resources.Navigator as JoinNavigator
import community.MenuIds
import community.StringIds
import databinding.FragmentJoinEventBinding
import app.datetime.showToast
import util.isValidEmail

internal class JoinEventFragment :
    BaseStateFragment<JoinViewState, JoinEventViewModel>(),
    ToolbarProvider {
    private var binding by viewBinding<FragmentJoinEventBinding>()
    /**
     * Must be assigned before a successful join is rendered, or `openEventPage` throws
     * `UninitializedPropertyAccessException`.
     */
    lateinit var navigator: JoinNavigator
    /**
     * Event id already navigated to, so repeated renders of the same success state send the intent
     * only once.
     */
    private var openedEventId: String? = null

    override fun getToolbar(): Toolbar? = view?.findViewById(Id.toolbar)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Without this, `onCreateOptionsMenu` and `onOptionsItemSelected` are not called for this
        // fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(MenuIds.joinEvent, menu)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return FragmentJoinEventBinding.inflate(inflater, container, false).also {
            binding = it
        }.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == Id.support) {
            openWebView()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // `takeUnless` yields the error text only when `isValidEmail` is false, and null
        // otherwise.
        binding.secondEventCard.validator = { input ->
            getString(StringIds.invalidEmail).takeUnless { input.isValidEmail() }
        }
        // The length is counted without trimming: "ABCD" (4 chars) gets the error, while "ABCDE"
        // passes.
        binding.firstEventCard.validator = { value ->
            if (value.length < 5) {
                getString(StringIds.eventCodeIsInvalid)
            } else {
                null
            }
        }

        binding.firstEventCard.onInputListener = { joinCode -> viewModel.joinWithCode(joinCode) }
        binding.secondEventCard.onInputListener = { email -> viewModel.sendMagicLink(email) }
    }

    override fun createViewModel(): JoinEventViewModel {
        return ViewModelProvider(this, viewModelFactory)[JoinEventViewModel::class.java]
    }

    override fun renderContent(state: JoinViewState) {
        binding.secondEventCard.setLoading(state.isMagicLinkLoading)
        binding.firstEventCard.setLoading(state.isJoinCodeLoading)

        // Open event page if success, once per join: the states copied from it keep its event id,
        // and a new join starts from a state without one
        if (state.eventId == null) openedEventId = null
        // An error set alongside an event id, as when the user is already in the event, blocks
        // navigation.
        if (state.eventId != null && state.errorMessage == null) {
            val communityId = state.communityId
            // With no community id nothing opens and `openedEventId` stays unchanged, so a later
            // state carrying one can still open the page.
            if (communityId != null && openedEventId != state.eventId) {
                openedEventId = state.eventId
                openEventPage(state.eventId, communityId)
            }
        }

        // The view model also sets the success message when the join reports an error; this check
        // keeps that toast from showing.
        if (state.message != null && state.errorMessage == null) {
            context?.showToast(state.message)
        }
    }

    private fun openEventPage(eventId: String, communityId: String) {
        navigator.createEventNavigationPendingIntent(eventId, communityId, this).send()
    }

    private fun openWebView() {
        val context = context ?: return
        // Read at click time, so the URL carries the user's details only if `onMeFetched` has
        // already run.
        startActivity(WebViewActivity.createIntent(context, viewModel.supportUrl, null))
    }
}
