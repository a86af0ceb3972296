/*
 * Shows one meeting as a list that is driven by view states and one-off effects from a view model.
 * renderContent picks which container is visible, keeps a loading dialog in sync and feeds items
 * to the adapter. Adapter callbacks and bottom-sheet selections call view model methods. The view
 * model answers through effects, which handleEffect turns into Navigator intents, option bottom
 * sheets or snackbars. The meeting id read from the arguments goes to the injected factory, so
 * meetingViewModelFactory and navigator must be assigned before the view model is created or an
 * effect arrives.
 */
package com.dravono.apps.feature.meetings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.Observer
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import extensions.showSnackbar
import com.example.feature_meetings.databinding.FragmentMeetingBinding
import resources.Dimens
import resources.ParticipantKind
import app.errors.ViewIds
import com.dravono.apps.core.ui.base.BaseStateFragment
import com.dravono.apps.core.ui.base.ToolbarProvider
import com.dravono.apps.core.ui.base.viewBinding
import com.dravono.apps.core.ui.base.bottomsheet.BottomSheetResults
import com.dravono.apps.core.ui.base.generic.MessageDialogFragment
import com.dravono.apps.feature.meetings.adapter.MeetingsAdapter
import com.dravono.apps.feature.meetings.adapter.MeetingsCallbacks
import util.exhaustive
import android.view.View.GONE
import android.view.View.VISIBLE

class MeetingFragment : BaseStateFragment<MeetingViewState, MeetingViewModel>(), ToolbarProvider {

    /**
     * requireNotNull throws if the argument is missing, so the fragment must be built through
     * newInstance; lazy reads the bundle once, on the first createViewModel.
     */
    private val meetingId by lazy { requireNotNull(requireArguments().getString(KEY_MEETING_ID)) }

    /**
     * The cleanup lambda detaches the adapter from the bound RecyclerView, because the adapter
     * object outlives each view.
     */
    private var binding: FragmentMeetingBinding by viewBinding(this) {
        it.recyclerView.adapter = null
    }

    /**
     * Exactly one container ends up visible: NotAllowed shows the no-access layout, Error shows
     * errorView, and Loading or Loaded shows swipeRefresh.
     */
    override fun renderContent(state: MeetingViewState) {
        with(binding.noAccessIncluded.root) {
            visibility = if (state is MeetingViewState.MeetingViewStateNotAllowed) VISIBLE else GONE
        }
        with(binding.errorView) {
            visibility = if (state is MeetingViewState.MeetingViewStateError) VISIBLE else GONE
        }
        with(binding.swipeRefresh) {
            visibility = if (state is MeetingViewState.MeetingViewStateLoading ||
                    state is MeetingViewState.MeetingViewStateLoaded) {
                VISIBLE
            }
            else {
                GONE
            }
        }

        // Only a Loaded state can ask for the progress dialog; every other state passes false,
        // which dismisses any dialog still open.
        val contentLoaded = state as? MeetingViewState.MeetingViewStateLoaded
        showLoadingDialog(contentLoaded?.showProgressDialog ?: false)

        when (state) {
            is MeetingViewState.MeetingViewStateLoaded -> {
                adapter.setItems(state.meetingItems)
                setToolbarTitle(state.title)
            }
            is MeetingViewState.MeetingViewStateLoading -> {
                binding.recyclerView.run {
                    visibility = VISIBLE
                }
                // While loading, the list is replaced by the single EmptyItem and the title is
                // cleared.
                adapter.setItems(listOf(EmptyItem))
                setToolbarTitle("")
            }
            // Matched without is, so NotAllowed is a single value; its button finishes the host
            // activity, not only this fragment.
            MeetingViewState.MeetingViewStateNotAllowed -> {
                binding.noAccessIncluded.root.run {
                    visibility = VISIBLE
                    binding.noAccessIncluded.actionButton.setOnClickListener {
                        requireActivity().finish()
                    }
                }

            }
            is MeetingViewState.MeetingViewStateError -> {
                // Retrying from the error view makes the same refresh call as the first creation;
                // the listener is reassigned on every error render.
                binding.errorView.onActionClickedListener = {
                    viewModel.refresh()
                }

            }
        }.exhaustive
    }

    /**
     * The factory ignores key, modelClass and the SavedStateHandle and always builds the view
     * model from meetingId. ViewModelProvider only calls create when its store has no instance
     * yet, so an existing view model is reused.
     */
    override fun createViewModel(): MeetingViewModel {
        return ViewModelProvider(this, object : AbstractSavedStateViewModelFactory(this@MeetingFragment, arguments) {
            override fun <T : ViewModel> create(

                key: String,
                modelClass: Class<T>,
                handle: SavedStateHandle
            ): T {
                // The cast holds because get below only ever asks for MeetingViewModel.
                @Suppress("UNCHECKED_CAST")
                return meetingViewModelFactory.create(meetingId) as T
            }
        })
            .get(MeetingViewModel::class.java)
    }

    /**
     * Reading either lateinit property before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var meetingViewModelFactory: MeetingViewModel.Factory
    lateinit var navigator: Navigator
    override fun getToolbar(): Toolbar {
       return binding.appBarLayoutIncluded.toolbarIncluded.toolbarView
    }

    /**
     * Built with the fragment instance, so the same adapter and its items survive view recreation
     * until the cleanup detaches it. Each callback forwards an id to the view model; onRetry calls
     * reloadMeeting and onRefresh calls joinRoundtable.
     */
    private val adapter =
        MeetingsAdapter(
            this,
            object : MeetingsCallbacks {
                override fun onRetry() {
                    viewModel.reloadMeeting()
                }

                override fun onRefresh() {
                    viewModel.joinRoundtable()
                }

                // The menu tap opens user details, while a plain row tap (onParticipantClicked)
                // opens the options popup.
                override fun onParticipantMenuClicked(participant: UserParticipant) {
                    viewModel.openUserDetails(participant.userData.personId)
                }

                override fun onMeetingActionClicked(participant: ExhibitorParticipant) {
                    viewModel.openExhibitorOptions(participant.exhibitorData.id)
                }

                override fun onParticipantClicked(participant: UserParticipant) {
                    viewModel.openUserOptions(participant.userData.personId)
                }

                override fun onMeetingClicked(participant: ExhibitorParticipant) {
                    viewModel.openExhibitorDetails(participant.exhibitorData.id)
                }
            })

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflate the layout for this fragment
        return FragmentMeetingBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (requireActivity() as AppCompatActivity).run {
            setSupportActionBar(getToolbar())
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
        super.onViewCreated(view, savedInstanceState)
        // Two listeners are registered under separate request keys, so each sheet's results reach
        // only its own handler. While the participant sheet is shown, the matching UserParticipant
        // row is highlighted; hiding the sheet removes the overlay. Option ids other than the two
        // menu options are ignored.
        BottomSheetResults.registerResultListeners<ParticipantIdentifier>(
            this,
            RC_PARTICIPANT,
            onDialogVisible = { identifier ->
                showHighlight(findExhibitorViewOf(identifier.id))
            },
            onDialogHide = { binding.maskOverlay.hideOverlay() },
            onItemSelected = { identifier, optionId ->
                when (optionId) {
                    ViewIds.menuOption1 -> viewModel.openUserDetails(identifier.id)
                    ViewIds.menuOption2 -> viewModel.openChat(identifier.id)
                }
            }
        )

        // The exhibitor sheet highlights the ExhibitorParticipant row whose exhibitorData.id
        // matches, and its two options open exhibitor details or exhibitor chat.
        BottomSheetResults.registerResultListeners<ParticipantIdentifier>(
            this,
            RC_EXHIBITOR,
            onDialogVisible = { identifier ->
                showHighlight(findParticipantViewOf(identifier.id))
            },
            onDialogHide = { binding.maskOverlay.hideOverlay() },
            onItemSelected = { identifier, optionId ->
                when (optionId) {
                    ViewIds.menuOption1 -> viewModel.openExhibitorDetails(identifier.id)
                    ViewIds.menuOption2 -> viewModel.openExhibitorChat(identifier.id)
                }
            }
        )
        binding.recyclerView.adapter = adapter
        // The first load runs only on a fresh start; after recreation with saved state, the
        // retained view model already holds its state.
        if (savedInstanceState == null) {
            viewModel.refresh()
        }
        // The observer is bound to viewLifecycleOwner, so it stops with the view and a recreated
        // view does not add a second observer.
        viewModel.effects().observe(viewLifecycleOwner, Observer { handleEffect(it) })

    }

    private fun handleEffect(effect: MeetingsEffect) {
        when (effect) {
            is MeetingsEffect.OpenChat -> {
                openChat(effect)
            }
            is MeetingsEffect.OpenUserDetails -> {
                openUserDetails(effect)
            }
            is MeetingsEffect.OpenExhibitorDetails -> {
                startActivity(
                    navigator.openExhibitorDetails(
                        requireContext(),
                        effect.exhibitorId,
                        effect.eventId
                    )
                )
            }
            is MeetingsEffect.OpenUserOptionsPopup -> {
                // The popup kind is PRIMARY for the user and SECONDARY otherwise; RC_PARTICIPANT
                // routes its selection to the first listener.
                ParticipantDetailsBottomSheet.newInstance(
                    if (effect.isUser) ParticipantKind.PRIMARY else ParticipantKind.SECONDARY,
                    ParticipantIdentifier(
                        id = effect.personId,
                        name = effect.name,
                        status = effect.status,
                    ),
                    RC_PARTICIPANT
                )
                    .show(childFragmentManager, "participantDialog")
            }
            is MeetingsEffect.OpenExhibitorOptionsPopup -> {
                // Exhibitor popups are always PRIMARY and report under RC_EXHIBITOR; both sheets
                // share the tag participantDialog.
                ParticipantDetailsBottomSheet.newInstance(
                    ParticipantKind.PRIMARY,
                    ParticipantIdentifier(
                        id = effect.exhibitorId,
                        name = effect.name,
                        status = effect.status,
                    ),
                    RC_EXHIBITOR
                )
                    .show(childFragmentManager, "participantDialog")
            }
            is MeetingsEffect.OpenVideoRoundtableScreen -> {
                startActivity(navigator.openVideoRoundtable(
                    requireContext(),
                    effect.videoConfig
                ))
            }

            is MeetingsEffect.ShowSnackbar -> {
                showSnackbar(requireContext(), effect.message)
            }
        }.exhaustive
    }

    /**
     * The search matches ExhibitorParticipant rows by exhibitorData.id. For example, with items
     * [UserParticipant p1, ExhibitorParticipant e7] and id e7, position is 1; an id not in the
     * list gives -1, and the result is null.
     */
    private fun findParticipantViewOf(participantId: String): View? {
        with (adapter) {
            val position =
                items.indexOfFirst {
                    it is ExhibitorParticipant && it.exhibitorData.id == participantId
                }
            return viewAtPosition(position)
        }
    }

    /**
     * The search matches UserParticipant rows by userData.personId; the result feeds the highlight
     * for the participant sheet.
     */
    private fun findExhibitorViewOf(participantId: String): View? {
        with (adapter) {
            val position =
                items.indexOfFirst {
                    it is UserParticipant && it.userData.personId == participantId
                }
            return viewAtPosition(position)
        }
    }

    /**
     * A RecyclerView returns no holder for a row that is not laid out, such as one scrolled off
     * screen. That row also yields null, and showHighlight then clears the mask.
     */
    private fun viewAtPosition(position: Int): View? {
        if (position < 0) {
            return null
        }
        return binding.recyclerView.findViewHolderForAdapterPosition(position)?.itemView
    }

    private fun openChat(effect: MeetingsEffect.OpenChat) {
        startActivity(
            navigator.openChat(
                requireContext(),
                effect.chatParticipantId,
                effect.eventId,
                effect.name
            )
        )
    }

    /**
     * The person data is mapped into a Person, and eventId is left at the interface default of
     * null.
     */
    private fun openUserDetails(effect: MeetingsEffect.OpenUserDetails) {
        val personData = effect.personData
        startActivity(navigator.createPeopleCarouselActivityIntent(
            requireContext(),
            PersonDataMapper().map(personData)
        ))
    }

    /**
     * Both the activity title and the toolbar title are set, so the two never disagree.
     */
    private fun setToolbarTitle(title: String) {
        requireActivity().run {
            setTitle(title)
            getToolbar().setTitle(title)
        }
    }

    /**
     * The dialog is found by tag, so repeated renders with the same flag neither stack dialogs nor
     * dismiss one twice. Only two combinations act: a dialog present while not loading is
     * dismissed, and none present while loading is shown.
     */
    private fun showLoadingDialog(isLoading: Boolean) {
        val dialog =
            childFragmentManager.findFragmentByTag(TAG_LOADING_INDICATOR) as? MessageDialogFragment
        if (dialog != null && !isLoading) {
            dialog.dismiss()
        }
        else if (dialog == null && isLoading) {
            MessageDialogFragment.newMinimalInstance().show(childFragmentManager, TAG_LOADING_INDICATOR)
        }
    }

    /**
     * The mask is focused on the row with the same padding on both axes. A null view clears the
     * mask instead of leaving an earlier highlight in place.
     */
    private fun showHighlight(view: View?) {
        if (view != null) {
            binding.maskOverlay.focusOn(
                MaskOverlayView.ViewInfo(
                    view,
                    cornerRadius = resources.getDimensionPixelSize( Dimens.maskCornerRadius),
                    horizontalPadding = resources.getDimensionPixelSize( Dimens.maskPadding),
                    verticalPadding = resources.getDimensionPixelSize( Dimens.maskPadding)

                )
            )
        } else {
            binding.maskOverlay.clearMask()
        }
    }

    /**
     * Request keys select which registered result listener receives a sheet's output.
     */
    companion object ParticipantsFragmentFactory {
        private const val RC_PARTICIPANT = "userParticipant"
        private const val RC_EXHIBITOR = "exhibitorParticipant"
        const val TAG_LOADING_INDICATOR = "loadingDialog"
        private const val KEY_EVENT_NAME = "eventName"
        private const val KEY_MEETING_ID = "meetingId"

        /**
         * eventName is stored under KEY_EVENT_NAME, but only KEY_MEETING_ID is read back.
         */
        fun newInstance(eventName: String, meetingId: String): MeetingFragment {
            return MeetingFragment().apply { arguments = createArguments(eventName, meetingId) }
        }
        /**
         * Creates arguments for the fragment.
         */
        private fun createArguments(eventId: String, meetingId: String) = Bundle().apply {
            putString(KEY_EVENT_NAME, eventId)
            putString(KEY_MEETING_ID, meetingId)
        }
    }
}
