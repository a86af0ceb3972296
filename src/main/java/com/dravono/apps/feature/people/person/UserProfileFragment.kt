/*
 * Shows one person's profile as a page of a carousel: a list of cards built from the presenter's
 * state, with a rating hint card and a meeting feedback card above it in a scroll view. The person
 * and event id come in as arguments and are handed to the presenter on attach. Every state the
 * presenter emits comes back through renderContent, which redraws the list, the loading dialog,
 * toasts and both hint cards. Card callbacks either call presenter methods or leave the screen;
 * leaving sets returningFromNavigation so onStart reloads the profile on return. A mask relay
 * supplies a masked profile, and while it and the presenter's profileMask both exist, edit actions
 * are diverted to a mask-choice screen.
 */
package com.dravono.apps.feature.people.person

import app.people.ui.PeopleAdapter
import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import app.people.PeopleCard
import theme.ColorScheme as ColoringScheme
import com.dravono.apps.core.ui.adapter.tags.TextTag
import com.dravono.apps.core.ui.base.carousel.CarouselItemFragment
import com.dravono.apps.core.ui.base.generic.MessageDialogFragment
import com.dravono.apps.core.ui.base.viewBinding
import com.dravono.apps.core.ui.model.Company
import com.dravono.apps.core.ui.model.ContentType
import app.contacts2.Person as SimplePersonProfile
import com.dravono.apps.core.ui.utils.UserTagType
import com.dravono.apps.core.ui.utils.fragment.ImageDialogFragment
import com.dravono.apps.core.ui.web.web.WebViewActivity
import com.dravono.apps.feature.myvisits.meet.MeetingActionsFragment
import com.dravono.apps.feature.myvisits.meet.SelectSlotFragmentArgs
import com.dravono.apps.feature.myvisits.meet.Slot
import com.dravono.apps.feature.myvisits.meet.SlotsGroup
import com.dravono.apps.feature.people.PeopleActions
import com.dravono.apps.feature.people.PeopleCarouselActivity
import com.dravono.apps.feature.people.PeopleIcons
import com.dravono.apps.feature.people.PeopleNavigator
import com.dravono.apps.feature.people.R
import com.dravono.apps.feature.people.databinding.FragmentUserBinding
import com.dravono.apps.feature.people.edit.EditProfileActivity
import com.dravono.apps.feature.people.mask.Mask
import com.dravono.apps.feature.people.mask.NoMask
import com.dravono.apps.feature.people.mask.ProfileMask
import app.customfield.CustomFieldsSection
import org.threeten.bp.ZonedDateTime as DateTimeValue
import app.platform.DownloadEnqueuer
import app.contacts2.RatingEdit
import app.contacts2.TagsEdit
import app.contacts2.TextEdit
import exhibitor.Exhibitor
import app.datetime.DeepLinkRouter
import app.datetime.applyColoring as applyRatingBarColoring
import app.datetime.applyColoring as applySwipeRefreshColoring
import app.datetime.applyTextColorState
import app.datetime.dpToPx
import app.datetime.hasPermissions
import app.datetime.showToast
import app.datetime.showToastRes
import app.datetime.prependImage as withIcon
import io.reactivex.rxjava3.kotlin.subscribeBy
import javax.inject.Inject
import logging.Logger
import app.feedback.BookedMeeting
import app.feedback.MeetingStatus
import app.feedback.PastMeeting
import app.program.Program
import app.program.ProgramCard
import app.ui.adapter.SpacingItemDecoration
import bravano.ExhibitorListSection
import util.ProtoDefaults
import transition.TransitionUtils

/**
 * The presenter is the type argument of the carousel base class; list cards and the meeting
 * actions sheet call back into the overrides further down.
 */
class UserProfileFragment : CarouselItemFragment<PersonViewState, PersonProfilePresenter>(),
    PeopleAdapter.Callbacks, MeetingActionsFragment.MeetingActionsCallbacks {

    /**
     * Last ProfileMask received from the relay, cleared again on NoMask; together with
     * viewModel.profileMask it decides whether redirectToMaskChoice navigates.
     */
    private var maskProfile: ProfileMask? = null

    /**
     * Built with this fragment as its Callbacks, so every card click lands on one of the overrides
     * below.
     */
    private val adapter = PeopleAdapter(this)

    /**
     * Created lazily while the state is loading, then dismissed and set to null once loading ends,
     * so the next load builds a fresh dialog.
     */
    private var loadingDialog: MessageDialogFragment? = null

    /**
     * Assigned in onCreateView; every view access in this class goes through it, so those methods
     * must run after that point.
     */
    private var binding: FragmentUserBinding by viewBinding()

    /**
     * The one permission requested before a download and checked again when the permission result
     * arrives.
     */
    private val storagePermissions = arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    /**
     * Set to true just before opening another screen; onStart reloads the profile once when it is
     * set, then clears it.
     */
    private var returningFromNavigation = false
    /**
     * URL from onPrint or onExport, kept until the permission result arrives and the download can
     * be enqueued.
     */
    private var pendingDownloadUrl: String? = null
    /**
     * Makes the scroll to the top happen only once after the hint card appears; pull-to-refresh
     * resets it.
     */
    private var hintShown = false

    // Injected
    @Inject lateinit var maskedPersonCommunicator: PersonMaskRelay
    @Inject lateinit var downloadManager: DownloadEnqueuer
    @Inject lateinit var peopleNavigator: PeopleNavigator

    /**
     * The person's name from the basic info set in onAttach.
     */
    override val subtitle: String
        get() = viewModel.basicInfo.name

    override val layoutResId: Int
        get() = binding.recyclerList.height

    /**
     * Stops any fling in the list, then scrolls the outer scroll view back to the top;
     * renderContent also calls it the first time the hint card appears so the card is in view.
     */
    override fun onCarouselReady() {
        binding.recyclerList.stopScroll()
        binding.scrollView.smoothScrollTo(0, 0)
    }

    /**
     * Arguments are those written by newInstance; the cast throws if the user entry is missing.
     * The presenter receives the person and event id before the first load is requested.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val args = requireArguments()
        val infoUser = args.getSerializable(ARG_USER) as SimplePersonProfile
        val eventId = args.getString(ARG_EVENT_ID)

        viewModel.setBasicInfo(infoUser, eventId)
        viewModel.onEventJoined()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentUserBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Only a successful notes edit with a list extra is applied. The list is read by position in
     * the order onEditNotes builds it: rating, tags, text. For example, a two-item result leaves
     * the third edit null, and any item of the wrong type also becomes null.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val results = data?.getSerializableExtra(peopleNavigator.editResultsExtra) as? List<*>
        if (requestCode == REQUEST_EDIT_NOTES && resultCode == Activity.RESULT_OK && results != null) {
            viewModel.updateProfileIfConnection(
                results.getOrNull(0) as? RatingEdit,
                results.getOrNull(1) as? TagsEdit,
                results.getOrNull(2) as? TextEdit
            )
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Checks the permission as it is now held rather than reading grantResults; the download
        // is named after the person.
        if (hasStoragePermission() && requestCode == STORAGE_PERMISSION_CODE_EXPORT) {
            pendingDownloadUrl?.let {
                downloadManager.enqueueDownload(it, viewModel.basicInfo.name)
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onStop() = super<CarouselItemFragment>.onStop()

    /**
     * Reloads only after returning from a screen this fragment opened; the flag is cleared on
     * every start, so a plain stop and start does not reload.
     */
    override fun onStart() {
        super<CarouselItemFragment>.onStart()
        if (returningFromNavigation) {
            viewModel.onEventJoined()
        }
        returningFromNavigation = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerList.adapter = adapter
        binding.recyclerList.layoutManager = LinearLayoutManager(context)
        binding.recyclerList.addItemDecoration(
            SpacingItemDecoration(view.context, 4f, bottom = 4f)
        )
        (binding.recyclerList.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        // Passes the vertical scroll delta to the base class listener: scrolling from 120 to 150
        // reports 30, scrolling back reports -30.
        binding.scrollView.setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, oldScrollY ->
                val positionDelta = scrollY - oldScrollY
                positionListener?.invoke(positionDelta)
            }
        )
        // Clearing hintShown lets the hint card scroll the page to the top again after this
        // reload.
        binding.refreshLayout.setOnRefreshListener {
            hintShown = false
            viewModel.onEventJoined()
        }

        // Good sends held with rating 5, bad sends held with rating 1, not held sends false with
        // no rating; the note button only hides the dialogs.
        binding.meetingFeedbackCard.noteButton.setOnClickListener { viewModel.hideDialogs() }
        binding.meetingFeedbackCard.goodButton.setOnClickListener { viewModel.updateMeetingFeedback(true, 5f) }
        binding.meetingFeedbackCard.badButton.setOnClickListener { viewModel.updateMeetingFeedback(true, 1f) }
        binding.meetingFeedbackCard.notHeldButton.setOnClickListener { viewModel.updateMeetingFeedback(false, null) }
        binding.hintCard.addNoteButton.setOnClickListener { refreshRating() }
        // Only changes made by the user with at least one star are saved; changes set from code
        // and a rating of 0 are ignored.
        binding.hintCard.rating.setOnRatingBarChangeListener { _, rating, fromUser ->
            if (fromUser && rating >= 1) viewModel.updateRating(rating, true)
        }

        binding.meetingFeedbackCard.goodButton.text = getString(R.string.hint_meeting_feedback_good)
            .withIcon(view.context, PeopleIcons.THUMBS_UP)
        binding.meetingFeedbackCard.badButton.text = getString(R.string.hint_meeting_feedback_bad)
            .withIcon(view.context, PeopleIcons.THUMBS_DOWN)

        // Disposed with the view, so each new view subscribes again and receives masks from then
        // on.
        maskedPersonCommunicator.observeMask()
            .subscribeBy(onError = ::onMaskProfileError, onNext = ::onMaskProfile)
            .disposeOnDestroyView()
    }

    override fun createViewModel(): PersonProfilePresenter {
        // Scoped to this fragment, so each carousel page has its own presenter.
        return ViewModelProvider(this, viewModelFactory)
            .get(PersonProfilePresenter::class.java)
    }

    /**
     * Each time the page becomes visible, the profile is reloaded and a view is logged.
     */
    override fun onVisibilityChanged(visible: Boolean) {
        super.onVisibilityChanged(visible)
        if (visible) {
            viewModel.onEventJoined()
            viewModel.logUserView()
        }
    }

    private fun requestStoragePermission() {
        requestPermissions(storagePermissions, STORAGE_PERMISSION_CODE_EXPORT)
    }

    /**
     * Does nothing when detached or when the presenter has no contact edit state; focusOn is one
     * of the FOCUS_ constants.
     */
    private fun openEditProfile(focusOn: Int) {
        val context = context ?: return
        val profile = viewModel.contactEditState ?: return
        val intent = EditProfileActivity.createIntent(context, profile, focusOn)
        returningFromNavigation = true

        startActivity(intent)
    }

    override fun renderContent(state: PersonViewState) {
        binding.refreshLayout.isRefreshing = state.isRefreshing
        adapter.setItems(state.cards, false)

        // Only the first render that shows the hint card scrolls to the top; later renders keep
        // the user's position until the next refresh.
        if (!hintShown && state.rateHintState != RatingState.HIDDEN) {
            hintShown = true
            onCarouselReady()
        }

        if (state.isLoading) {
            if (loadingDialog == null) {
                loadingDialog = MessageDialogFragment.newMinimalInstance()
            }
            // Repeated renders while loading would otherwise show the same dialog more than once.
            if (loadingDialog?.isVisible != true) {
                loadingDialog?.show(childFragmentManager, null)
            }
        } else {
            loadingDialog?.dismiss()
            loadingDialog = null
        }

        // A deleted connection is reported to the parent carousel.
        if (state.isDeleted) {
            notifyParentSelected()
        }

        // The message is a string resource shown as a toast, and only while the fragment is
        // attached.
        state.message?.let {
            val context = context
            if (context != null) {
                context.showToastRes(it, 0)
            }
        }
        (view as? ViewGroup)?.let { TransitionUtils.beginTransition(it) }

        // The hint card is shown for NOT_RATED and RATED and hidden only for HIDDEN.
        binding.hintCard.root.visibility =
            if (state.rateHintState != RatingState.HIDDEN) View.VISIBLE else View.GONE

        // NOT_RATED shows the rate title and the rating bar; RATED shows the thanks title, the
        // recommendation text and the add-note button.
        val isRated = state.rateHintState == RatingState.RATED
        val title = if (isRated) R.string.title_thanks_for_rating else R.string.title_rate_experience
        val message =
            if (state.rateHintState == RatingState.RATED) R.string.text_give_your_recommendation
        else R.string.label_rate_confirmation_description
        binding.hintCard.hintTitle.setText(title)
        binding.hintCard.hintDescription.setText(message)
        binding.hintCard.addNoteButton.visibility =
            if (state.rateHintState == RatingState.RATED) View.VISIBLE else View.GONE
        binding.hintCard.rating.visibility =
            if (state.rateHintState == RatingState.NOT_RATED) View.VISIBLE else View.GONE

        // Shows the feedback card when any booked meeting is confirmed, begins after the default
        // instant and ends within the next seven days; a meeting ending in 3 days counts, one
        // ending in 10 days does not.
        val hasMeeting = state.cards.filterIsInstance<BookedMeetingCardWrapper>().any {
            it.wrapped.beginsAt.isAfter(ProtoDefaults().defaultInstanceT())
                && it.wrapped.status == MeetingStatus.CONFIRMED
                && it.wrapped.endsAt.isBefore(DateTimeValue.now().plusDays(7))
        }

        binding.meetingFeedbackCard.root.visibility = if (!hasMeeting) View.GONE else View.VISIBLE
        // Called on every render: while both a real and a masked profile exist, the mask choice
        // opens once.
        redirectToMaskChoice()
    }

    /**
     * Opens the notes editor with the values of the first contact info card and focus on the note
     * text; a missing rating becomes 0, and without such a card nothing happens.
     */
    private fun refreshRating() {
        val viewState = viewModel.state
        val info = viewState.cards.filterIsInstance<ContactInfoSection>().firstOrNull()
            ?: return

        onEditNotes(
            rating = info.rating ?: 0f,
            note = info.note,
            tags = info.tags,
            focus = ContentType.TEXT
        )
    }

    private fun hasStoragePermission(): Boolean {
        // True only if every permission in the array is currently granted.
        return requireContext().hasPermissions(*storagePermissions)
    }

    /**
     * Returns whether both profiles exist even when it does not navigate because the mask screen
     * is already showing; callers use true to skip their own edit action.
     */
    private fun redirectToMaskChoice(): Boolean {
        val realProfile = viewModel.profileMask
        val maskedProfile = maskProfile

        val shouldShow = realProfile != null && maskedProfile != null

        // A render while the mask choice is already shown does not stack it again.
        if (shouldShow && findNavController().currentDestination?.id != R.id.personMaskFragment) {
            // Marks the trip away so the profile reloads after the mask choice closes.
            returningFromNavigation = true
            val action = PeopleActions.maskedProfile(realProfile!!, maskedProfile!!)
            findNavController().navigate(action)
        }

        return shouldShow
    }

    /**
     * Blocked when the base class reports the activity as restricted or flagged, and when the
     * presenter has no user id.
     */
    private fun openSlotPicker(preSelected: Slot?, slots: List<Slot>) {
        if (isActivityRestricted() ||
            isActivityFlagged()) return

        val profileId = viewModel.userId ?: return

        returningFromNavigation = true

        val slotsGroup = SlotsGroup(slots)
        val actionId = PeopleActions.slotsAction().actionId
        // The pre-selected slot is null when opened from See more, so the picker starts with
        // nothing chosen.
        val args = SelectSlotFragmentArgs(
            profileId,
            null,
            viewModel.basicInfo.name,
            slotsGroup,
            preSelected
        )
        findNavController().navigate(actionId, args.toBundle())
    }

    /**
     * Opens the URL in the in-app web view; nothing happens when detached.
     */
    private fun openWebUrl(url: String) {
        val context = context ?: return
        startActivity(WebViewActivity.createIntent(context, url, null))
    }

    /**
     * A ProfileMask is stored and the user is fetched again; NoMask clears the stored mask; any
     * other Mask type changes nothing.
     */
    private fun onMaskProfile(mask: Mask) {
        if (mask is ProfileMask) {
            maskProfile = mask
            viewModel.fetchUser()
        }

        if (mask is NoMask) {
            maskProfile = null
        }
    }

    /**
     * Only logs; by RxJava rules the relay subscription ends after this error.
     */
    private fun onMaskProfileError(error: Throwable) {
        Logger.error(error, "Error getting mask profile!")
    }

    //
    // Callbacks
    //

    override fun onBusinessCard(imageUrl: String) {
        ImageDialogFragment.newInstance(Uri.parse(imageUrl))
            .show(childFragmentManager, null)
    }

    /**
     * Opens the person screen with the person's name and the flag set to true; onMessage passes no
     * name and false.
     */
    override fun onVideoCall() {
        val context = context ?: return
        val profileId = viewModel.userId ?: return

        startActivity(
            peopleNavigator.createIntentWithFlags(
                context,
                profileId,
                viewModel.eventIdOrNull,
                viewModel.basicInfo.name,
                true
            )
        )
    }

    /**
     * Same restriction checks as the slot picker before the screen is opened.
     */
    override fun onMessage() {
        if (isActivityRestricted() ||
            isActivityFlagged()) return

        val context = context ?: return
        val profileId = viewModel.userId ?: return

        startActivity(
            peopleNavigator.createIntentWithFlags(
                context,
                profileId,
                viewModel.eventIdOrNull,
                null,
                false
            )
        )
    }

    /**
     * Selecting a meeting in the actions sheet cancels it through the presenter.
     */
    override fun onMeetingSelected(meetingId: String) {
        viewModel.cancelMeeting(meetingId)
    }

    override fun onSlotSelected(slot: Slot, slots: List<Slot>) {
        openSlotPicker(slot, slots)
    }

    /**
     * The card is not used; the common connections screen is always opened for this person and
     * event.
     */
    override fun onSeeAllClicked(card: PeopleCard) {
        val profileId = viewModel.userId ?: return

        val action = PeopleActions.commonConnections(profileId, viewModel.eventIdOrNull)
        findNavController().navigate(action)
    }

    /**
     * Each edit entry point first offers the mask choice and opens the editor only when no choice
     * is pending.
     */
    override fun onEditRequested() {
        if (redirectToMaskChoice()) return
        openEditProfile(FOCUS_NAME)
    }

    override fun onEditContact() {
        if (redirectToMaskChoice()) return
        openEditProfile(FOCUS_CONTACT)
    }

    override fun onEditSocialMedia() {
        if (redirectToMaskChoice()) return
        openEditProfile(FOCUS_SOCIAL)
    }

    /**
     * Passes the section title so the editor opens at that custom field section.
     */
    override fun onEditRequested(section: CustomFieldsSection) {
        if (redirectToMaskChoice()) return

        val context = context
        val profile = viewModel.contactEditState
        if (context != null && profile != null) {
            val intent = EditProfileActivity.createIntentForSection(context, profile, section.title)
            returningFromNavigation = true
            startActivity(intent)
        }
    }

    override fun onImageClick(url: String) {
        ImageDialogFragment.newInstance(Uri.parse(url))
            .show(childFragmentManager, null)
    }

    /**
     * Limits the deep link to this app's package, so no other app can answer it.
     */
    override fun onEventLinkClick(eventId: String) {
        val context = context ?: return
        val eventUrl = DeepLinkRouter.buildEventUrl(eventId)
        val intent = Intent(Intent.ACTION_VIEW, eventUrl.toUri())
            .setPackage(context.packageName)

        startActivity(intent)
    }

    /**
     * Opens a carousel holding just this one person at index 0.
     */
    override fun onUserClicked(user: SimplePersonProfile) {
        val context = context ?: return
        startActivity(
            PeopleCarouselActivity.createIntentForUsers(
                context,
                listOf(user),
                0,
                viewModel.eventIdOrNull
            )
        )
    }

    /**
     * Opens a carousel over the whole list, starting at the tapped index.
     */
    override fun onPersonPositioned(
        person: SimplePersonProfile,
        people: List<SimplePersonProfile>,
        index: Int
    ) {
        val context = context ?: return
        startActivity(
            PeopleCarouselActivity.createIntentForUsers(
                context,
                people,
                index,
                viewModel.eventIdOrNull
            )
        )
    }

    override fun onProgramSelected(
        selectedProgram: Program,
        allPrograms: List<Program>,
        index: Int
    ) {
        val context = context ?: return
        startActivity(peopleNavigator.createCarouselIntent(context, allPrograms, index))
    }

    override fun onSeeMoreClick(item: ProgramCard) {
        // Not handled on this screen.
    }

    /**
     * Uses the user of the meeting rather than the profile on this page, and does nothing when the
     * meeting has no user.
     */
    override fun onJoinCall(meeting: BookedMeeting) {
        val context = context ?: return
        val profileId = meeting.user?.userId ?: return

        startActivity(
            peopleNavigator.createIntentWithFlags(
                context,
                profileId,
                viewModel.eventIdOrNull,
                meeting.user?.name,
                true
            )
        )
    }

    override fun onExhibitorClicked(exhibitor: Exhibitor) {
        val context = context ?: return
        startActivity(peopleNavigator.createIntentForModel(context, exhibitor))
    }

    /**
     * Swiping an exhibitor opens it the same way a click does.
     */
    override fun onExhibitorSwiped(exhibitor: Exhibitor, allBravano: List<Exhibitor>, index: Int) =
        onItemClicked(exhibitor, allBravano, index)

    /**
     * Forwards to onBookmarkToggled; isFavorite is not passed to the presenter.
     */
    override fun onExhibitorFavoriteChange(exhibitor: Exhibitor, isFavorite: Boolean) =
        onBookmarkToggled(exhibitor, isFavorite)

    override fun onItemClicked(program: Program) {
        // Not handled on this screen.
    }

    override fun onPageScrolled() {}

    override fun onPageEdgeReached() {}

    /**
     * Needs an event id; the intent gets every exhibitor id, the tapped index and the primary
     * color, and nothing starts when the navigator returns null.
     */
    override fun onItemClicked(
        exhibitor: Exhibitor,
        allBravano: List<Exhibitor>,
        index: Int
    ) {
        val context = context ?: return
        val eventId = viewModel.eventIdOrNull ?: return

        startActivity(
            peopleNavigator.createIntentWithIds(
                context,
                eventId,
                allBravano.map { it.id },
                index,
                coloring.primaryColor
            ) ?: return
        )
    }

    override fun onWebsiteOpened(url: String) {
        openWebUrl(url)
    }

    override fun onSeeAllClicked(card: ExhibitorListSection) {
        // Not handled on this screen.
    }

    /**
     * Opens the actions sheet for the meeting with this fragment as its callbacks; position is not
     * used.
     */
    override fun onMoreClicked(meeting: BookedMeeting, position: Int) {
        MeetingActionsFragment.create(meeting.id, meeting.user, this)
            .show(childFragmentManager, null)
    }

    override fun onBookmarkToggled(exhibitor: Exhibitor, isFavorite: Boolean) {
        viewModel.updateExhibitorBookmark(exhibitor)
    }

    override fun onBookmarkToggled(program: Program) {
        viewModel.bookmarkProgram(program)
    }

    override fun onDecline(meeting: BookedMeeting) {
        viewModel.declineMeeting(meeting)
    }

    override fun onAccept(meeting: BookedMeeting) {
        viewModel.acceptMeeting(meeting)
    }

    /**
     * Declining a connection request card unmutes it through the presenter.
     */
    override fun onDecline(viewObject: ConnectionRequestSection) {
        viewModel.unmuteCard(viewObject)
    }

    /**
     * With no request id this is a new request, so the connect flow starts; with an id the card is
     * muted.
     */
    override fun onAccept(viewObject: ConnectionRequestSection) {
        if (viewObject.requestId == null) {
            onConnect()
        } else {
            viewModel.muteCard(viewObject)
        }
    }

    /**
     * The first meeting card's slots, if any, go along as a hint for the connection request;
     * without one the hint is null.
     */
    override fun onConnect() {
        if (isActivityRestricted() ||
            isActivityFlagged()) return

        val profileId = viewModel.userId ?: return
        val profileName = viewModel.basicInfo.firstName
        val hintSlot = (viewModel.state.cards
            .filterIsInstance<MeetingCardWrapper>()
            .firstOrNull()?.wrapped?.slots)
            ?.let { SlotsGroup(it) }

        returningFromNavigation = true

        val action = PeopleActions.requestConnection(
            profileId,
            profileName,
            viewModel.eventIdOrNull,
            hintSlot
        )
        findNavController().navigate(action)
    }

    override fun onEdit() {
        if (redirectToMaskChoice()) return
        openEditProfile(FOCUS_NONE)
    }

    /**
     * With no company the default action is used, otherwise the company editor opens for that
     * company.
     */
    override fun onCompanyEdit(company: Company?) {
        if (redirectToMaskChoice()) return

        val action = when {
            company == null -> PeopleActions.defaultAction()
            else -> PeopleActions.editCompany(company)
        }
        returningFromNavigation = true
        findNavController().navigate(action)
    }

    /**
     * Hides the rating card, then opens the group editor; the order of the three edits is what
     * onActivityResult reads back by index. NO_FOCUS puts focus on the rating, and the note is
     * limited to 1000 characters.
     */
    override fun onEditNotes(
        rating: Float,
        note: String?,
        tags: List<TextTag>?,
        focus: ContentType
    ) {
        val context = context ?: return
        viewModel.hideRatingCard()

        startActivityForResult(
            peopleNavigator.createGroupIntent(
                context,
                viewModel.basicInfo.firstName,
                listOf(
                    RatingEdit(
                        title = getString(R.string.label_your_rating),
                        rating = rating,
                        isFocused = focus == ContentType.NO_FOCUS
                    ),
                    TagsEdit(
                        title = getString(R.string.common_tags),
                        hint = getString(R.string.edit_tags_explanation_sentence),
                        hintSource = UserTagType.USER_TAGS,
                        tags = tags?.map { it.value },
                        isFocused = focus == ContentType.TAGS
                    ),
                    TextEdit(
                        title = getString(R.string.common_note),
                        hint = getString(R.string.note_divers_empty_view_text),
                        value = note,
                        maxLength = 1000,
                        isFocused = focus == ContentType.TEXT
                    )
                )
            ),
            REQUEST_EDIT_NOTES
        )
    }

    override fun onDelete() {
        viewModel.deleteConnection()
    }

    /**
     * Saves the new rating with the flag set to false, then opens the notes editor focused on the
     * note.
     */
    override fun onRatingChanged(rating: Float) {
        viewModel.updateRating(rating, false)
        refreshRating()
    }

    /**
     * The download itself starts in onRequestPermissionsResult once the permission is held.
     */
    override fun onPrint(pdfUrl: String) {
        pendingDownloadUrl = pdfUrl
        requestStoragePermission()
    }

    /**
     * A null vCard URL is stored as is, and then nothing is enqueued after the permission result.
     */
    override fun onExport(vCardUrl: String?) {
        pendingDownloadUrl = vCardUrl
        requestStoragePermission()
    }

    override fun onGoodFeedback(meeting: PastMeeting) {
        viewModel.updateMeetingFeedback(true, 5f, meeting)
    }

    override fun onBadFeedback(meeting: PastMeeting) {
        viewModel.updateMeetingFeedback(true, 1f, meeting)
    }

    override fun onNotHeldFeedback(meeting: PastMeeting) {
        viewModel.updateMeetingFeedback(false, null, meeting)
    }

    /**
     * Does nothing when blocked or when the list is empty; otherwise it opens the picker with no
     * slot chosen.
     */
    override fun showSlots(slots: List<Slot>) {
        if (isActivityBlocked()) return
        if (slots.firstOrNull() == null) return
        onSeeMore(slots)
    }

    override fun onSeeMore(allSlots: List<Slot>) {
        openSlotPicker(null, allSlots)
    }

    // True while the title of the first list item has not been scrolled past.
    override val isHeaderVisible: Boolean get() {
        // Example: a visible hint card 200 px high plus 16 dp (48 px at 3x density), and a title
        // at y 10 that is 40 px high, keep the header visible up to scrollY 298.
        val scrollY = binding.scrollView.scrollY
        val hintOffset = if (binding.hintCard.root.visibility == View.VISIBLE) {
            binding.hintCard.root.height + (context?.dpToPx(16f) ?: 0)
        } else {
            0
        }
        // Without a first item or title view, both title values are 0 and only the hint offset
        // counts.
        val titleView = binding.recyclerList?.layoutManager?.findViewByPosition(0)
            ?.findViewById<TextView>(R.id.title)
        val titleY = titleView?.y?.toInt() ?: 0
        return scrollY <= (titleView?.height ?: 0) + titleY + hintOffset
    }

    // COLORING

    override fun applyColoring(coloring: ColoringScheme) {
        // Sends the scheme to the adapter and the refresh spinner, and uses the accent color for
        // the two card titles, their dividers, the not-held button text and the rating bar.
        super.applyColoring(coloring)

        adapter.setColoring(coloring)
        binding.refreshLayout.applySwipeRefreshColoring(coloring)

        arrayOf(
            binding.hintCard.hintTitle,
            binding.meetingFeedbackCard.feedbackTitle
        ).forEach { it.setTextColor(coloring.accentColor) }

        arrayOf(
            binding.hintCard.hintDivider,
            binding.meetingFeedbackCard.feedbackDivider
        ).forEach { it.setBackgroundColor(coloring.accentColor) }

        binding.meetingFeedbackCard.notHeldButton.applyTextColorState(coloring.accentColor)
        binding.hintCard.rating.applyRatingBarColoring(coloring)
    }

    companion object {
        /**
         * The argument keys are shared by newInstance and onAttach, the focus values go to the
         * profile editor, and the request codes are matched in the two result handlers.
         */
        private const val ARG_USER               = "user"
        private const val ARG_EVENT_ID           = "event_id"
        private const val FOCUS_NONE             = 0
        private const val FOCUS_NAME             = 1
        private const val FOCUS_SOCIAL           = 2
        private const val FOCUS_CONTACT          = 3
        private const val REQUEST_EDIT_NOTES     = 175
        private const val STORAGE_PERMISSION_CODE_EXPORT = 21

        /**
         * Stores the person as a serializable argument next to the event id, which may be null;
         * onAttach reads both back.
         */
        fun newInstance(user: SimplePersonProfile, eventId: String?) = UserProfileFragment().apply {
            arguments = bundleOf(
                ARG_USER to user,
                ARG_EVENT_ID to eventId
            )
        }
    }
}
