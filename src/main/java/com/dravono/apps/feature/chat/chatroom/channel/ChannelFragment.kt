/*
 * Runs one chat room screen. It lists feed items through the base list fragment and
 * ChatRoomAdapter, sends text, images and files, and handles taps and long presses on messages.
 * User input goes from the widgets and callbacks to the ChannelPresenter. The presenter's
 * ChatRoomViewState comes back through renderContent, which drives the loading sheet, the sticky
 * date header, the options menu flag and the opening of call rooms. A long press stores the
 * pressed message in lastMessage; the action sheet's visibility checks and actions read it until
 * onDismissed clears it. The host hears about closing, leaving, titles and the glass overlay only
 * through the listener passed to setListener.
 */
package com.dravono.apps.feature.chat.chatroom.channel

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPopupHelper
import androidx.appcompat.widget.PopupMenu
import androidx.core.os.bundleOf
import androidx.core.view.drawToBitmap
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import theme.ColorScheme
import com.dravono.apps.core.ui.base.StyledAlertDialogBuilder
import com.dravono.apps.core.ui.base.bottomsheet.BottomSheetMenuFragment
import com.dravono.apps.core.ui.base.bottomsheet.BottomSheetMenuItem
import com.dravono.apps.core.ui.base.generic.MessageDialogFragment
import com.dravono.apps.core.ui.base.list.BaseListFragment
import com.dravono.apps.core.ui.utils.fragment.ImageDialogFragment
import com.dravono.apps.feature.chat.ChatNavigator
import com.dravono.apps.feature.chat.R
import com.dravono.apps.feature.chat.VideoCallRoomActivity
import com.dravono.apps.feature.chat.chatroom.ChatRoomRelay
import com.dravono.apps.feature.chat.chatroom.MessageInputEditText
import com.dravono.apps.feature.chat.chatroom.ReactionPickerSheet
import com.dravono.apps.feature.chat.video.VonageVideoActivity
import app.platform.DownloadEnqueuer
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.kotlin.subscribeBy
import app.chat.message.AbstractMessage
import app.chat.message.CallRoom
import app.chat.message.CompanyParticipant
import app.chat.message.Exhibitor
import app.chat.message.FeedItem
import app.chat.message.FileMessage
import app.chat.message.ImageMessage
import app.chat.message.Mention
import app.chat.message.MessageStatus
import app.chat.message.NotJoinedCallRoom
import app.chat.message.PollMessage
import app.chat.message.Profile
import app.chat.message.QuestionMessage
import app.chat.message.TextContent
import app.chat.message.VideoCallMessage
import app.chat.message.VonageCallRoom
import app.chat.message.WherebyCallRoom
import ui.participants.ParticipantListFragment
import ui.participants.ParticipantViewHolder
import app.datetime.ImagePicker
import app.datetime.addDebouncedTextListener
import app.datetime.applyColoring as applyEditTextColoring
import app.datetime.fadeIn
import app.datetime.fadeOut
import app.datetime.getColorCompat
import app.datetime.showToast
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber

/**
 * Implements the listener interfaces of the adapter, popup menu, bottom sheet, reaction sheet,
 * message input, participant list and image picker, so all of those call back into this one
 * fragment.
 */
class ChannelFragment :
        BaseListFragment<FeedItem, ChatRoomViewState, ChannelPresenter>(),
        ChatRoomAdapter.Callbacks,
        PopupMenu.OnMenuItemClickListener,
        BottomSheetMenuFragment.BottomSheetMenuListener,
        ReactionPickerSheet.Listener,
        MessageInputEditText.Callbacks,
        ParticipantViewHolder.OnParticipantClickListener, ImagePicker.Listener {

    /**
     * Set by the host through setListener. Every call through it is null-safe, so these events are
     * silently dropped while no listener is set.
     */
    interface ChannelCallbacks {
        fun onClose()
        fun onVideoCallEnded()
        fun setGlassVisible(flag: Boolean)
        fun onHasLeft()
        fun setTitle(title: String)
    }

    /**
     * Pending 2.5 s timer that brings the sticky header back. It is disposed when a drag starts,
     * before a new timer is scheduled, and in onDestroyView.
     */
    private var timerDisposable: Disposable? = null
    /**
     * Created lazily by showBottomSheet and nulled by dismissBottomSheet, so each loading phase
     * gets a fresh instance.
     */
    private var bottomSheet: MessageDialogFragment? = null
    /**
     * The message chosen by the last long press. canShowItem, onItemSelected and the reaction
     * callback read it, and onDismissed resets it to null.
     */
    private var lastMessage: AbstractMessage? = null
    /**
     * Set once joinChannel succeeds for a startVideo launch, so later renders do not join again.
     */
    private var videoStarted = false
    /**
     * The last call room opened. renderContent compares by identity against it, so an equal but
     * new instance still counts as new.
     */
    private var openedCallRoom: CallRoom? = null
    /**
     * Copied from the state title at the end of each render. confirmLeaveRoom shows nothing while
     * it is null, and the leave dialog title formats it in.
     */
    private var userName: String? = null
    private var listener: ChannelCallbacks? = null

    private val adapter = ChatRoomAdapter(this)
    /**
     * An id missing from the bundle reads as null; forUser sets no room id and forChannel no user
     * or event id. The boolean readers use requireArguments and throw if the fragment has no
     * arguments at all.
     */
    private val chatRoomId: String? by lazy { arguments?.getString("chat_room_id") }
    private val isPublic: Boolean by lazy { requireArguments().getBoolean("is_public", false) }
    private val userId: String? by lazy { arguments?.getString("user_id") }
    private val eventId: String? by lazy { arguments?.getString("event_id") }
    private val startVideo: Boolean by lazy { requireArguments().getBoolean("start_video", false) }
    /**
     * One participant list instance is reused across mention queries, and its isAdded flag tells
     * whether the list is currently showing.
     */
    private val participantsFragment by lazy {
        ParticipantListFragment.newInstance()
    }

    /**
     * Starts true, so a first setOptionsMenuVisible(true) does not invalidate the menu.
     */
    private var optionsMenuVisible: Boolean = true

    /**
     * Slides the sticky date header away while the user drags and schedules its return when
     * scrolling goes idle. It also keeps the header text matched to the top row and asks for older
     * messages at the top edge.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            when (newState) {
                RecyclerView.SCROLL_STATE_IDLE -> scheduleStickyHide()
                RecyclerView.SCROLL_STATE_DRAGGING -> {
                    timerDisposable?.dispose()
                    // Moves the header down by its own height after a 200 ms delay;
                    // scheduleStickyHide later animates it back to 0.
                    val animator = requireView().findViewById<View>(R.id.stickyHeader).animate()
                    animator.translationY(requireView().findViewById<View>(R.id.stickyHeader).height.toFloat())
                            .setStartDelay(200)
                }
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
            // findHeaderFrom maps the first visible position to a header item; when it yields
            // null, the header keeps its previous text.
            adapter.findHeaderFrom(firstVisibleItem)?.let {
                requireView().findViewById<View>(R.id.stickyHeader).findViewById<TextView>(R.id.txt_date).setText(it.text)
            }
            // dy != 0 skips layout passes that report no movement. canScrollVertically(-1) is
            // false only at the top of the list, where the oldest messages sit, so reaching it
            // requests the next page.
            if (dy != 0 && !recyclerView.canScrollVertically(-1)) {
                loadMoreMessages()
            }
        }
    }

    fun setListener(listener: ChannelCallbacks?) {
        this.listener = listener
    }

    /**
     * Returns early when the value is unchanged, so invalidateOptionsMenu runs only on a real
     * change. onBackAction also reads this flag.
     */
    private fun setOptionsMenuVisible(visible: Boolean) {
        if (visible == optionsMenuVisible) return
        optionsMenuVisible = visible
        lifecycleActivity?.invalidateOptionsMenu()
    }

    /**
     * The isAdded check stops repeated loading renders from stacking the sheet. showNow commits
     * synchronously, so the next render already sees the sheet as added.
     */
    private fun showBottomSheet() {
        if (bottomSheet?.isAdded == true) return
        (bottomSheet ?: MessageDialogFragment.newMinimalInstance().also { bottomSheet = it }).showNow(childFragmentManager, null)
    }

    /**
     * Uses the restricted MenuPopupHelper instead of popup.show() so that setForceShowIcon can
     * show the item icons. The PopupMenu inflates the menu and holds this fragment as its click
     * listener, so item clicks still reach onMenuItemClick.
     */
    @SuppressLint("RestrictedApi")
    private fun showMoreMenu() {
        val context = this.context ?: return
        val wrapper = ContextThemeWrapper(context, R.style.ChatPopupMenu)
        val target = requireView().findViewById<View>(R.id.button_open_options)

        val popup = PopupMenu(wrapper, target, Gravity.TOP)
        popup.inflate(R.menu.chat_attachments)
        popup.setOnMenuItemClickListener(this)

        val helper = MenuPopupHelper(wrapper, popup.menu as MenuBuilder, target)
        helper.setForceShowIcon(true)
        helper.show()
    }

    /**
     * When the flag is true, asks the presenter to join the channel; otherwise it only shows the
     * unavailable toast. renderContent sets the flag from state.info?.isReadOnly.
     */
    private fun onBackAction() {
        if (optionsMenuVisible) {
            viewModel.joinChannel()
        } else {
            val context = this.context ?: return
            showToast(context, R.string.chat_video_call_unavailable)
        }
    }

    /**
     * title, message and positive are string resource ids. The dialog is dismissed before action
     * runs. Only the leave-room title is treated as a format string and gets userName filled in.
     */
    private fun showConfirmDialog(title: Int, message: Int, positive: Int, action: () -> Unit) {
        val context = this.context ?: return
        val builder = StyledAlertDialogBuilder(context)
                .setMessage(message)
                .setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
                .setPositiveButton(positive) { dialog, _ ->
                    dialog.dismiss()
                    action()
                }
        if (title == R.string.leave_chat_room_title) {
            builder.setTitle(String.format(requireContext().getString(title), userName))
        } else {
            builder.setTitle(title)
        }
        // The builder's show() result is used directly to reach the positive button, so the
        // accent colour is applied after the dialog is created.
        builder.show().getButton(DialogInterface.BUTTON_POSITIVE)
                .setTextColor(context.getColorCompat(R.color.colorAccent))
    }

    /**
     * Does nothing unless the long-pressed message has text; that text is copied as a plain clip
     * labelled default.
     */
    private fun copyMessageText() {
        val context = this.context ?: return
        val message = lastMessage as? TextContent ?: return
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("default", message.text))
        showToast(context, R.string.chat_message_copied)
    }

    /**
     * Chooses the dialog text by case. An own SENT message gets the sent wording. Any other
     * message gets the received wording only while canJoinVideoCall is true; otherwise no dialog
     * opens. Example: a RECEIVED message with canJoinVideoCall false returns at once.
     */
    private fun confirmDeleteMessage(message: AbstractMessage) {
        val messageRes = when {
            message.status == MessageStatus.SENT -> R.string.chat_delete_sent_message
            viewModel.canJoinVideoCall() -> R.string.chat_delete_received_message
            else -> return
        }
        showConfirmDialog(R.string.chat_delete_message, messageRes, R.string.chat_delete_message) {
            viewModel.deleteMessage(message)
        }
    }

    private fun dismissBottomSheet() {
        bottomSheet?.dismiss()
        bottomSheet = null
    }

    private fun loadMoreMessages() {
        viewModel.loadNextPage()
    }

    private fun closeChannel() {
        listener?.onClose()
    }

    private fun openParticipantProfile() {
        val context = this.context ?: return
        // Only the first member is used, and only company participants and bravano with a known
        // name lead anywhere.
        val member = (viewModel.getMembers().firstOrNull()) ?: return
        val intent = when (member) {
            is CompanyParticipant -> navigator.createChatIntent(context, member.id)
            is Exhibitor -> {
                val name = viewModel.getExhibitorName(member.id) ?: return
                navigator.createVideoCallIntent(context, member.id, name)
            }
            else -> return
        }
        startActivity(intent)
    }

    /**
     * A NotJoinedCallRoom has no room to enter, so nothing opens here; onJoinCall sends such rooms
     * to the presenter instead. This when yields a value and has no else, so it compiles only
     * while these three cases cover every CallRoom.
     */
    private fun openVideoCall(callRoom: CallRoom) {
        val context = this.context ?: return
        val intent = when (callRoom) {
            is NotJoinedCallRoom -> return
            is WherebyCallRoom -> VideoCallRoomActivity.createIntent(context, callRoom.url, callRoom.id)
            is VonageCallRoom -> VonageVideoActivity.createIntent(context, callRoom)
        }
        startActivity(intent)
    }

    /**
     * Accepts any MIME type. Request code 251 routes the result to sendUriMessage in
     * onActivityResult, so both numbers must stay equal.
     */
    private fun openFilePicker() {
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
                .setType("*/*")
        startActivityForResult(Intent.createChooser(intent, getString(R.string.chat_select_file)), 251)
    }

    /**
     * Inserts the long-pressed message's sender as a mention, focuses the input and asks for the
     * soft keyboard to stay visible.
     */
    private fun mentionParticipant() {
        val mention = lastMessage?.sender ?: return
        requireView().findViewById<MessageInputEditText>(R.id.textMessage).insertParticipant(mention)
        requireView().findViewById<MessageInputEditText>(R.id.textMessage).requestFocus()
        lifecycleActivity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
    }

    private fun confirmLeaveRoom() {
        if (userName == null) return
        showConfirmDialog(R.string.leave_chat_room_title, R.string.leave_chat_room_message, R.string.leave_chat_room_confirm) { viewModel.leaveChannel() }
    }

    /**
     * Refuses with a toast when canJoinVideoCall is true and only one participant remains;
     * otherwise a confirmation leads to leaveChannel. Example: one participant with
     * canJoinVideoCall false still gets the leave dialog.
     */
    private fun confirmRemoveOrLeave() {
        if (viewModel.canJoinVideoCall() && viewModel.getParticipants().size == 1) {
            val context = this.context
            if (context != null) {
                showToast(context, R.string.chat_last_participant)
            }
        } else {
            showConfirmDialog(R.string.leave_group_title, R.string.leave_group_message, R.string.leave_group_confirm) { viewModel.leaveChannel() }
        }
    }

    /**
     * Restarts the countdown each time scrolling goes idle. Completable.timer completes on
     * RxJava's computation scheduler, so the animation is posted to the view's thread. The view?.
     * calls skip it when the view is already gone.
     */
    private fun scheduleStickyHide() {
        timerDisposable?.dispose()
        timerDisposable = Completable.timer(2500, TimeUnit.MILLISECONDS)
                .subscribeBy(onComplete = {
                    view?.post {
                        view?.findViewById<View>(R.id.stickyHeader)?.animate()
                                ?.translationY(0f)
                    }
                })
    }

    /**
     * Filters the long-press menu by lastMessage. Profile shows only for incoming messages from a
     * CompanyParticipant, and copy only for text. Remove shows for own SENT messages or when
     * canJoinVideoCall is true; video call messages depend on canJoinVideoCall alone, even when
     * sent. Mention shows only for RECEIVED messages, and ids not listed are always shown.
     */
    override fun canShowItem(item: BottomSheetMenuItem) = when (item.id) {
        R.id.action_profile -> {
            when {
                lastMessage?.status?.isIncoming() != true -> false
                lastMessage?.sender is CompanyParticipant -> true
                else -> false
            }
        }
        R.id.action_copy -> lastMessage is TextContent
        R.id.action_remove -> when {
            lastMessage is VideoCallMessage -> viewModel.canJoinVideoCall()
            lastMessage?.status == MessageStatus.SENT -> true
            else -> viewModel.canJoinVideoCall()
        }
        R.id.action_mention -> when {
            lastMessage?.status == MessageStatus.RECEIVED -> true
            else -> false
        }
        else -> true
    }

    /**
     * Runs when the sheet closes. It undoes the glass overlay that onItemLongClick shows and
     * forgets the message, so later callbacks cannot act on it.
     */
    override fun onDismissed() {
        lastMessage = null
        listener?.setGlassVisible(false)
        requireView().findViewById<View>(R.id.glass).fadeOut(100)
    }

    /**
     * Opens the reaction sheet with the message actions, marks the user's current reaction as
     * checked and hides reactions for questions. It then shows the glass and a bitmap copy of the
     * pressed row.
     */
    override fun onItemLongClick(message: AbstractMessage, view: View): Boolean {
        val isQuestion = message is QuestionMessage
        val reactionPicker = ReactionPickerSheet.newInstance(
                R.menu.chat_message_actions,
                checkedReactions = listOfNotNull(message.myReaction?.name),
                hideReactions = isQuestion
        )
        reactionPicker.listener = this
        reactionPicker.reactionListener = this
        reactionPicker.show(childFragmentManager, null)
        lastMessage = message
        listener?.setGlassVisible(true)
        requireView().findViewById<View>(R.id.glass).fadeIn(100)

        // Place the snapshot exactly over the pressed message
        val messageLocation = IntArray(2)
        val snapshotLocation = IntArray(2)
        view.getLocationInWindow(messageLocation)
        requireView().findViewById<ImageView>(R.id.messageSnapshot).getLocationInWindow(snapshotLocation)
        // getLocationInWindow already includes the current translation, so the offset is added to
        // it. Example: row at y 800, snapshot drawn at y 300 with translation 200, giving a new
        // translation of 500 + 200 = 700, which puts it at 800.
        requireView().findViewById<ImageView>(R.id.messageSnapshot).translationX =
                (messageLocation[0] - snapshotLocation[0]) + requireView().findViewById<ImageView>(R.id.messageSnapshot).translationX
        requireView().findViewById<ImageView>(R.id.messageSnapshot).translationY =
                (messageLocation[1] - snapshotLocation[1]) + requireView().findViewById<ImageView>(R.id.messageSnapshot).translationY
        requireView().findViewById<ImageView>(R.id.messageSnapshot).setImageBitmap(view.drawToBitmap())
        return true
    }

    /**
     * Needs both a stored message and an attached context. Each id runs the action that
     * canShowItem allowed.
     */
    override fun onItemSelected(item: BottomSheetMenuItem) {
        val message = lastMessage ?: return
        context ?: return
        when (item.id) {
            R.id.action_profile -> onAvatarClick(message)
            R.id.action_copy -> copyMessageText()
            R.id.action_remove -> confirmDeleteMessage(message)
            R.id.action_mention -> mentionParticipant()
        }
    }

    /**
     * Routes like openParticipantProfile but for the mentioned profile. Other profile kinds, or an
     * Exhibitor without a known name, do nothing.
     */
    override fun onMentionClicked(mention: Mention) {
        val context = this.context ?: return
        val intent = when (mention.profile) {
            is CompanyParticipant -> navigator.createChatIntent(context, mention.profile.id)
            is Exhibitor -> {
                val name = viewModel.getExhibitorName(mention.profile.id) ?: return
                navigator.createVideoCallIntent(context, mention.profile.id, name)
            }
            else -> return
        }
        startActivity(intent)
    }

    override fun onImageTap(message: ImageMessage) {
        ImageDialogFragment.newInstance(Uri.parse(message.imageUrl), false).show(childFragmentManager, null)
    }

    /**
     * A poll action tap is passed to the host as onVideoCallEnded; the poll message itself is not
     * read.
     */
    override fun onActionTap(message: PollMessage) {
        listener?.onVideoCallEnded()
    }

    override fun onError(exception: Exception) {
        Timber.e(exception, "Error picking an image...")
    }

    /**
     * The download is queued even without a context; only the toast needs one.
     */
    override fun onItemTap(message: FileMessage) {
        downloadManager.enqueueDownload(message.url, message.fileName)
        val context = this.context
        if (context != null) {
            showToast(context, R.string.chat_download_started)
        }
    }

    /**
     * takeIf turns a removal into null, so the presenter gets either the emoji name to add or null
     * to remove. Example: unchecking an emoji sends null.
     */
    override fun onReactionToggled(emojiName: String, add: Boolean) {
        val message = lastMessage ?: return
        viewModel.reactToMessage(message, emojiName.takeIf { add })
    }

    /**
     * A child back stack entry is the participant list added by onMentionQuery. Back pops that
     * list first and handles nothing else in that case.
     */
    override fun shouldDisableBackButton(): Boolean {
        if (childFragmentManager.backStackEntryCount > 0) {
            childFragmentManager.popBackStack()
            return true
        }
        return super.shouldDisableBackButton()
    }

    /**
     * The image picker sees every result first. A result without a data string stops at the
     * return, and only request 251 sends the picked URI as a message.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        imageSelector.onActivityResult(this, requestCode, resultCode, data)
        val intentData = data?.getDataString() ?: return
        when (requestCode) {
            251 -> viewModel.sendUriMessage(intentData)
        }
    }

    /**
     * Starts the channel when the fragment attaches, before any view exists, using whichever ids
     * the factory put in the arguments. The injected communicator must already be set here.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        setHasOptionsMenu(true)
        viewModel.startChannel(chatRoomId, userId, eventId, isPublic, communicator)
        viewModel.onEventJoined()
    }

    /**
     * onPrepareOptionsMenu later hides items of this menu by chat type.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.chat_room, menu)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_channel, container, false)
    }

    override fun createAdapter() = adapter

    /**
     * Stops the sticky-header timer so its callback cannot outlive the view.
     */
    override fun onDestroyView() {
        timerDisposable?.dispose()
        super.onDestroyView()
    }

    /**
     * Serves both the attachment popup and the toolbar menu, since onOptionsItemSelected delegates
     * here. Returning false leaves other ids to the base class.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_gallery -> {
                imageSelector.pickImage(this)
                true
            }
            R.id.action_files -> {
                openFilePicker()
                true
            }
            R.id.action_camera -> {
                imageSelector.takePhoto(this)
                true
            }
            R.id.menu_item_back -> {
                onBackAction()
                true
            }
            R.id.menu_item_leave -> {
                confirmLeaveRoom()
                true
            }
            R.id.menu_item_remove -> {
                confirmRemoveOrLeave()
                true
            }
            R.id.action_profile -> {
                openParticipantProfile()
                true
            }
            R.id.menu_item_end -> {
                closeChannel()
                true
            }
            else -> false
        }
    }

    override fun onOptionsItemSelected(item: MenuItem) = onMenuItemClick(item) || super.onOptionsItemSelected(item)

    /**
     * Direct chats show profile and leave, and group chats show end and remove. The findItem
     * results are used without null checks, so the chat_room menu must define all four ids.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        menu.findItem(R.id.action_profile).isVisible = viewModel.isDirectChat()
        menu.findItem(R.id.menu_item_leave).isVisible = viewModel.isDirectChat()
        menu.findItem(R.id.menu_item_end).isVisible = viewModel.isGroupChat()
        menu.findItem(R.id.menu_item_remove).isVisible = viewModel.isGroupChat()
    }

    /**
     * Forwarded so that a camera or gallery request waiting on a permission can continue in the
     * picker.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        imageSelector.onRequestPermissionsResult(this, requestCode, permissions, grantResults)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        imageSelector.setListener(this)
        imageSelector.setCropEnabled(false)

        // The layout manager is set to stack from the end, so the newest messages (the items' last
        // position) sit at the bottom, where renderContent scrolls to.
        recyclerView.itemAnimator = DefaultItemAnimator()
        (recyclerView.layoutManager as LinearLayoutManager).stackFromEnd = true
        // Removes any listener already on the list, so scrollListener is the only one attached.
        recyclerView.clearOnScrollListeners()
        recyclerView.addOnScrollListener(scrollListener)
        // The send button starts enabled only if the input already holds non-blank text. After
        // that it follows the debounced text listener.
        requireView().findViewById<ImageButton>(R.id.button_send_message).isEnabled = !requireView().findViewById<MessageInputEditText>(R.id.textMessage).text.isNullOrBlank()
        requireView().findViewById<TextView>(R.id.textMessage).addDebouncedTextListener {
            requireView().findViewById<ImageButton>(R.id.button_send_message).isEnabled = it.isNotBlank()
        }
        requireView().findViewById<MessageInputEditText>(R.id.textMessage).callbacks = this

        // textMessage yields the plain text and its mentions as a pair, and the input is cleared
        // after the send call.
        requireView().findViewById<ImageButton>(R.id.button_send_message).setOnClickListener {
            val (text, mentions) = requireView().findViewById<MessageInputEditText>(R.id.textMessage).textMessage
            Timber.d("Sending message: $text with mentions: $mentions")
            viewModel.sendTextMessage(text, mentions)
            requireView().findViewById<MessageInputEditText>(R.id.textMessage).setText(null)
        }

        requireView().findViewById<ImageButton>(R.id.button_open_options).setOnClickListener { showMoreMenu() }
    }

    /**
     * A room that is already joined opens straight away. A not-joined room goes to the presenter,
     * and renderContent opens any new room that a later state carries.
     */
    override fun onJoinCall(message: VideoCallMessage) {
        if (message.callRoom !is NotJoinedCallRoom) {
            openVideoCall(message.callRoom)
        } else {
            viewModel.joinVideoCallRoom(message.callRoom.id)
        }
    }

    override fun onParticipantClick(participant: Profile) {
        requireView().findViewById<MessageInputEditText>(R.id.textMessage).insertParticipant(participant)
    }

    /**
     * Pops the participant list only if it is showing, but hides its shadow either way.
     */
    override fun onMentionCleared() {
        if (participantsFragment.isAdded) {
            childFragmentManager.popBackStack()
        }
        requireView().findViewById<View>(R.id.participantsShadow).visibility = View.GONE
    }

    /**
     * Applies each state in turn: leave notice, refresh and header visibility, loading sheet,
     * scrolling, one-time video start, title, empty view, menu flag and call room.
     */
    override fun renderContent(state: ChatRoomViewState) {
        super.renderContent(state)
        if (state.hasLeft) {
            listener?.onHasLeft()
        }

        // Pull-to-refresh is enabled only while the list is empty.
        swipeRefresh.isEnabled = state.items.isEmpty()
        // The date header shows only for more than 10 items. Example: 10 items hides it, 11 shows
        // it.
        requireView().findViewById<View>(R.id.stickyHeader).visibility = when (state.items.size) {
            in 11..Int.MAX_VALUE -> View.VISIBLE
            else -> View.GONE
        }
        if (state.isLoading) {
            showBottomSheet()
        } else {
            dismissBottomSheet()
        }

        if (state.scrollToBottom) {
            recyclerView.smoothScrollToPosition(state.items.lastIndex)
        }

        // joinChannel is called on every render until it returns true. After that, videoStarted
        // short-circuits the condition before joinChannel is reached.
        if (startVideo && !videoStarted && viewModel.joinChannel()) {
            videoStarted = true
        }

        state.title?.let { listener?.setTitle(it) }

        // An empty list with no error message hides the empty view.
        if (state.items.isEmpty() && state.errorMessage == null) {
            hideEmptyView()
        }

        // The menu flag follows the room's read-only flag and defaults to false when the state has
        // no info.
        setOptionsMenuVisible(state.info?.isReadOnly ?: false)

        // A room is opened once: the states after it (its messages, the next call's loading) keep it.
        state.callRoom?.takeIf { it !== openedCallRoom }?.let {
            openedCallRoom = it
            openVideoCall(it)
        }

        // Stored last, so a later leave dialog uses the newest title.
        userName = state.title
    }

    /**
     * Scoped to this fragment through the injected view model factory.
     */
    override fun createViewModel(): ChannelPresenter = ViewModelProviders.of(this, viewModelFactory).get(ChannelPresenter::class.java)

    override fun applyColoring(coloring: ColorScheme) {
        super.applyColoring(coloring)
        requireView().findViewById<EditText>(R.id.textMessage).applyEditTextColoring(coloring)
        requireView().findViewById<MessageInputEditText>(R.id.textMessage).coloring = coloring

        val context = this.context ?: return
        // The first state set matches views that are not enabled and gets the disabled grey. The
        // empty set matches any other state and gets the scheme's primary colour.
        requireView().findViewById<ImageButton>(R.id.button_send_message).imageTintList = ColorStateList(
                arrayOf(
                        intArrayOf(-android.R.attr.state_enabled),
                        intArrayOf()
                ),
                intArrayOf(
                        context.getColorCompat(R.color.greyDisabled),
                        coloring.primaryColor
                )
        )
    }

    override fun onRetry(message: AbstractMessage) {
        viewModel.retrySendMessage(message)
    }

    /**
     * Only a CompanyParticipant sender with a non-null person opens anything.
     */
    override fun onAvatarClick(message: AbstractMessage) {
        val context = this.context ?: return
        val person = (message.sender as? CompanyParticipant)?.person ?: return
        startActivity(navigator.createNotificationIntent(context, person))
    }

    /**
     * A reply tap on a question toggles the user's vote.
     */
    override fun onReply(message: QuestionMessage) {
        viewModel.toggleVote(message)
    }

    /**
     * The first query adds the participant list with a back stack entry, so back or
     * onMentionCleared can pop it. Every query then filters the list, and a false result from
     * filterParticipants closes it again.
     */
    override fun onMentionQuery(text: CharSequence, mentionSearch: CharSequence, cursorPosition: Int) {
        if (!participantsFragment.isAdded) {
            requireView().findViewById<View>(R.id.participantsShadow).visibility = View.VISIBLE
            participantsFragment.setListener(this)
            childFragmentManager.beginTransaction()
                    .setCustomAnimations(R.anim.participants_enter, R.anim.participants_exit, R.anim.participants_enter, R.anim.participants_exit)
                    .replace(R.id.participants, participantsFragment)
                    .addToBackStack(null)
                    .commit()
        }
        if (!participantsFragment.filterParticipants(mentionSearch)) {
            onMentionCleared()
        }
    }

    /**
     * The picked or captured image is sent as its URI string.
     */
    override fun onSuccess(uri: Uri) {
        viewModel.sendImage(uri.toString())
    }

    companion object Factory {
        /**
         * The argument keys here must match the lazy argument readers above. The public flag is
         * set only by this factory, and the user and event ids only by forUser.

         */
        fun forChannel(chatRoomId: String, isPublic: Boolean, startVideo: Boolean) = ChannelFragment().apply {
            arguments = bundleOf(
                    "chat_room_id" to chatRoomId,
                    "is_public" to isPublic,
                    "start_video" to startVideo
            )
        }

        /**
         * A null eventId is stored in the bundle as null, so the eventId reader yields null.
         */
        fun forUser(userId: String, eventId: String?, startVideo: Boolean) = ChannelFragment().apply {
            arguments = bundleOf(
                    "user_id" to userId,
                    "event_id" to eventId,
                    "start_video" to startVideo
            )
        }
    }

    /**
     * Read in onAttach, so it must be injected by then; as a lateinit, reading it earlier throws.
     */
    @Inject
    lateinit var communicator: ChatRoomRelay

    /**
     * Queues file downloads for onItemTap.
     */
    @Inject
    lateinit var downloadManager: DownloadEnqueuer

    /**
     * Builds the chat, video call and notification intents used for profile and mention
     * navigation.
     */
    @Inject
    lateinit var navigator: ChatNavigator

    /**
     * Handles gallery, camera, activity and permission results, and reports back through onSuccess
     * and onError.
     */
    @Inject
    lateinit var imageSelector: ImagePicker
}
