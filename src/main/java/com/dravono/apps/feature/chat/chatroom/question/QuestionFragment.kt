/*
 * Shows a paged list of questions for one channel, with an input that posts new questions, voting
 * when a question row is tapped, and a mention popup of participants. The channel id goes through
 * the fragment arguments into the presenter at attach time, and then the first page is requested.
 * Each QuestionsViewState is drawn by renderContent, which ties the loader, the send button and
 * the input to the sending status. The fragment is the click target for the adapter rows, the
 * input's mention callbacks and the participant list. A mention query adds that list as a child
 * fragment on the back stack, and clearing the mention pops it again.
 */
package com.dravono.apps.feature.chat.chatroom.question

import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.SimpleItemAnimator
import com.dravono.apps.core.ui.base.list.BaseListFragment
import com.dravono.apps.core.ui.widget.DravonoLoader
import com.dravono.apps.feature.chat.ChatAnimations
import com.dravono.apps.feature.chat.ChatColors
import com.dravono.apps.feature.chat.ChatLayouts
import com.dravono.apps.feature.chat.ChatNavigator
import com.dravono.apps.feature.chat.ChatResourceIds
import com.dravono.apps.feature.chat.chatroom.ChatRoomRelay
import com.dravono.apps.feature.chat.chatroom.MessageInputEditText
import app.datetime.applyColoring as applyEditTextColoring
import app.datetime.getColorCompat
import app.datetime.watchText as onTextChanged
import javax.inject.Inject
import logging.Logger
import app.chat.message.AbstractMessage
import app.chat.message.CompanyParticipant
import app.chat.message.Mention
import app.chat.message.MessageStatus
import app.chat.message.Profile
import app.chat.message.QuestionMessage
import ui.participants.ParticipantListFragment
import ui.participants.ParticipantViewHolder
import theme.ColorScheme

class QuestionFragment : BaseListFragment<QuestionType, QuestionsViewState, QuestionsPresenter>(),
  QuestionViewHolder.ClickCallbacks,
  MessageInputEditText.Callbacks,
  ParticipantViewHolder.OnParticipantClickListener {

  companion object {
    private const val KEY_CHANNEL_ID = "channel_id"

    /**
     * The channel id is stored in the arguments bundle so that onAttach can read it back, because
     * arguments survive fragment recreation and constructor parameters do not.
     */
    fun newInstance(channelId: String): QuestionFragment {
      return QuestionFragment().apply {
        arguments = bundleOf(KEY_CHANNEL_ID to channelId)
      }
    }
  }

  @Inject
  lateinit var communicator: ChatRoomRelay

  @Inject
  lateinit var navigator: ChatNavigator

  private val questionAdapter: QuestionAdapter = QuestionAdapter(this)
  /**
   * Created once, on first use, and then reused; isAdded tells whether the popup is currently
   * showing.
   */
  private val chatManager: ParticipantListFragment by lazy { ParticipantListFragment.newInstance() }

  override fun createViewModel(): QuestionsPresenter {
    return ViewModelProviders.of(this, viewModelFactory).get(QuestionsPresenter::class.java)
  }

  override fun createAdapter(): QuestionAdapter {
    return questionAdapter
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // The !! throws if the fragment was built without a channel id, for example without going
    // through newInstance.
    val channelId = requireArguments().getString(KEY_CHANNEL_ID)!!
    viewModel.initialize(channelId, communicator)
    // initialize receives the channel id and the relay before loadNextPage asks for the first
    // page.
    viewModel.loadNextPage()
  }

  override fun applyColoring(coloring: ColorScheme) {
    super.applyColoring(coloring)
    val input = requireView().findViewById<EditText>(ChatResourceIds.textMessage)
    input.applyEditTextColoring(coloring)

    val noResultsView = requireView().findViewById<TextView>(ChatResourceIds.emptyText)
    noResultsView.setTextColor(coloring.textColor)

    val sendingView = requireView().findViewById<DravonoLoader>(ChatResourceIds.loader)
    sendingView.setColoring(coloring)

    // Without an attached context the disabled colors cannot be resolved, so the send button and
    // the input keep their earlier tints.
    val ctx = context ?: return

    // ColorStateList uses the first state set that matches. The negated state_enabled entry
    // matches while the view is disabled, and the empty set matches every other state, so it has
    // to come last.
    val iconStates = arrayOf(intArrayOf(-android.R.attr.state_enabled), intArrayOf())
    val iconColors = intArrayOf(ctx.getColorCompat(ChatColors.disabledIconColor), coloring.accentColor)
    val imageView = requireView().findViewById<ImageButton>(ChatResourceIds.sendButton)
    imageView.imageTintList = ColorStateList(iconStates, iconColors)

    val inputTextStates = arrayOf(intArrayOf(-android.R.attr.state_enabled), intArrayOf())
    val inputTextColors = intArrayOf(ctx.getColorCompat(ChatColors.disabledTextColor), coloring.textColor)
    val messageInput = requireView().findViewById<MessageInputEditText>(ChatResourceIds.textMessage)
    messageInput.setTextColor(ColorStateList(inputTextStates, inputTextColors))
  }

  override fun hideEmptyView() {
    val noResultsView = requireView().findViewById<View>(ChatResourceIds.emptyGroup)
    noResultsView.visibility = View.GONE
  }

  /**
   * The error state and the no-results state show the same empty group, and hideEmptyView hides it
   * for both.
   */
  override fun showErrorState() {
    val noResultsView = requireView().findViewById<View>(ChatResourceIds.emptyGroup)
    noResultsView.visibility = View.VISIBLE
  }

  override fun showNoResults() {
    val noResultsView = requireView().findViewById<View>(ChatResourceIds.emptyGroup)
    noResultsView.visibility = View.VISIBLE
  }

  override fun renderContent(state: QuestionsViewState) {
    super.renderContent(state)
    // display the loader while sending
    val sendingView = requireView().findViewById<View>(ChatResourceIds.loader)
    // A null sending state counts as not sending, so the loader stays hidden and the button and
    // input stay usable.
    sendingView.visibility = if (state.sending?.status != MessageStatus.SENDING) View.INVISIBLE else View.VISIBLE

    // display send button only if we're not sending
    val chatIconView = requireView().findViewById<View>(ChatResourceIds.sendButton)
    chatIconView.visibility = if (state.sending?.status == MessageStatus.SENDING) View.INVISIBLE else View.VISIBLE

    val messageInput = requireView().findViewById<MessageInputEditText>(ChatResourceIds.textMessage)

    // disable messageInput while sending
    messageInput.isEnabled = state.sending?.status != MessageStatus.SENDING

    // This runs on every render that has a sending state. SENT clears the input, and any other
    // status, SENDING included, writes sending.text back into it.
    state.sending?.let { sending ->
      when (sending.status) {
      // clear text after SENT
        MessageStatus.SENT -> messageInput.setText(null)
      // otherwise restore the pending text
        else -> messageInput.setText(sending.text)
      }
    }
  }

  override fun onSenderClick(message: AbstractMessage) {
    val ctx = context ?: return
    // Only a sender that is a CompanyParticipant starts the navigator intent; any other sender, or
    // a detached fragment, returns without doing anything.
    startActivity(navigator.createNotificationIntent(ctx, (message.sender as? CompanyParticipant ?: return).person))
  }

  override fun onItemClick(message: QuestionMessage) {
    viewModel.voteQuestion(message)
  }

  private fun sendMessage(view: View) {
    val input = requireView().findViewById<MessageInputEditText>(ChatResourceIds.textMessage)
    // textMessage splits into the plain text and its mentions, and both are sent with the
    // question.
    val (message, mentions) = input.textMessage
    Logger.log("Sending message: $message with mentions: $mentions")
    viewModel.sendQuestion(message, mentions)
    // The input is cleared right away; renderContent later puts sending.text back unless the
    // status is SENT.
    input.setText(null)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val context = requireContext()
    view.setBackgroundColor(context.getColorCompat(ChatColors.backgroundColor))
    // Disable change animations so updated items don't blink
    (recyclerView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false

    val imageButton = requireView().findViewById<ImageButton>(ChatResourceIds.sendButton)
    val input = requireView().findViewById<MessageInputEditText>(ChatResourceIds.textMessage)
    // The button starts disabled when the text is null or blank and then follows each text change,
    // so the button cannot send a blank question.
    imageButton.isEnabled = !input.text.isNullOrBlank()
    input.onTextChanged { s -> imageButton.isEnabled = !s.isBlank() }

    input.callbacks = this
    chatManager.setListener(this)
    imageButton.setOnClickListener(this::sendMessage)
  }

  override fun onParticipantClick(participant: Profile) {
    // A participant picked from the popup is inserted into the input as a mention.
    requireView().findViewById<MessageInputEditText>(ChatResourceIds.textMessage).insertParticipant(participant)
  }

  override fun onMentionQuery(text: CharSequence, mentionSearch: CharSequence, cursorPosition: Int) {
    // The popup is added only once and later queries just filter it again. It goes on the back
    // stack so that onMentionCleared can remove it with a pop.
    if (!chatManager.isAdded) {
      chatManager.setListener(this)
      val enter = ChatAnimations.enter
      val exit = ChatAnimations.exit
      childFragmentManager.beginTransaction()
        .setCustomAnimations(enter, exit, enter, exit)
        .add(ChatResourceIds.mentionContainer, chatManager)
        .addToBackStack(null)
        .commit()
    }

    if (!chatManager.filterParticipants(mentionSearch)) {
      onMentionCleared()
    }
  }

  override fun onMentionCleared() {
    // close the mention popup if it is shown
    if (chatManager.isAdded) {
      // This pops the newest back stack entry right away; here that entry is the popup added in
      // onMentionQuery.
      childFragmentManager.popBackStackImmediate()
    }
  }

  override fun onMentionClicked(mention: Mention) {
    val ctx = context ?: return
    // A mention whose profile is not a CompanyParticipant is ignored.
    val person = (mention.profile as? CompanyParticipant)?.person ?: return
    startActivity(navigator.createNotificationIntent(ctx, person))
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

    // attachToRoot is false because the fragment manager attaches the returned view itself.
    return inflater.inflate(ChatLayouts.fragmentQuestions, container, false)
  }
}
