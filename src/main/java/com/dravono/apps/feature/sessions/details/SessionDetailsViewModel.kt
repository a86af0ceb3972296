/*
 * Drives a session details screen. initialize stores the basic program info and posts an empty
 * state. loadProgram then posts provisional sections built from cached or default data, fetches
 * the full program, and hands each result to applyProgramData, which builds the sections through
 * the mapper. Whether the video shows depends on the current time against the stream window; when
 * it is hidden, a timer re-applies the cached program data at the next start or end boundary.
 * Connection-status and bookmark streams patch the current sections in place, while roundtable
 * joins report progress on a separate relay rather than in the view state.
 */
package com.dravono.apps.feature.sessions.details

import com.jakewharton.rxrelay3.PublishRelay
import com.dravono.apps.core.data.ContactRepository
import com.dravono.apps.core.data.PreferencesManager
import roundtable.JoinRoundtableResponse
import exhibitor.Exhibitor
import app.program.Program
import app.program.ToggleBookmarkUseCase
import com.dravono.apps.core.ui.adapter.vh.VideoStream
import com.dravono.apps.core.ui.base.EventJoinAware
import com.dravono.apps.core.ui.base.StateViewModel
import com.dravono.apps.core.ui.model.ConnectionState
import com.dravono.apps.tracking.EventTracker
import app.contact.db.ContactStatus
import event.ProgramQueryData
import bravano.ExhibitorBookmarkToggle
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import logging.Logger
import app.contacts2.Person
import app.platform.AppVisibilityTracker
import util.ProtoDefaults
import java.util.concurrent.TimeUnit

class SessionDetailsViewModel(
    private val userRepository: ContactRepository,
    private val bookmarkExhibitorUseCase: ExhibitorBookmarkToggle,
    private val bookmarkProgramUseCase: ToggleBookmarkUseCase,
    private val appStateManager: AppVisibilityTracker,
    private val preferencesManager: PreferencesManager,
    private val sectionGenerator: SessionDetailsMapper,
    private val dravonoAnalytics: EventTracker,
    private val dateProvider: ProtoDefaults,
) : StateViewModel<ProgramViewState>(),
    EventJoinAware {
    /**
     * Set only through initialize; because it is lateinit, reading it before initialize throws
     * UninitializedPropertyAccessException.
     */
    lateinit var initData: SimpleProgramInfo
        private set
    /**
     * Pending auto-refresh timer; scheduleVideoRefresh disposes it before deciding whether to
     * start a new one.
     */
    private var timerDisposable: Disposable? = null
    /**
     * Guards loadProgram against overlapping fetches; the program request sets it on subscribe and
     * clears it in doFinally.
     */
    private var isRefreshing: Boolean = false
    private var isFeatureEnabled: Boolean = false

    /**
     * Last fetched program, reused by refreshAfterTimer and read by onRoundtableJoined for the
     * roundtable settings.
     */
    private var programData: ProgramQueryData? = null
    /**
     * Summary from the last fetch; while this is null, loadProgram builds a default summary from
     * initData instead.
     */
    private var exhibitorSection: SummarySection? = null

    /**
     * Video section from the last fetch, with refreshVideo already applied; it feeds the
     * provisional list in loadProgram and the delay in scheduleVideoRefresh.
     */
    private var programSection: VideoSection? = null

    /**
     * Uses the fetched summary title once one exists, otherwise the title passed to initialize.
     */
    val displayTitle: String get() = exhibitorSection?.title ?: initData.title

    fun shouldShowProgramHint() = !preferencesManager.alreadyLaunchedProgramHint

    /**
     * Emits join progress: isJoining true when a request starts, then false with join data on
     * success or null on failure.
     */
    val stateRelay: PublishRelay<JoiningRoundtable> = PublishRelay.create()

    /**
     * Start of the current viewing interval, reset by trackSessionView and read by
     * trackSessionDuration.
     */
    private var lastTrackedTime = dateProvider.defaultInstanceT()

    /**
     * Clearing exhibitorSection makes the next loadProgram start from a default summary for the
     * new program instead of one left from a previous program.
     */
    fun initialize(program: SimpleProgramInfo) {
        this.initData = program
        exhibitorSection = null
        setStateImmediate(ProgramViewState(sections = emptyList(), hintCardVisible = false))
        // Only emissions for this program's id pass the filter, and each one triggers a reload
        // with a video refresh.
        val eventJoinedStream = eventsRepository.ratedPrograms().filter { it.id == initData.id }.observeOn(schedulerProvider.main())
        eventJoinedStream.subscribeBy(onNext = { onEventJoined() }).track()
    }

    fun isStreamLive(stream: VideoStream): Boolean {
        val now = dateProvider.defaultInstanceT()

        // A missing bound counts as open, so a stream with no start and an end in the future is
        // live, and one with neither bound is always live. Both checks are strict, so the exact
        // start or end instant is not live.
        val startCheck = stream.startsAt?.let { now.isAfter(it) } ?: true
        val endCheck = stream.endsAt?.let { now.isBefore(it) } ?: true

        return startCheck && endCheck
    }

    fun requestRoundtableJoin() {
        // The joining state is pushed before the request so the UI can show progress while it
        // runs.
        stateRelay.accept(JoiningRoundtable(isJoining = true, roundtable = null))

        eventsRepository
            .joinRoundtable(initData.id)
            .subscribeOn(schedulerProvider.ioScheduler)
            .observeOn(schedulerProvider.main())
            .subscribeBy(
                onError = ::onRoundtableJoinError,
                onSuccess = ::onRoundtableJoined,
            )
    }

    /**
     * Writes the hint as already launched and hides the card, so shouldShowProgramHint returns
     * false afterwards.
     */
    fun showProgramHint() {
        setProgramHintShown(shown = false)
        postState(state.copy(hintCardVisible = false))
    }

    private fun onBookmarkError(e: Throwable) {
        Logger.d(e, "Error bookmarking the program!")
        postState(
            state.copy(
                errorMessage = exceptionHandler.getErrorMessage(e),
            ),
        )
    }

    private fun onBookmarkExhibitorError(error: Throwable) {
        Logger.d(error, "Error bookmarking exhibitor")

        postState(
            state.copy(errorMessage = exceptionHandler.getErrorMessage(error)),
            error,
        )
    }

    private fun onBookmarkProgramError(error: Throwable) {
        Logger.d(error, "Error bookmarking program item")

        postState(
            state.copy(errorMessage = exceptionHandler.getErrorMessage(error)),
            error,
        )
    }

    private fun reloadProgram() {
        loadProgram(refreshVideo = false)
    }

    /**
     * Updates are ignored until a state exists, because state.copy needs one. update.first is the
     * person id and update.second the new status; every section goes through applyPersonStatus,
     * and any error message is cleared.
     */
    private fun onPersonStatusChanged(update: Pair<String, ContactStatus>) {
        if (!hasState()) return
        postState(
            state.copy(
                sections = state.sections.map { section ->
                    applyPersonStatus(section, update.first, update.second)
                },
                errorMessage = null,
            ),
        )
    }

    /**
     * The base throttle setup runs first. The connection-request and program-bookmark
     * subscriptions are both tracked.
     */
    override fun setupStateThrottle() {
        super.setupStateThrottle()

        userRepository
            .observeConnectionRequests()
            .observeOn(schedulerProvider.main())
            .subscribeBy(onNext = ::onPersonStatusChanged)
            .track()

        eventsRepository
            .programBookmarkChanges()
            .observeOn(schedulerProvider.main())
            .subscribeBy(onNext = ::onProgramBookmarked)
            .track()
    }

    @Suppress("ComplexMethod")
    fun loadProgram(refreshVideo: Boolean) {
        // While a fetch is in flight the call returns without posting anything, so a second call
        // is dropped rather than queued.
        if (isRefreshing) return

        val summary = (exhibitorSection ?: createDefaultSection(initData)).copy(imageUrl = null)

        // The previous video is reused only if it has started or has no start time; a startsAt an
        // hour ahead leaves it out of the provisional list.
        val video =
            programSection?.takeUnless {
                it.startsAt?.isAfter(dateProvider.defaultInstanceT()) == true
            }?.copy(
                refreshVideo = refreshVideo,
            )

        // listOfNotNull drops an absent video, giving either video, summary, placeholder or just
        // summary, placeholder. The placeholder stays until applyProgramData or
        // onProgramFetchError replaces the sections.
        postState(
            ProgramViewState(
                sections = listOfNotNull(video, summary, PlaceholderSection),
                hintCardVisible = shouldShowProgramHint(),
            ),
        )

        // The result is handled in onNext, so every emission from getProgram rebuilds the
        // sections.
        eventsRepository
            .getProgram(initData.id)
            .subscribeOn(schedulerProvider.ioScheduler)
            .observeOn(schedulerProvider.main())
            .doOnSubscribe { isRefreshing = true }
            .doFinally { isRefreshing = false }
            .subscribeBy(
                onError = ::onProgramFetchError,
                onNext = {
                    this.applyProgramData(it, refreshVideo)
                },
            ).track()
    }

    fun trackSessionView() {
        // Does nothing while eventIdOrNull is null.
        val eventId = eventIdOrNull ?: return
        lastTrackedTime = dateProvider.defaultInstanceT()
        dravonoAnalytics.logPlanningStreamStart(eventId, initData.id)
    }

    fun trackSessionDuration() {
        val eventId = eventIdOrNull ?: return
        val currentTime = dateProvider.defaultInstanceT()
        // Whole seconds since the last trackSessionView: a start at 10:00:00 and a stop at
        // 10:02:30 give 150. If trackSessionView never ran, the count starts from when the view
        // model was constructed.
        val duration = currentTime.toEpochSecond() - lastTrackedTime.toEpochSecond()
        dravonoAnalytics.logPlanningStreamStop(eventId, initData.id, duration)
    }

    /**
     * refreshVideo defaults to true, which is the value refreshAfterTimer gets.
     */
    private fun applyProgramData(
        data: ProgramQueryData,
        refreshVideo: Boolean = true,
    ) {
        val sections = sectionGenerator.buildItems(data)
        programData = data
        // If the mapper returns several summaries or videos, only the last of each kind is kept.
        exhibitorSection = sections.filterIsInstance<SummarySection>().lastOrNull()
        val videoSection =
            sections
                .filterIsInstance<VideoSection>()
                .lastOrNull()
                ?.copy(refreshVideo = refreshVideo)
        programSection = videoSection
        // Supplies the event id that the tracking methods need.
        setEventId(data.program.program.event?.id)

        val isVideoNeedToShow = videoSection != null && isStreamLive(videoSection.stream)
        // True only when displayStartsAt is explicitly false; a missing summary gives false.
        val isExhibitorNeedToStartStream = exhibitorSection?.displayStartsAt == false

        // The video stays when it is live or when the summary does not display a start time, and
        // in that case the summary image is cleared. Otherwise the video is removed and a refresh
        // is scheduled. Example: stream 14:00–15:00, now 13:30, displayStartsAt true, so the video
        // is dropped and a timer is set for 30 minutes.
        val processedSections =
            if (videoSection != null && (isVideoNeedToShow || isExhibitorNeedToStartStream)) {
                sections
                    .map { if (it is VideoSection) videoSection else it }
                    .map { if (it is SummarySection) it.copy(imageUrl = null) else it }
            } else {
                // When stream is inactive: schedule auto-refresh and remove video from list
                scheduleVideoRefresh()
                // When videoSection is null, the comparison is against null, so only sections
                // whose id is null are removed.
                sections.filterNot { it.id == videoSection?.id }
            }

        postState(
            ProgramViewState(
                sections = processedSections,
                hintCardVisible = shouldShowProgramHint(),
            ),
        )
    }

    private fun onRoundtableJoined(data: JoinRoundtableResponse) {
        val programId = initData.id
        val programInfo = programData?.program?.program

        // If programData is null or any link in this chain is missing, the join is reported
        // through onRoundtableJoinError and no join data is emitted.
        val roundtable =
            programInfo
                ?.roundtable
                ?.fragments
                ?.roundtableComponent
                ?: return onRoundtableJoinError(IllegalStateException("Didn't succeed to join roundtable!"))

        // The roundtable is identified by the program id. The session credentials come from the
        // response, while the background, audio-only and moderation flags come from the fetched
        // program.
        val joinData = JoinRoundtable(
            roundtableId = programId,
            backgroundImage = roundtable.videoBackgroundImageUrl,
            sessionId = data.sessionId,
            token = data.vonageToken,
            apiKey = data.apiKey,
            isAudioOnly = roundtable.audioOnly,
            isModeratedStage = roundtable.moderatedStage,
        )

        stateRelay.accept(JoiningRoundtable(isJoining = false, roundtable = joinData))
    }

    /**
     * Resets the relay to not joining and shows the message through the view state.
     */
    private fun onRoundtableJoinError(error: Throwable) {
        val errorMessage = exceptionHandler.getErrorMessage(error)
        stateRelay.accept(JoiningRoundtable(isJoining = false, roundtable = null))
        postState(
            state.copy(
                errorMessage = errorMessage,
            ),
        )
    }

    override fun onEventJoined() {
        loadProgram(refreshVideo = true)
    }

    fun toggleCurrentProgramBookmark() {
        // When offline, the network error is posted and no request is made.
        if (!appStateManager.isNetworkConnected()) {
            postState(state.copy(errorMessage = exceptionHandler.getNetworkErrorMessage()))
            return
        }

        // Marks the hint as already launched before the toggle request.
        setProgramHintShown(false)

        // On success the program is reloaded without refreshing the video.
        eventsRepository
            .toggleBookmarkProgram(initData.id)
            .subscribeOn(schedulerProvider.ioScheduler)
            .observeOn(schedulerProvider.main())
            .subscribeBy(
                onError = ::onBookmarkError,
                onSuccess = {
                    reloadProgram()
                },
            ).track()
    }

    fun bookmarkExhibitor(exhibitor: Exhibitor) {
        // Each emitted exhibitor replaces the one with the same id inside bravano sections through
        // updateExhibitor.
        bookmarkExhibitorUseCase
            .toggle(exhibitor)
            .subscribeOn(schedulerProvider.ioScheduler)
            .observeOn(schedulerProvider.main())
            .subscribeBy(
                onError = ::onBookmarkExhibitorError,
                onNext = ::updateExhibitor,
            ).track()
    }

    fun bookmarkProgramItem(program: Program) {
        // Each emitted program replaces the matching one in planning sections through
        // updateProgram.
        bookmarkProgramUseCase
            .toggleBookmark(program)
            .subscribeOn(schedulerProvider.ioScheduler)
            .observeOn(schedulerProvider.main())
            .subscribeBy(
                onError = ::onBookmarkProgramError,
                onNext = ::updateProgram,
            ).track()
    }

    fun isFeatureActive(): Boolean = isFeatureEnabled

    private fun scheduleVideoRefresh() {
        // Any earlier timer is cancelled first, so each call re-bases the delay on the current
        // time.
        timerDisposable?.dispose()
        timerDisposable = null

        val videoSection = programSection ?: return

        val now = dateProvider.defaultInstanceT()

        // With now at 13:30 and startsAt at 14:00 the delay is 1,800,000 ms. With now at 14:30 and
        // endsAt at 15:00 the delay is 1,800,000 ms to the end. Once both bounds have passed, no
        // timer is started.
        val delayMillis =
            when {
                videoSection.startsAt != null && now.isBefore(videoSection.startsAt) -> {
                    // If the stream has not started yet: refresh at startsAt
                    videoSection.startsAt.toInstant().toEpochMilli() - now.toInstant().toEpochMilli()
                }
                videoSection.endsAt != null && now.isBefore(videoSection.endsAt) -> {
                    // If the stream still ongoing: refresh at endsAt
                    videoSection.endsAt.toInstant().toEpochMilli() - now.toInstant().toEpochMilli()
                }
                else -> return
            }

        // The timer fires on the computation scheduler, so refreshAfterTimer runs there rather
        // than on the main scheduler.
        val timer = Completable.timer(delayMillis, TimeUnit.MILLISECONDS, schedulerProvider.computationScheduler)
        timerDisposable = timer.subscribeBy(onComplete = { refreshAfterTimer() }).track()
    }

    /**
     * Re-applies cached data without fetching. applyProgramData may schedule its own timer when
     * the video is hidden, and the call after it then replaces that timer with one based on the
     * same programSection.
     */
    private fun refreshAfterTimer() {
        val programData = this.programData ?: return
        applyProgramData(programData)
        scheduleVideoRefresh()
    }

    private fun setProgramHintShown(shown: Boolean) {
        // Stores the inverse: shown=false writes true, meaning the hint is treated as already
        // launched.
        preferencesManager.alreadyLaunchedProgramHint = !shown
    }

    /**
     * Default summary built from initData, with bookmarking disabled, unlimited seats and zero
     * attendees, used until a fetch supplies the real one.
     */
    private fun createDefaultSection(program: SimpleProgramInfo) =
        SummarySection(
            title = program.title,
            imageUrl = null,
            isBookmarked = program.isBookmarked,
            allowBookmarkChange = false,
            seatsInfo = SeatLimit.Unlimited,
            attendeesCount = 0,
            startsAt = program.startsAt,
            endsAt = program.endsAt,
            type = null,
            place = null,
            tags = null,
            discussion = null,
            format = program.format,
        )

    /**
     * Replaces bravano by id inside each bravano section and clears any error message.
     */
    private fun updateExhibitor(updatedExhibitor: Exhibitor) {
        postState(
            state.copy(
                sections =
                state.sections.map { section ->
                    if (section is BravanoItem) {
                        val updatedItems =
                            section
                                .bravano
                                .items
                                .map { item ->
                                    if (item is Exhibitor && item.id == updatedExhibitor.id) {
                                        updatedExhibitor
                                    } else {
                                        item
                                    }
                                }

                        // A new BravanoItem is built around the copied bravano, while sections of
                        // other types pass through unchanged.
                        BravanoItem(
                            bravano = section.bravano.copy(items = updatedItems),
                        )
                    } else {
                        section
                    }
                },
                errorMessage = null,
            ),
        )
    }

    private fun applyPersonStatus(
        item: VideoSectionBase,
        personId: String,
        status: ContactStatus,
    ): VideoSectionBase {
        // Only PeopleSectionWrapper sections change. Members that are a Person matching the id get
        // the status converted through ConnectionState.fromState, and all others are kept as they
        // are.
        if (item !is PeopleSectionWrapper) return item

        val connState = ConnectionState.fromState(status)
        val newMembers =
            item.wrapped.members.map {
                if (it is Person && it.matchesId(personId)) {
                    it.withStatus(status = connState)
                } else {
                    it
                }
            }

        return PeopleSectionWrapper(
            item.wrapped.copy(
                members = newMembers,
            ),
        )
    }

    private fun onProgramBookmarked(update: Pair<String, Boolean>) {
        val (programId, value) = update
        // Searches the program lists of all planning sections and takes the first Program with a
        // matching id. If none matches, nothing is posted.
        val programCandidate =
            state.sections
                .mapNotNull { (it as? PlanningsItem)?.planning?.program }
                .flatten()
                .find { it is Program && it.id == programId } as? Program

        // The new boolean is written into allowBookmarkChange of the found program before it
        // replaces the one in the sections.
        programCandidate?.copy(allowBookmarkChange = value)?.let { programItem ->
            updateProgram(programItem)
        }
    }

    private fun onProgramFetchError(error: Throwable) {
        Logger.d(error, "Error fetching program data!")

        // Removes the loading placeholder, so the provisional sections remain without it, and
        // shows the error.
        postState(
            state.copy(
                sections =
                state
                    .sections
                    .filterNot { it is PlaceholderSection },
                isRefreshing = false,
                errorMessage = exceptionHandler.getErrorMessage(error),
            ),
        )
    }

    private fun updateProgram(updatedProgram: Program) {
        // Replaces every Program with the matching id in each planning section, passes other
        // section types through, and clears the error message.
        postState(
            state.copy(
                sections =
                state.sections.map { item ->
                    when (item) {
                        is PlanningsItem ->
                            PlanningsItem(
                                item.planning.copy(
                                    program =
                                    item.planning.program.map { program ->
                                        if (program is Program && program.id == updatedProgram.id) {
                                            updatedProgram
                                        } else {
                                            program
                                        }
                                    },
                                ),
                            )

                        else -> {
                            item
                        }
                    }
                },
                errorMessage = null,
            ),
        )
    }
}
