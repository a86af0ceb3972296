package com.dravono.apps.feature.people.person

import android.content.res.Resources
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import app.datetime.getResColor
import app.feedback.BookedMeeting
import app.feedback.MeetingActions
import app.feedback.PastMeeting
import app.contacts2.Person
import app.contacts2.RatingEdit
import app.contacts2.TagsEdit
import app.contacts2.TextEdit
import exhibitor.Exhibitor
import app.identity.EventUserRef
import app.identity.UserIdentity
import logging.Logger
import app.platform.AppVisibilityTracker
import app.program.Program
import app.program.ToggleBookmarkUseCase
import app.scan.ContactInfo
import org.threeten.bp.ZonedDateTime as DateTimeValue
import bravano.ExhibitorBookmarkToggle
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.kotlin.subscribeBy
import util.AppLogger
import util.ProtoDefaults
import com.dravono.apps.core.data.ContactRepository
import com.dravono.apps.core.data.NotificationCountRepository
import com.dravono.apps.core.data.worker.ContactInfoWorker
import com.dravono.apps.core.ui.adapter.tags.TextTag
import com.dravono.apps.core.ui.base.EventJoinAware
import com.dravono.apps.core.ui.base.StateViewModel
import com.dravono.apps.core.ui.model.ConnectionState
import com.dravono.apps.feature.people.PeopleColors
import com.dravono.apps.feature.people.PeopleConstants
import com.dravono.apps.feature.people.edit.EditableProfile
import com.dravono.apps.feature.people.mask.ProfileMask
import com.dravono.apps.tracking.EventTracker

/**
 * ViewModel responsible for managing the person profile screen.
 * Handles fetching profile data, managing user connections, interactions with ratings,
 * and displaying the profile cards.
 *
 * Uses [StateViewModel] to manage UI state and [EventJoinAware] for event-specific context.
 *
 * @param cardsFacade [PersonProfileMapper] to obtain the different cards that compose the profile.
 * @param appStateManager [AppVisibilityTracker] to check the network state.
 * @param analytics [EventTracker] for logging profile views.
 * @param bookmarkProgramUseCase [ToggleBookmarkUseCase] to allow the user to bookmark or remove a bookmark from a program.
 * @param userRepository [ContactRepository] for accessing user connection data.
 * @param notificationRepository [NotificationCountRepository] to allow the user to act on pending requests.
 * @param bookmarkExhibitorUseCase [ExhibitorBookmarkToggle] to allow the user to bookmark or remove a bookmark from an exhibitor.
 * @param bookedMeetingUseCase [MeetingActions] to allow the user to interact with the meetings.
 * @param resources [Resources] for accessing application resources like colors.
 * @param workManager [WorkManager] for scheduling background contact information updates.
 */
class PersonProfilePresenter(
    private val cardsFacade: PersonProfileMapper,
    private val appStateManager: AppVisibilityTracker,
    private val analytics: EventTracker,
    private val bookmarkProgramUseCase: ToggleBookmarkUseCase,
    private val userRepository: ContactRepository,
    private val notificationRepository: NotificationCountRepository,
    private val bookmarkExhibitorUseCase: ExhibitorBookmarkToggle,
    private val bookedMeetingUseCase: MeetingActions,
    private val resources: Resources,
    private val workManager: WorkManager
) : StateViewModel<PersonViewState>(), EventJoinAware {

    lateinit var basicInfo: Person // Basic information of the viewed user.
        private set
    private var connectionId: String? = null
    var userId: String? = null
        private set
    private var contactEdit: EditableProfile? = null
    var profileMask: ProfileMask? = null
        private set
    private var isMeetingPending: Boolean = false
    private var loading: Boolean = false

    val viewerUserId get() = eventsRepository.getViewerUserId()
    val contactEditState get() = contactEdit

    /**
     * Sets the basic information and event ID for the viewed user.
     *
     * @param basicInfo The [Person] object containing basic user details.
     * @param eventId The ID of the event.
     */
    fun setBasicInfo(basicInfo: Person, eventId: String?) {
        this.basicInfo = basicInfo
        // basicInfo must be set before onEventJoined or any action that reads it; reading it
        // earlier throws because it is lateinit.
        setEventId(eventId)
    }

    /**
     * Only UserIdentity and EventUserRef carry a user id; for other Person types this is null
     * until the profile load sets userId.
     */
    private val currentUserId: String?
        get() = when (val info = basicInfo) {
            is UserIdentity -> info.userId
            is EventUserRef -> info.userId
            else -> null
        }

    private fun initializeProfileItems(isUnSeen: Boolean = true): List<PersonCard> {
        // Initial state for profile view
        currentUserId
        // The status icon and description are shown for every state except NOT_CONNECTED and SELF;
        // a null status gives no icon either.
        val (statusIcon, statusDescription) = basicInfo.status
            ?.takeUnless {
                it in arrayOf(
                    ConnectionState.NOT_CONNECTED,
                    ConnectionState.SELF
                )
            }
            ?.let { it.icon to it.desc }
            ?: (null to null)
        val generalSection = GeneralSection(
            firstName = basicInfo.firstName,
            lastName = basicInfo.lastName,
            job = basicInfo.position,
            type = basicInfo.type,
            company = basicInfo.company,
            image = basicInfo.image,
            statusIcon = statusIcon,
            statusText = statusDescription,
            messageVisible = basicInfo.status == ConnectionState.CONNECTED,
            connectVisible = basicInfo.status == ConnectionState.NOT_CONNECTED
        )
        // The spacer is only added for an unseen profile; onProfileError strips it again when the
        // fetch fails.
        return listOfNotNull(generalSection, if (isUnSeen) SpacerCard else null)

    }

    /**
     * Schedules a contact info sync that runs once a network connection is available.
     */
    private fun enqueueContactInfoSync() {
        // The worker waits for any network connection; WorkManager holds the job until that
        // constraint is met.
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
        val request = OneTimeWorkRequestBuilder<ContactInfoWorker>()
            .setConstraints(constraints)
            .build()
        workManager.enqueue(request)
    }

    override fun onEventJoined() {
        if (loading) return
        loading = true
        userId = currentUserId
        AppLogger.logMessage("refresh - before post state init")
        // An early state with only the header and a spacer is posted before the network call, so
        // the screen has content while isRefreshing is true.
        postState(
            PersonViewState(
                cards = initializeProfileItems(),
                isRefreshing = loading
            )
        )
        // Load is guarded by loading: a second onEventJoined while a fetch runs returns at once,
        // so refresh actions during a load are dropped rather than queued.
        cardsFacade.getProfile(basicInfo, eventIdOrNull)
            .subscribeOn(schedulerProvider.ioScheduler)
            .doFinally {
                // The flag is cleared on the first emission of the profile stream, before the
                // connection info arrives, so a new refresh may start while the contact info
                // request is still in flight.
                loading = false
            }
            .flatMap { person ->
                userRepository.getConnectionInfo(basicInfo.id)
                    .doOnComplete {
                        AppLogger.logMessage("getContactInfo - doOnComplete - before onPersonProfile")
                        // If the connection info completes without a value, map never emits, so
                        // the profile is still shown here, without contact data; when a value does
                        // arrive, onNext also posts it, so the profile can be posted twice.
                        onPersonProfile(person)
                    }
                    .map { person to it }
                    .toObservable()
            }
            .subscribeBy(
                onError = ::onProfileError,
                onComplete = ::onPersonProfileComplete,
                onNext = { result ->
                    AppLogger.logMessage("getPersonProfile - onNext - before onPersonProfile")
                    onPersonProfile(result.first, result.second)
                }
            )
            .track()
    }

    /**
     * Hides the rating feedback card from the UI.
     */
    fun hideRatingCard() {
        postState(state.copy(rateHintState = RatingState.HIDDEN))
    }

    /**
     * Hides the meeting feedback dialog and clears the [errorMessage] field in the state.
     */
    fun hideDialogs() {
        postState(state.copy(displayMeetingFeedback = false, errorMessage = null))
    }

    private fun onConnectionDeleted() {
        postState(state.copy(isDeleted = true, isLoading = false))
    }

    private fun handleRatingError(error: Throwable, contactCard: ContactInfoSection) {
        Logger.error(error, "Error updating the contact rating")
        val errorMessage = exceptionHandler.getErrorMessage(error)
        val updatedProfile = state.cards.map { card ->
            if (card is ContactInfoSection) {
                contactCard
            } else {
                card
            }
        }
        postState(
            state.copy(
                errorMessage = errorMessage,
                message = null,
                cards = updatedProfile
            )
        )
    }

    /**
     * Updates the contact rating and, once saved, shows the rating hint.
     * @param fromHint if true the hint is shown as rated, otherwise it is hidden
     */
    fun updateRating(rating: Float, fromHint: Boolean) {
        // Rating only applies to an existing connection; without a connectionId or a contact card
        // nothing changes.
        val connectionId = this.connectionId ?: return
        val infoCard = state.cards.filterIsInstance<ContactInfoSection>().firstOrNull() ?: return
        val updatedForm = infoCard.copy(rating = rating)
        val updatedProfile = state.cards.map { card ->
            if (card is ContactInfoSection) {
                updatedForm
            } else {
                card
            }
        }
        // The new rating is set immediately as an optimistic update; on failure handleRatingError
        // puts the original card, captured before the change, back into the list.
        setStateImmediate(
            state.copy(
                cards = updatedProfile,
                message = null,
                errorMessage = null
            )
        )
        userRepository.updateConnectionScore(connectionId, rating)
            .subscribeOn(schedulerProvider.ioScheduler)
            .subscribeBy(
                onError = { error -> handleRatingError(error, infoCard) },
                onComplete = { updateRatingState(fromHint, rating) }
            )
    }

    /**
     * Updates the rating hint state and its message after a short delay.
     * @param hint if hint is shown as rated
     * @param fromSaveContactDialog if the rating comes from the save contact dialog
     */
    private fun updateRatingState(
        hint: Boolean,
        ratingValue: Float,
        fromSaveContactDialog: Boolean = false
    ) {
        val hintState = if (hint) RatingState.RATED else RatingState.HIDDEN
        val message = when {
            fromSaveContactDialog -> PeopleConstants.HINT_FROM_SAVE
            // Any rating of 1.0 or above gets the high-rating hint; 0.0 up to just under 1.0 gets
            // the low one. The save dialog case takes priority over both.
            ratingValue >= 1.0f -> PeopleConstants.HINT_HIGH_RATING
            else -> PeopleConstants.HINT_LOW_RATING
        }
        // The hint is posted after 300 ms on the io scheduler, so it can overwrite a state posted
        // in between.
        postStateDelayed(
            state = state.copy(rateHintState = hintState, message = message, errorMessage = null),
            delayMillis = 300,
            scheduler = schedulerProvider.ioScheduler
        )
    }

    private fun onDeleteConnectionError(error: Throwable) {
        Logger.error(error, "Error deleting contact!")
        val message = exceptionHandler.getErrorMessage(error)
        postState(state.copy(isLoading = false, errorMessage = message))
    }

    private fun handleErrorMessage(error: Throwable, logMessage: String) {
        Logger.error(error, logMessage)
        val errorMessage = exceptionHandler.getErrorMessage(error)
        postState(
            state = state.copy(errorMessage = errorMessage),
            throwable = error
        )
    }

    private fun onExhibitorBookmarkError(error: Throwable) =
        handleErrorMessage(error, "Error toggling exhibitor update state")

    private fun refreshProfileState() = onEventJoined()

    private fun updateBookedMeetingState(meeting: BookedMeeting) {
        // While a meeting is pending the whole profile is reloaded instead of patching one card.
        if (isMeetingPending) {
            refreshProfileState()
            return
        }
        val updatedMeeting = ConnectionRequestSection(null, PeopleConstants.REQUEST_SENT_TITLE, null, null)
        val updatedProfile = state.cards.map { card ->
            if (card is BookedMeetingCardWrapper && card.wrapped.id == meeting.id){
                updatedMeeting
            } else {
                card
            }
        }
        // This builds a fresh state from the cards only, which resets errorMessage, refresh and
        // hint flags to their defaults.
        setStateImmediate(PersonViewState(cards = updatedProfile))
    }

    private fun onMeetingFeedbackError(error: Throwable) {
        Logger.error(error, "Error sending meeting feedback!")
        val errorMessage = exceptionHandler.getErrorMessage(error)
        postState(state.copy(errorMessage = errorMessage))
    }

    private fun updateMeetingFeedbackState(
        passedId: String?,
        rating: Float?,
        isNew: Boolean
    ) {
        // Feedback sent without a specific meeting only closes the dialog; no card is changed.
        if (isNew) {
            postState(state.copy(displayMeetingFeedback = false, errorMessage = null))
            return
        }
        val originalMeeting = state.cards
            .mapNotNull { card -> (card as? PastMeetingsSection)?.meetings }
            .flatten()
            .firstOrNull { meeting -> meeting.id == passedId }
            ?: return
        val updatedMeeting = originalMeeting.copy(
            rating = rating,
            notifyChange = !originalMeeting.notifyChange
        )
        // Only the last PastMeetingsSection is updated, though the meeting was searched for in all
        // of them; if the id is not in that section the list is unchanged.
        val updatedMeetings = state.cards
            .filterIsInstance<PastMeetingsSection>().lastOrNull()
            ?.meetings
            ?.map { meeting ->
                if (meeting.id == passedId) updatedMeeting else meeting
            }
            ?: return
        val updatedCard = state.cards
            .filterIsInstance<PastMeetingsSection>().lastOrNull()
            ?.copy(meetings = updatedMeetings)
            ?: return
        val updatedProfile = state.cards.map { card ->
            if (card is PastMeetingsSection && card.id == updatedCard.id) updatedCard else card
        }
        postState(state.copy(cards = updatedProfile))
    }

    /*
     * Saves a connection
     * */
    private fun saveConnectionUpdate(
        connectionId: String,
        ratingValue: Float,
        note: String?,
        tags: TagsEdit?,
        error: Throwable
    ): Completable {
        // The sync job is enqueued before the save starts, so it is queued even when the save
        // itself fails.
        enqueueContactInfoSync()
        return userRepository.saveConnection(
            ContactInfo(
                id = connectionId,
                rating = ratingValue.toDouble(),
                note = note,
                tags = tags?.tags
            )
        )
    }

    /*
     * Updates the contact card with the edited rating, tags and note and saves them for the connection
     * */
    fun updateProfileIfConnection(
        ratingEdit: RatingEdit?,
        tagsEdit: TagsEdit?,
        noteEdit: TextEdit?
    ) {
        val connectionId = this.connectionId ?: return
        val contactCard = state.cards.filterIsInstance<ContactInfoSection>().firstOrNull() ?: return
        // A missing rating edit is saved as 0, not left unchanged.
        val shownRating = ratingEdit?.rating ?: 0f
        val selectedTags = tagsEdit?.tags?.map {
            val color = resources.getResColor(PeopleColors.TAG_COLOR)
            TextTag(value = it, tint = color)
        }
        val note = noteEdit?.value
        val updatedForm = contactCard.copy(
            rating = shownRating,
            tags = selectedTags,
            note = note
        )
        val updatedProfile = state.cards.map { card ->
            if (card is ContactInfoSection) {
                updatedForm
            } else {
                card
            }
        }
        postState(state.copy(cards = updatedProfile, message = null, errorMessage = null))
        val scoreUpdate = userRepository.updateConnectionScore(connectionId, shownRating)
            .doOnComplete {
                updateRatingState(
                    hint = false,
                    ratingValue = shownRating,
                    fromSaveContactDialog = true
                )
            }
        // The update is sent when the note, the tags or the rating changed, including a rating
        // set for the first time; no rating counts as 0, as the editor opens it.
        if (note != contactCard.note || selectedTags != contactCard.tags ||
            shownRating != (contactCard.rating ?: 0f)
        ) {
            // The connection update runs first and the score update only after it completes; if
            // either fails, the contact info is saved instead and a sync job is queued.
            val completable = userRepository.updateConnection(connectionId, note, tagsEdit?.tags)
                .andThen(scoreUpdate)
                .subscribeOn(schedulerProvider.ioScheduler)
                .onErrorResumeNext { error ->
                    saveConnectionUpdate(connectionId, shownRating, note, tagsEdit, error)
                }
            completable.subscribeBy(
                onError = { error -> handleErrorMessage(error, "Error updating connection") },
                onComplete = {
                    Logger.debug(
                        "Connection updated with id=$userId updated with:\n\tnote: $note\n\ttags: ${tagsEdit?.tags}"
                    )
                }
            )
        }
    }

    /**
     * Processes the fetched [PersonProfileMapper.PersonProfile] and [ContactInfo].
     * Updates the contact information if available (tags, note, rating).
     * Decides whether the meeting feedback dialog is displayed.
     * Updates the state with all profile cards.
     *
     * @param personProfile Contains all the different cards of the profile view
     * @param contactInfo Contains the contact information as score, note and tags
     */
    private fun onPersonProfile(personProfile: PersonProfileMapper.PersonProfile?, contactInfo: ContactInfo? = null) {
        if (personProfile == null) return
        // Updating contact info
        var updatedProfile = personProfile.cards
        updatedProfile
            .filterIsInstance<ContactInfoSection>()
            .firstOrNull()?.let { card ->
                val tags = contactInfo?.tags?.map {
                    val color = resources.getResColor(PeopleColors.TAG_COLOR)
                    TextTag(value = it, tint = color)
                } ?: card.tags
                val note = contactInfo?.note ?: card.note
                // The stored score is a Double; it is narrowed to Float for the card. For example
                // 3.0 becomes 3.0f.
                val rating = contactInfo?.rating?.toFloat() ?: card.rating
                val updatedForm = card.copy(
                    tags = tags,
                    note = note,
                    rating = rating
                )
                updatedProfile = updatedProfile.map {
                    if (it is ContactInfoSection) {
                        updatedForm
                    } else {
                        it
                    }
                }
            }
        connectionId = personProfile.connectionId
        userId = personProfile.userId
        contactEdit = personProfile.editableProfile
        // Display feedback dialog
        val lastMeeting = updatedProfile.filterIsInstance<PastMeetingsSection>().lastOrNull()
            ?.meetings?.maxByOrNull { it.endsAt }
        // Treated as recent only when the last meeting ended within the past seven days; without
        // any past meeting this is false and no dialog is shown.
        val isMeetingRecent = lastMeeting?.endsAt?.isAfter(DateTimeValue.now().minusDays(7L)) == true
        val showMeetingFeedback =
            isMeetingRecent && lastMeeting?.rating == null && lastMeeting?.isNotHeld == false
        AppLogger.logMessage("onPersonProfile - before postState")
        postState(
            PersonViewState(
                cards = updatedProfile,
                isRefreshing = loading,
                rateHintState = personProfile.rateHintState,
                displayMeetingFeedback = showMeetingFeedback
            )
        )
    }

    /** Called when the profile fetch operation completes successfully.
     * Resets the refreshing state in the UI.
     */
    private fun onPersonProfileComplete() {
        AppLogger.logMessage("onPersonProfileComplete - before postState")
        postState(state.copy(isRefreshing = false))
    }

    /** Called when an error occurs during profile fetching.
     * Displays a relevant error message to the user.
     */
    private fun onProfileError(error: Throwable) {
        Logger.error(error, "Error fetching profile")
        // The spacer from the initial state is dropped on error, so only the real cards stay.
        val profileCards = state.cards.filter { it !is SpacerCard }
        val errorMessage = exceptionHandler.getErrorMessage(error)
        AppLogger.logMessage("onProfileError - before postState")
        postState(
            PersonViewState(
                errorMessage = errorMessage,
                isRefreshing = false,
                cards = profileCards
            )
        )
    }

    override fun setupStateThrottle() {
        super.setupStateThrottle()
        // Listen and act when a program is bookmarked
        eventsRepository.programBookmarkChanges()
            .subscribeBy(onNext = ::onProgramBookmarked)
            .track()
    }

    private fun onProgramBookmarked(bookMarkProgram: Pair<String, Boolean>) {
        val bookmarkedProgramId = bookMarkProgram.first
        val isBookmarked = bookMarkProgram.second
        // Program bookmark changes from elsewhere are applied only if a shown program card holds
        // that id; otherwise they are ignored.
        val program = state.cards
            .mapNotNull { card -> (card as? ProgramCardWrapper)?.wrapped?.program }
            .flatten()
            .firstOrNull { it is Program && it.id == bookmarkedProgramId }
            ?: return
        updateProgram((program as Program).copy(isBookmarked = isBookmarked))
    }

    private fun handleCardError(error: Throwable, currentCard: ConnectionRequestSection) {
        Logger.error(error, "Error interacting with the request card!")
        val errorMessage = exceptionHandler.getErrorMessage(error)
        replaceCardWithNote(
            // Reset action state
            noteCard = currentCard.copy(isLoading = false),
            errorMessage = errorMessage
        )
    }

    private fun onUserError(error: Throwable) {
        Logger.error(error, "Error getting self user!")
        val errorMessage = exceptionHandler.getErrorMessage(error)
        AppLogger.logMessage("getUser - onError - before set postState")
        postState(
            state.copy(
                errorMessage = errorMessage
            )
        )
    }

    private fun replaceCardWithNote(noteCard: ConnectionRequestSection, errorMessage: String? = null) {
        val updatedCards = state.cards.map { card ->
            if (card is ConnectionRequestSection && card.id == noteCard.id){
                noteCard
            }
            else {
                card
            }
        }
        postState(
            PersonViewState(
                errorMessage = errorMessage,
                cards = updatedCards
            )
        )
    }

    private fun updateExhibitor(exhibitor: Exhibitor) {
        val exhibitorCard =
            state.cards.filterIsInstance<BravanoSection>().firstOrNull() ?: return
        val updatedBravano = exhibitorCard.wrapped.items.map { item ->
            if (item is Exhibitor && item.id == exhibitor.id) {
                exhibitor
            } else {
                item
            }
        }
        val updatedExhibitorCard =
            BravanoSection(exhibitorCard.wrapped.copy(items = updatedBravano))
        val updatedProfile = state.cards.map { card ->
            if (card is BravanoSection) {
                updatedExhibitorCard
            } else {
                card
            }
        }

        postState(
            state.copy(
                cards = updatedProfile
            )
        )
    }

    private fun updateMeeting(meeting: BookedMeeting) {
        val meetingCard = BookedMeetingCardWrapper(meeting)
        val updatedProfile = state.cards.map { card ->
            if (card is BookedMeetingCardWrapper && card.wrapped.id == meeting.id) {
                meetingCard
            } else {
                card
            }
        }
        postState(PersonViewState(cards = updatedProfile))
    }

    private fun updateProgram(program: Program) {
        val programCards = state.cards.filterIsInstance<ProgramCardWrapper>()
        // Every program card holding the id is updated, each with its own state post, so one
        // change can post several states.
        programCards.forEach {
            if (it.hasProgram(program.id)) {
                val editedProgramCard = it.withProgram(program)
                val updatedProfile = state.cards.map { card ->
                    if (card is ProgramCardWrapper && card.id == editedProgramCard.id) {
                        editedProgramCard
                    } else {
                        card
                    }
                }
                postState(
                    state.copy(
                        cards = updatedProfile
                    )
                )
            }
        }
    }

    /**
     * Updates the bookmark state of an [Exhibitor] and updates the UI accordingly.
     * If an error occurs, it calls [onExhibitorBookmarkError].
     *
     * @param exhibitor The [Exhibitor] whose bookmark status is to be updated.
     */
    fun updateExhibitorBookmark(exhibitor: Exhibitor) {
        bookmarkExhibitorUseCase.toggle(exhibitor)
            .subscribeOn(schedulerProvider.ioScheduler)
            .subscribeBy(
                onError = ::onExhibitorBookmarkError,
                onNext = ::updateExhibitor
            )
    }

    /**
     * Toggles the bookmark state of a [Program] and updates the UI accordingly.
     * If an error occurs, it displays an error message.
     *
     * @param program The [Program] whose bookmark status is to be toggled.
     */
    fun bookmarkProgram(program: Program) {
        bookmarkProgramUseCase.toggleBookmark(program)
            .subscribeOn(schedulerProvider.ioScheduler)
            .subscribeBy(
                onError = { error -> handleErrorMessage(error, "Error bookmarking program") },
                onNext = ::updateProgram
            )
    }

    /**
     * Cancels the booked meetings with the specified [id].
     * Updates the meeting card with each emitted meeting and reloads the profile on completion.
     * If an error occurs, it displays an error message.
     *
     * @param id The unique identifier of the meeting to be cancelled.
     */
    fun cancelMeeting(id: String) {
        state.cards
            .filterIsInstance<BookedMeetingCardWrapper>()
            .forEach { meetingCard ->
                if (meetingCard.wrapped.id == id) {
                    bookedMeetingUseCase.cancelMeeting(meetingCard.wrapped)
                        .subscribeOn(schedulerProvider.ioScheduler)
                        .observeOn(schedulerProvider.mainScheduler)
                        .subscribeBy(
                            onError = { error -> handleErrorMessage(error, "Error cancelling meeting") },
                            onComplete = { refreshProfileState() },
                            onNext = ::updateMeeting
                        )
                }
            }
    }

    /**
     * Declines a booked meeting request.
     * Uses the [bookedMeetingUseCase] to decline the meeting and updates the booked meeting state.
     * If an error occurs, it displays an error message.
     *
     * @param meeting The [BookedMeeting] object to be declined.
     */
    fun declineMeeting(meeting: BookedMeeting) {
        bookedMeetingUseCase.declineMeeting(meeting)
            .subscribeOn(schedulerProvider.ioScheduler)
            .observeOn(schedulerProvider.mainScheduler)
            .subscribeBy(
                onError = { error -> handleErrorMessage(error, "Error declining meeting") },
                onComplete = { updateBookedMeetingState(meeting) },
                onNext = ::updateMeeting
            )
    }

    /**
     * Deletes a connection with the current profile user [basicInfo].
     * It shows a loading state and then proceeds to delete the connection.
     * If an error occurs during deletion, it logs the error and updates the UI.
     * On successful deletion, the state is marked as deleted.
     */
    fun deleteConnection() {
        // isLoading is set before the request; both the error and the success path reset it to
        // false.
        postState(
            state = state.copy(isLoading = true)
        )
        userRepository.deleteConnection(basicInfo.id)
            .subscribeOn(schedulerProvider.ioScheduler)
            .subscribeBy(
                onError = ::onDeleteConnectionError,
                onComplete = ::onConnectionDeleted
            )
    }

    fun fetchUser() {
        // Check if we have network connection before making the API request
        if (!appStateManager.isNetworkConnected()) {
            AppLogger.logMessage("getUser - no network - before postState")
            postState(
                state = state.copy(
                    errorMessage = exceptionHandler.getNetworkErrorMessage()
                )
            )
            return
        }
        // With no userId yet, which means no profile has loaded, fetchUser does nothing after the
        // network check.
        val userId = this.userId ?: return
        userRepository.fetchUser(userId)
            .subscribeOn(schedulerProvider.ioScheduler)
            .subscribeBy(onError = ::onUserError, onNext = { data ->
                AppLogger.logMessage("getUser - onNext - before set userProfile")
                profileMask = ProfileMask.fromData(data)
            })
    }

    /**
     * Logs a user view analytics event for the currently viewed user.
     */
    fun logUserView() {
        val userId = this.userId
        val eventId = eventIdOrNull
        // The analytics event needs both ids; with either missing only a warning is logged.
        if (userId != null && eventId != null) {
            analytics.logUserShow(eventId, userId)
        } else {
            Logger.warning("userId or eventId is null, can't log user view event!")
        }
    }

    /**
     * Acts on a pending connection request and reloads the profile once done.
     *
     * @param card The [ConnectionRequestSection] card to act on.
     */
    fun muteCard(card: ConnectionRequestSection) {
        // Skip if there is no direct reference to the request
        if (card.requestId == null) return
        // The card is marked with doAction while the request runs; on error handleCardError
        // restores the original card with doAction false.
        val updatedNote = card.copy(isLoading = true)
        replaceCardWithNote(noteCard = updatedNote)
        notificationRepository.markNotificationRead(card.requestId)
            .subscribeOn(schedulerProvider.ioScheduler)
            .subscribeBy(
                onError = { error -> handleCardError(error, card) },
                onComplete = {
                    removeCardFromList(updatedNote)
                    onEventJoined()
                })
            .track()
    }

    /**
     * Acts on a pending connection request and removes its card once done.
     * If the request card does not have a `requestId`, it's simply removed from the list.
     *
     * @param card The [ConnectionRequestSection] card to act on.
     */
    fun unmuteCard(card: ConnectionRequestSection) {
        // No direct reference of connection request card
        if (card.requestId == null) {
            // A card without a requestId has no server request to cancel, so it is only removed
            // locally.
            removeCardFromList(card)
            return
        }
        val updatedNote = card.copy(isLoading = true)
        replaceCardWithNote(noteCard = updatedNote)
        notificationRepository.cancelRequest(card.requestId)
            .subscribeOn(schedulerProvider.ioScheduler)
            .subscribeBy(
                onError = { error -> handleCardError(error, card) },
                onComplete = { removeCardFromList(updatedNote) })
            .track()
    }

    /**
     * Accepts a booked meeting request.
     * Uses the [bookedMeetingUseCase] to accept the meeting and updates the UI state.
     * If an error occurs, it displays an error message.
     *
     * @param meeting The [BookedMeeting] object to be accepted.
     */
    fun acceptMeeting(meeting: BookedMeeting) {
        bookedMeetingUseCase.acceptMeeting(meeting)
            .subscribeOn(schedulerProvider.ioScheduler)
            .subscribeBy(
                onError = { error -> handleErrorMessage(error, "Error accepting meeting") },
                onNext = ::updateMeeting
            )
    }

    /**
     * Sends feedback for a past meeting (either general or for a specific [meeting]).
     * Updates the UI state to reflect the new rating or feedback.
     * If an error occurs during feedback submission, it displays an error message.
     *
     * @param notHeld Boolean indicating if the meeting was held or not.
     * @param rating The rating given for the meeting.
     * @param meeting The optional [PastMeeting] object for which feedback is being given. If null, general feedback is assumed.
     */
    fun updateMeetingFeedback(notHeld: Boolean, rating: Float?, meeting: PastMeeting? = null) {
        // Check if we have network connection before making the API request
        if (!appStateManager.isNetworkConnected()) {
            postState(
                state = state.copy(
                    errorMessage = exceptionHandler.getNetworkErrorMessage()
                )
            )
            return
        }
        // Meeting feedback
        val meetingId = meeting?.id
            ?: state.cards.filterIsInstance<BookedMeetingCardWrapper>().firstOrNull {
                // With no explicit meeting, a booked meeting that ended before the default instant
                // is used first, then the last-ending past meeting; with neither nothing is sent.
                it.wrapped.endsAt < ProtoDefaults().defaultInstanceT()
            }?.id
            ?: state.cards
                .filterIsInstance<PastMeetingsSection>().lastOrNull()?.meetings?.maxByOrNull { it.endsAt }?.id
            ?: return
        eventsRepository.sendMeetingFeedback(notHeld, meetingId, rating)
            .subscribeOn(schedulerProvider.ioScheduler)
            .subscribeBy(
                onError = ::onMeetingFeedbackError,
                onComplete = {
                    updateMeetingFeedbackState(
                        passedId = meetingId,
                        rating = rating,
                        isNew = meeting == null
                    )
                })
            .track()
    }

    /**
     * Removes a specific card from the current list of profile cards in the UI state.
     *
     * @param noteCard The [PersonCard] to be removed.
     */
    private fun removeCardFromList(noteCard: PersonCard) {
        // All cards equal to noteCard are removed; the new state keeps only the cards and clears
        // any error or flags.
        val updatedProfile = state.cards.filter { it != noteCard }
        postState(PersonViewState(cards = updatedProfile))
    }
}
