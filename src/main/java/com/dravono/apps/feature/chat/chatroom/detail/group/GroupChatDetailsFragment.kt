/*
 * Screen showing a group channel's details: its title, its member list and a button for leaving
 * it. On attach, the channel id from the arguments goes to the ViewModel, which then loads the
 * channel. renderContent draws each new GroupChatDetailsViewState into the adapter, the title
 * field and a loading dialog. Leaving goes through a confirmation dialog to
 * viewModel.leaveChannel, and the count that onLeaveAction then emits drives navigateBack. Member
 * taps arrive through ParticipantViewHolder.Callbacks and start the intent built by the navigator.
 */
package com.dravono.apps.feature.chat.chatroom.detail.group

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.message.CompanyParticipant
import app.datetime.showToastRes
import theme.ColorScheme
import com.dravono.apps.core.ui.base.BaseStateFragment
import com.dravono.apps.core.ui.base.StyledAlertDialogBuilder
import com.dravono.apps.core.ui.base.ToolbarProvider
import com.dravono.apps.core.ui.base.generic.MessageDialogFragment
import com.dravono.apps.core.ui.widget.SwapEditText
import com.dravono.apps.feature.chat.ChatNavigator
import com.dravono.apps.feature.chat.ConnectionCardItem
import com.dravono.apps.feature.chat.R
import io.reactivex.rxjava3.kotlin.subscribeBy
import javax.inject.Inject

class GroupChatDetailsFragment :
    BaseStateFragment<GroupChatDetailsViewState, GroupChatDetailsViewModel>(), ToolbarProvider,
    ParticipantViewHolder.Callbacks {

    @Inject
    lateinit var navigator: ChatNavigator

    /**
     * Built when the fragment is constructed, with this fragment as its callbacks, so the same
     * adapter instance is attached again in each onViewCreated.
     */
    private val adapter = GroupChatAdapter(this)

    /**
     * Lazy because arguments are read only when first needed; requireArguments and fromBundle both
     * throw if the channelId argument is absent.
     */
    private val args: GroupChatDetailsFragmentArgs by lazy {
        GroupChatDetailsFragmentArgs.fromBundle(requireArguments())
    }

    private val coloringDialog by lazy { MessageDialogFragment.newMinimalInstance() }

    override fun getToolbar(): Toolbar? = view?.findViewById(R.id.chat_toolbar)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // setChannelId must run before loadChannel, which reads the lateinit channelId and would
        // throw if it were unset.
        viewModel.setChannelId(args.channelId)
        viewModel.loadChannel()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        return inflater.inflate(R.layout.chat_details_group_chat, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getToolbar()?.title = getString(R.string.chat_details_detail_title)

        // After a leave completes, the ViewModel emits the pop count on this stream.
        disposeOnDestroyView(
            viewModel.onLeaveAction
                .subscribeBy(onNext = ::navigateBack)
        )

        requireView().findViewById<RecyclerView>(R.id.chat_details_group_members).let {
            it.adapter = adapter
            it.layoutManager = LinearLayoutManager(context)
        }

        requireView().findViewById<Button>(R.id.chat_details_group_leave)
            .setOnClickListener(::onLeaveClick)
    }

    override fun renderContent(state: GroupChatDetailsViewState) {
        adapter.setItems(state.members)

        requireView().findViewById<SwapEditText>(R.id.chat_details_group_title_field)
            .setText(state.title)

        // The isAdded check, with the dialog added at once by showNow, keeps repeated loading states
        // from showing the same dialog instance twice, and any non-loading state dismisses it.
        if (state.isLoading && coloringDialog.isAdded.not()) {
            coloringDialog.showNow(childFragmentManager, null)
        } else if (state.isLoading.not()) {
            coloringDialog.dismiss()
        }
    }

    override fun createViewModel(): GroupChatDetailsViewModel {
        return ViewModelProvider(this, viewModelFactory).get(GroupChatDetailsViewModel::class.java)
    }

    override fun onItemClick(item: ParticipantExtended) {
        // Only CompanyParticipant members with a person start the notification intent; other
        // participants, and a fragment without a context, do nothing.
        val person =
            (item.participant as? CompanyParticipant)?.person ?: return
        val context = context ?: return
        startActivity(navigator.createNotificationIntent(context, person))
    }

    override fun applyColoring(coloring: ColorScheme) {
        super.applyColoring(coloring)
        // The adapter passes this coloring to every holder it binds, so it must be kept in step
        // with the fragment's scheme.
        adapter.coloring = coloring
    }

    private fun navigateBack(howMany: Int) {
        // Pops howMany + 1 times, so the value 2 sent by the ViewModel gives three pops.
        repeat(howMany + 1) {
            findNavController().popBackStack()
        }
    }

    private fun onLeaveClick(view: View) {
        showLeaveConfirmation()
    }

    private fun showLeaveConfirmation() {
        // The button stays clickable when leaving is not allowed; the state flag is checked here
        // instead, and a toast explains why.
        if (state.isLeaveButtonEnabled.not()) {
            context?.showToastRes(R.string.chat_details_detail_leave_error)
            return
        }

        // Only the negative button leaves the channel; the positive one just closes the dialog.
        StyledAlertDialogBuilder(requireContext(), ConnectionCardItem.DEFAULT)
            .setTitle(R.string.chat_details_detail_leave_title)
            .setMessage(R.string.chat_details_detail_leave_message)
            .setPositiveButton(R.string.chat_details_detail_leave_dismiss, this::dismissDialog)
            .setNegativeButton(R.string.chat_details_detail_leave, this::leaveChannel)
            .show()
    }

    private fun dismissDialog(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    private fun leaveChannel(dialog: DialogInterface, which: Int) {
        // The dialog closes before the request starts; after that, the loading state shown by
        // renderContent reports progress.
        dialog.dismiss()
        viewModel.leaveChannel()
    }
}
