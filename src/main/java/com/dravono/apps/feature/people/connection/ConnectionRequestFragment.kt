/*
 * Lets the user write a message and send a connection request, with an optional button to book a
 * meeting from the offered slots. The options menu action sends the trimmed message through
 * ConnectionRequestPresenter. renderContent reacts to the presenter's state: it shows a loading
 * dialog while the request runs and pops back once the request is done. The soft keyboard is
 * raised on resume and lowered on pause.
 */
package com.dravono.apps.feature.people.connection

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.datetime.applyColoring as applyEditTextColoring
import app.datetime.hideKeyboard
import app.datetime.showSoftKeyboard
import com.dravono.apps.core.ui.base.BaseStateFragment
import com.dravono.apps.core.ui.base.ErrorListener
import com.dravono.apps.core.ui.base.generic.MessageDialogFragment
import com.dravono.apps.core.ui.base.viewBinding
import com.dravono.apps.feature.myvisits.meet.SelectSlotFragmentArgs
import com.dravono.apps.feature.people.PeopleConstants
import com.dravono.apps.feature.people.PeopleMenus
import com.dravono.apps.feature.people.PeopleViewIds
import com.dravono.apps.feature.people.databinding.FragmentConnectionRequestBinding
import theme.ColorScheme

class ConnectionRequestFragment :
    BaseStateFragment<ConnectionRequestViewState, ConnectionRequestPresenter>() {
    /**
     * Parsed on first access, so missing required keys throw then rather than when the fragment is
     * created.
     */
    private val args by lazy {
        ConnectionRequestFragmentArgs.fromBundle(requireArguments())
    }

    private var binding: FragmentConnectionRequestBinding by viewBinding()

    /**
     * The dialog last shown by renderContent, or null; kept so the next render can dismiss it.
     */
    private var loadingDialog: MessageDialogFragment? = null

    override fun applyColoring(coloring: ColorScheme) {
        super.applyColoring(coloring)
        binding.message.applyEditTextColoring(coloring)
    }

    private fun onBookMeetingClick(view: View) {
        bookMeeting()
    }

    private fun bookMeeting() {
        // Without slots the click does nothing; onViewCreated already hides the button when slots
        // are null or empty.
        val slots = args.slots ?: return
        val navAction = ConnectionNavigation.toConnectionRequest()
        val navArgs =
            SelectSlotFragmentArgs(args.userId, null, args.userName, slots, null, PeopleViewIds.connection_request_fragment)
        // Navigates by the action's id with a separately built bundle, since the action itself
        // carries no arguments.
        findNavController().navigate(navAction.actionId, navArgs.toBundle())
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(PeopleMenus.connection_request, menu)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FragmentConnectionRequestBinding.inflate(inflater, container, false).also {
            binding = it
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val errorListener = activity as? ErrorListener

        if (errorListener != null) {
            // Only when the host activity implements ErrorListener, it receives the "connect with"
            // text formatted with the other user's name.
            val title = String.format(this.getString(PeopleConstants.connect_with), args.userName)
            errorListener.showError(title)
        }

        val slotsGroup = args.slots
        binding.bookMeetingButton.apply {
            // Hidden when slots are null or when a SlotsGroup holds zero slots.
            isVisible = slotsGroup != null && slotsGroup.slots.isNotEmpty()
            setOnClickListener {
                onBookMeetingClick(it)
            }
        }
    }

    override fun createViewModel(): ConnectionRequestPresenter {
        return ViewModelProvider(this, viewModelFactory)[ConnectionRequestPresenter::class.java]
    }

    override fun renderContent(state: ConnectionRequestViewState) {

        // Once the request is done the screen closes, returning before any dialog handling.
        if (state.requested) {
            findNavController().popBackStack()
            return
        }

        // Every render dismisses the earlier dialog, so at most one is held; a new one appears
        // only while loading.
        loadingDialog?.dismiss()
        loadingDialog = null

        if (state.isLoading) {
            loadingDialog = MessageDialogFragment.newMinimalInstance().also {
                it?.show(childFragmentManager, null)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == PeopleViewIds.action_send_connection_request) {
            // Trimmed, so a whitespace-only message is sent as an empty string.
            viewModel.sendConnectionRequest(
                args.userId,
                args.eventId,
                message = binding.message.text.toString().trim(),
            )
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        binding.message.showSoftKeyboard()
    }

    override fun onPause() {
        binding.message.hideKeyboard()
        super.onPause()
    }
}
