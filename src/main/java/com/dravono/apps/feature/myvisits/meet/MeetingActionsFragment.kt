/*
 * Shows a full-screen bottom sheet for one meeting with three buttons: chat, chat-and-cancel, and
 * cancel. create() packs the meeting id, person, cancel flag and cancel text resource into the
 * arguments and keeps the callbacks in a field. The lazy properties read those arguments back once
 * the view exists. onViewCreated uses them to set visibility, labels and listeners. Both chat
 * buttons go through startChat, which builds an intent from the injected navigator. The cancel
 * button reports the meeting id to a callback. Every button handler dismisses the dialog after
 * acting.
 */
package com.dravono.apps.feature.myvisits.meet

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import app.contacts2.Person
import app.identity.EventUserRef
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dravono.apps.core.ui.base.BaseDialogFragment
import com.dravono.apps.core.ui.base.viewBinding
import com.dravono.apps.feature.myvisits.MyVisitsIds
import com.dravono.apps.feature.myvisits.MyVisitsIntentFactory
import com.dravono.apps.feature.myvisits.R
import com.dravono.apps.feature.myvisits.databinding.FragmentMeetingActionsBinding
import javax.inject.Inject

internal class MeetingActionsFragment : BaseDialogFragment() {

    /**
     * Receives the meeting id when the cancel button is tapped.
     */
    interface MeetingActionsCallbacks {

        fun onMeetingSelected(meetingId: String)
    }

    /**
     * Read only in startChat; as a lateinit, reading it before it is assigned throws.
     */
    @Inject
    lateinit var navigator: MyVisitsIntentFactory

    private var binding by viewBinding<FragmentMeetingActionsBinding>()

    private val meetingId: String? by lazy { requireArguments().getString("meeting_id") }

    private val cancelAvailable by lazy { requireArguments().getBoolean("cancel_available") }

    /**
     * The create() default of -1 means no override, so the layout's own cancel label stays.
     */
    private val cancelText by lazy { requireArguments().getInt("cancel_text") }

    /**
     * Null when the argument is missing or holds a value that is not a Person.
     */
    private val user by lazy { requireArguments().getSerializable("user") as? Person }

    /**
     * The callbacks passed to create(), held by this sheet alone; not restored with it, where the
     * parent fragment takes over.
     */
    private var callbacks: MeetingActionsCallbacks? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = BottomSheetDialog(requireContext(), theme)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FragmentMeetingActionsBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onStart() {
        super.onStart()
        setStyle(STYLE_NO_FRAME, 0)
        // Transparent sheet background and a dialog window that fills the screen
        dialog?.window?.findViewById<View>(MyVisitsIds.bottomSheetContainer)?.setBackgroundColor(Color.TRANSPARENT)
        dialog?.window?.setLayout(MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        context?.let { context ->
            binding.chatButton.post { tintFirstDrawable(context) }
            binding.chatAndCancelButton.post { tintSecondDrawable(context) }
        }
        // The chat buttons appear only for a person with a userId, the same value startChat
        // returns early without.
        binding.chatButton.isVisible = user?.userId != null
        binding.chatAndCancelButton.isVisible = user?.userId != null
        binding.cancelButton.isVisible = cancelAvailable
        if (cancelText != -1) {
            binding.cancelButton.setText(cancelText)
        }
        // Without a meeting id, the cancel button gets no click listener.
        meetingId?.let { id ->
            binding.cancelButton.setOnClickListener { onMeetingSelectedClicked(id) }
        }
        user?.let {
            // common_chat_with is used as a format pattern and filled with the person's first
            // name.
            binding.chatButton.text = getString(R.string.common_chat_with).format(it.firstName)
            binding.chatButton.setOnClickListener {
                onChatClicked(user!!)
            }
            binding.chatAndCancelButton.setOnClickListener {
                onChatAndCancelClicked(user!!)
            }
        }
    }

    private fun tintFirstDrawable(context: Context) {
        // Index 0 of compoundDrawables is the left drawable. SRC_ATOP recolours its pixels while
        // keeping their alpha, and a missing drawable is skipped.
        binding.chatButton.compoundDrawables[0]?.let {
            it.setColorFilter(ContextCompat.getColor(context, R.color.chat_icon_tint), PorterDuff.Mode.SRC_ATOP)
        }
    }

    private fun tintSecondDrawable(context: Context) {
        binding.chatAndCancelButton.compoundDrawables[0]?.let {
            it.setColorFilter(ContextCompat.getColor(context, R.color.chat_icon_tint), PorterDuff.Mode.SRC_ATOP)
        }
    }

    private fun onChatClicked(user: Person) {
        startChat(user, false)
        dialog?.dismiss()
    }

    private fun onChatAndCancelClicked(user: Person) {
        startChat(user, true)
        dialog?.dismiss()
    }

    private fun onMeetingSelectedClicked(meetingId: String) {
        // Uses the parent fragment, which shows this sheet and takes its callbacks, also after a
        // restore; else the callbacks passed to the create() call that made this sheet.
        (parentFragment as? MeetingActionsCallbacks ?: callbacks)?.onMeetingSelected(meetingId)
        dialog?.dismiss()
    }

    /**
     * Does nothing without a context or a userId. The chat room id is always null. The event id is
     * set only when the person is also an EventUserRef. cancelMeeting is passed through as given,
     * followed by a fixed true.
     */
    private fun startChat(user: Person, cancelMeeting: Boolean) {
        val context = context ?: return
        val userId = user.userId ?: return
        val chatRoomId = null
        val eventId = (user as? EventUserRef)?.eventId
        startActivity(navigator.createIntentWithFlags(context, userId, eventId, chatRoomId, cancelMeeting, true))
    }

    companion object MeetingActionsFragmentFactory {

        /**
         * Example: create("m1", person, cb) stores cancel_available true and cancel_text -1, so
         * the cancel button shows with its layout label. The arguments survive recreation of the
         * fragment; the callbacks field does not.
         */
        fun create(
            meetingId: String,
            user: Person?,
            meetingCallbacks: MeetingActionsCallbacks,
            cancelAvailable: Boolean = true,
            cancelText: Int = -1
        ): MeetingActionsFragment {
            val fragment = MeetingActionsFragment()
            fragment.arguments = bundleOf(
                "meeting_id" to meetingId,
                "user" to user,
                "cancel_available" to cancelAvailable,
                "cancel_text" to cancelText
            )
            fragment.callbacks = meetingCallbacks
            return fragment
        }
    }
}
