/*
 * Shows a video chat's stream tiles and attendee list from a VonageViewState and hides parts of
 * them in picture-in-picture mode. The binding is assigned in onCreateView. After that,
 * onViewCreated attaches the stream container to the ParticipantGridLayout and gives the attendee
 * RecyclerView a centred flex layout and the adapter. renderState and applyColoring then push
 * items and colours into those two helpers. Tapping a participant's action opens the participants
 * dialog.
 */
package participants

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import theme.ColorScheme
import binding.ChatItemBinding
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.dravono.apps.core.ui.base.BaseMvvmActivity
import com.dravono.apps.core.ui.base.DefaultStateFragment
import com.dravono.apps.core.ui.base.FragmentViewBindingDelegate
import com.dravono.apps.core.ui.base.viewBinding
import com.dravono.apps.feature.chat.video.Participant
import com.dravono.apps.feature.chat.video.ParticipantsDialogFragment
import com.dravono.apps.feature.chat.video.VonageViewState

class RoundtableFragment : DefaultStateFragment(), StateRenderer, MemberActionViewHolder.Callbacks {

    private val tagsController = ParticipantGridLayout()
    private val participantsAdapter = CallbackListAdapter(this)
    private val bindingDelegate: FragmentViewBindingDelegate<ChatItemBinding> =
        viewBinding()

    private var binding: ChatItemBinding by bindingDelegate

    /**
     * This is false whenever the host activity is not a BaseMvvmActivity.
     */
    private val isInPictureInPictureMode
        get() = (activity as? BaseMvvmActivity<*, *>)?.isInPictureInPictureMode == true

    override fun renderState(state: VonageViewState) {
        // The group shows only when there are no streams and the screen is not in PiP. For
        // example, zero streams while in PiP gives GONE.
        binding.participantsGroup.visibility =
            if (state.streams.isEmpty() && !isInPictureInPictureMode) View.VISIBLE else View.GONE
        tagsController.items = state.streams
        participantsAdapter.setItems(state.participants)
        binding.attendeesList.visibility =
            if (isInPictureInPictureMode) View.GONE else View.VISIBLE
        state.connectionStatus
    }

    override fun onActionClick(item: Participant) {
        // The clicked item is not handed to the dialog, so every action opens the same new dialog.
        ParticipantsDialogFragment.newInstance().show(childFragmentManager, null)

    }

    override fun applyColoring(coloring: ColorScheme) {
        super.applyColoring(coloring)
        tagsController.coloring = coloring
        participantsAdapter.setColoring(coloring)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // Assigning binding here lets later callbacks read it through the delegate. Passing false
        // keeps the root unattached, so the fragment manager adds it.
        return ChatItemBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode)
        // Posting defers the clearing to the layout's message queue, after the mode change is
        // applied. This runs on both entering and leaving PiP.
        binding.tagsLayout.post(::onPipExited)
    }

    private fun onPipExited() {
        tagsController.clearViews()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This must run after binding is set, so it cannot move into the constructor.
        binding.tagsLayout.let(tagsController::attachContainer)
        val recyclerView = binding.attendeesList
        recyclerView.layoutManager = FlexboxLayoutManager(view.context).apply {
            alignItems = AlignItems.CENTER
            justifyContent = JustifyContent.CENTER
        }
        recyclerView.adapter = participantsAdapter
    }

    companion object Factory {
        fun create() = RoundtableFragment()
    }
}
