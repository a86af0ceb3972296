/*
 * Drives the exhibitor details screen by keeping an ExhibitorViewState whose exhibitor.cards list
 * of Sections is what the view renders, and each handler rebuilds that list and publishes a new
 * state. initialize must run first: it sets the exhibitor and event ids, seeds the state with an
 * optional info card and subscribes to the repository's product, exhibitor and program bookmark
 * streams. onEventJoined then loads the full exhibitor data, showing a placeholder card until
 * onExhibitor replaces the cards or onExhibitorError removes it. User actions such as bookmark
 * toggles and meeting accept, decline or cancel run on the IO scheduler and patch the matching
 * card on the main scheduler, turning failures into an errorMessage.
 */
package com.dravono.apps.feature.bravano.details

import com.dravono.apps.android.coreapi.ExhibitorQuery
import com.dravono.apps.core.data.model.event.ExhibitorBookmarked
import com.dravono.apps.core.ui.adapter.product.recycler.Product
import com.dravono.apps.core.ui.base.EventJoinAware
import com.dravono.apps.core.ui.base.StateViewModel
import com.dravono.apps.feature.bravano.details.model.InfoSection
import com.dravono.apps.feature.myvisits.meet.Slot
import com.dravono.apps.tracking.EventTracker
import exhibitor.Exhibitor
import bravano.ExhibitorBookmarkToggle
import bravano.ProductBookmarkToggle
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import app.feedback.BookedMeeting
import app.feedback.MeetingActions
import app.platform.AppVisibilityTracker
import app.program.Program
import app.program.ToggleBookmarkUseCase
import app.sections.BookedMeetingSection
import app.sections.DetailsSection
import app.sections.EmptySection
import app.sections.ExhibitorDetails
import app.sections.LinkedBravanoSection
import app.sections.ProductsSectionWrapper
import app.sections.ProgramCardSection
import app.sections.Section
import timber.log.Timber
import java.net.UnknownHostException

/**
 * Two EventTracker instances are injected: analytics logs the exhibitor show event, and
 * dravonoAnalytics logs the information events.
 */
class ExhibitorDetailsPresenter(
        private val bookmarkProductUseCase: ProductBookmarkToggle,
        private val bookmarkProgramUseCase: ToggleBookmarkUseCase,
        private val bookedMeetingUseCase: MeetingActions,
        private val appStateManager: AppVisibilityTracker,
        private val analytics: EventTracker,
        private val bookmarkExhibitorUseCase: ExhibitorBookmarkToggle,
        private val sectionGenerator: ExhibitorDetailsMapper,
        private val dravonoAnalytics: EventTracker
) : StateViewModel<ExhibitorViewState>(), EventJoinAware {

    /**
     * Set once by initialize; reading it before initialize throws
     * UninitializedPropertyAccessException, since it is lateinit.
     */
    lateinit var exhibitorId: String
        private set
    /**
     * Set by markPendingView and cleared by trackPendingView, so one mark logs at most one show
     * event, deferred until an event id is available.
     */
    private var isViewPending: Boolean = false
    /**
     * Starts from the info section passed to initialize and is replaced from the loaded data in
     * onExhibitor; it may be null.
     */
    private var exhibitorName: String? = null
    /**
     * Overwritten with the open meeting slots on each successful load in onExhibitor.
     */
    private var slots: List<Slot> = emptyList()

    private var isRefreshing: Boolean = false

    // The bookmark streams, kept apart from the disposables that onEventJoined clears
    private val bookmarkDisposables = CompositeDisposable()

    override fun isDedupEnabled() = isRefreshing

    fun initialize(
        exhibitorId: String,
        eventId: String,
        exhibitorSection: InfoSection?
    ) {
        // A repeat call returns here, so the bookmark streams are subscribed only once and the
        // state is not reset to the initial card.
        if (this::exhibitorId.isInitialized) return
        this.exhibitorId = exhibitorId
        setEventId(eventId)

        exhibitorName = exhibitorSection?.name
        // With a null exhibitorSection the first state has an empty card list; otherwise it holds
        // that single card.
        val cardsStart: List<Section> = listOfNotNull(
                exhibitorSection
        )
        // The event id in ExhibitorDetails stays null here; onExhibitor fills it in from
        // eventIdOrNull.
        setStateImmediate(ExhibitorViewState(ExhibitorDetails(exhibitorId, null, name = exhibitorName, cards = cardsStart)))
        // These subscriptions go into bookmarkDisposables, so clearDisposables in onEventJoined
        // leaves them running; they end only in onCleared.
        eventsRepository.observeProductBookmarks().observeOn(schedulerProvider.main()).subscribeBy(onNext = ::onProductBookmarkChanged).addTo(bookmarkDisposables)
        eventsRepository.observeExhibitorBookmarks().observeOn(schedulerProvider.main()).subscribeBy(onNext = ::onExhibitorBookmarked).addTo(bookmarkDisposables)
        eventsRepository.observeProgramBookmarks().observeOn(schedulerProvider.main()).subscribeBy(onNext = ::onProgramBookmarked).addTo(bookmarkDisposables)
    }


    fun getExhibitorName() = exhibitorName

    override fun onCleared() {
        super.onCleared()
        bookmarkDisposables.clear()
    }

    override fun onEventJoined() {
        // Clears earlier load subscriptions first, so only the latest fetch can write the cards.
        clearDisposables()
        val listWithSpinner = currentItems()
                .let {
                    // Example: cards [InfoSection] contain no DetailsSection, so the list becomes
                    // [InfoSection, EmptySection.EMPTY]; after a load has added a DetailsSection,
                    // no placeholder is appended and the old cards stay visible while refreshing.
                    val isPlaceholderNeeded = it.none { section -> section is DetailsSection }
                    it + listOfNotNull(if (isPlaceholderNeeded) EmptySection.EMPTY else null)
                }
        // Builds a new ExhibitorViewState instead of copying state, marking it isRefreshing =
        // true.
        postState(ExhibitorViewState(state.exhibitor.copy(cards = listWithSpinner), isRefreshing = true))

        val observable = eventsRepository.getExhibitor(exhibitorId, eventId)
                .subscribeOn(schedulerProvider.ioScheduler)
                .observeOn(schedulerProvider.main())

        // Success hands the data to onExhibitor, which replaces every card; failure goes to
        // onExhibitorError, which removes the placeholder.
        addDisposable(observable.subscribeBy(onError = ::onExhibitorError, onNext = ::onExhibitor))
    }

    /**
     * Tries to log right away; if no event id is known yet, the flag stays set and onExhibitor
     * retries through trackPendingView.
     */
    fun markPendingView() {
        isViewPending = true
        trackPendingView()
    }

    private fun trackPendingView() {
        // Without an event id this returns early and keeps isViewPending set for a later attempt.
        val publicEventId = eventIdOrNull ?: return
        if (isViewPending) {
            isViewPending = false
            analytics.logExhibitorShow(publicEventId, exhibitorId)

        }
    }


    fun toggleBookmark() {
        // When offline, the message is built from an UnknownHostException and the card is left
        // unchanged, so nothing is sent.
        if (!appStateManager.isNetworkConnected()) {
            val errorMessage = exceptionHandler.getErrorMessage(UnknownHostException())
            postState(state.copy(errorMessage = errorMessage))
            return
        }
        // Optimistic update: finalValue is the inverse of the first InfoSection's flag, e.g. false
        // becomes true and the card flips at once. With no InfoSection the method returns before
        // calling the repository.
        val finalValue = !(currentItems().filterIsInstance<InfoSection>().firstOrNull()?.isBookmarked ?: return)
        updateInfoSectionBookmark(finalValue)

        // The value the repository returns goes to onBookmarkToggle, which is a no-op when it
        // equals the optimistic value.
        val observableToggle = eventsRepository.toggleExhibitorBookmark(exhibitorId)
                .subscribeOn(schedulerProvider.ioScheduler)
                .observeOn(schedulerProvider.mainScheduler)

        observableToggle.subscribeBy(
                onError = ::onBookmarkToggleError,
                onSuccess = ::onBookmarkToggle)
    }

    private fun onBookmarkToggle(isBookmarked: Boolean) {
        Timber.d("Changed update state to $isBookmarked for exhibitor id: $exhibitorId")
        updateInfoSectionBookmark(isBookmarked)
    }

    /**
     * Changes only the first InfoSection, by index. It returns without publishing anything when
     * there is no InfoSection or the flag already matches, so an errorMessage passed in is dropped
     * in those cases.
     */
    private fun updateInfoSectionBookmark(isBookmarked: Boolean, errorMessage: String? = null) {
        val cards = currentItems()
        val infoIndex = cards.indexOfFirst { it is InfoSection }
        val infoSection = cards.getOrNull(infoIndex) as? InfoSection ?: return
        if (infoSection.isBookmarked == isBookmarked) return
        val newCards = cards.toMutableList().apply { set(infoIndex, infoSection.copy(isBookmarked = isBookmarked)) }
        // Builds the new state from the exhibitor and errorMessage alone rather than copying
        // state.
        setStateImmediate(ExhibitorViewState(state.exhibitor.copy(cards = newCards), errorMessage = errorMessage))
    }

    private fun onBookmarkToggleError(throwable: Throwable) {
        Timber.e(throwable, "Error toggling update for exhibitor user id: $exhibitorId")
        val errorMessage = exceptionHandler.getErrorMessage(throwable)
        // Flips the card back: an optimistic true is inverted to false and posted with the error
        // message. With no InfoSection the fallback true yields false, but
        // updateInfoSectionBookmark then returns at once.
        val finalValue = !(currentItems().filterIsInstance<InfoSection>().firstOrNull()?.isBookmarked ?: true)
        updateInfoSectionBookmark(finalValue, errorMessage)
    }

    private fun onExhibitor(exhibitorData: ExhibitorQuery.Data) {
        // Logs a show event that was marked before the data arrived, now that the event id can be
        // read.
        trackPendingView()
        exhibitorName = sectionGenerator.getExhibitorName(exhibitorData)
        slots = sectionGenerator.getOpenMeetingSlots(exhibitorData)
        // The mapper's list replaces all cards, including the placeholder and the initial info
        // card.
        val allBravano = sectionGenerator.buildExhibitorItems(exhibitorData)

        postState(ExhibitorViewState(ExhibitorDetails(exhibitorId, eventIdOrNull, name = exhibitorName, cards = allBravano)))
    }


    fun bookmarkExhibitor(exhibitor: Exhibitor) {
        // Each emitted Exhibitor replaces the linked card with the same id. The subscription is
        // cleared by the next onEventJoined.
        val observable = bookmarkExhibitorUseCase.toggle(exhibitor)
            .subscribeOn(schedulerProvider.ioScheduler)
            .observeOn(schedulerProvider.main())

        addDisposable(observable.subscribeBy(onError = ::onExhibitorBookmarkError, onNext = ::updateExhibitor))
    }



    fun bookmarkProduct(product: Product) {

        // Each emitted Product replaces every product card with the same id, through
        // updateProduct.
        val observable = bookmarkProductUseCase.toggle(product)
                .subscribeOn(schedulerProvider.ioScheduler)
                .observeOn(schedulerProvider.main())

        observable.subscribeBy(onError = ::onBookmarkProductError, onNext = ::updateProduct)
    }

    fun bookmarkProgram(program: Program) {

        // Each emitted Program is merged into the program cards by onProgramUpdated.
        val observable = bookmarkProgramUseCase.toggleBookmark(program)
                .subscribeOn(schedulerProvider.ioScheduler)
                .observeOn(schedulerProvider.main())

        observable.subscribeBy(onError = ::onProgramBookmarkError, onNext = ::onProgramUpdated)
    }

    fun unbookMeeting(meeting: BookedMeeting) {
        // Each emission updates the meeting card; on completion the card is removed and the data
        // reloaded for fresh slots.
        bookedMeetingUseCase.declineMeeting(meeting)
                .subscribeOn(schedulerProvider.ioScheduler)
                .observeOn(schedulerProvider.mainScheduler)
                .subscribeBy(
                        onError = ::onError,
                        onComplete = { removeCancelledMeeting(meeting.id) },
                        onNext = ::updateMeeting)
    }

    fun bookMeeting(meeting: BookedMeeting) {
        // Only updates the meeting card and leaves the list's membership unchanged.
        val observable = bookedMeetingUseCase.acceptMeeting(meeting)
                .subscribeOn(schedulerProvider.ioScheduler)
                .observeOn(schedulerProvider.mainScheduler)

        observable.subscribeBy(onError = ::onError, onNext = ::updateMeeting)
    }

    fun cancelMeeting(meetingId: String) {
        // Completion removes the card by id and reloads; errors keep the card and only set a
        // message.
        eventsRepository.cancelMeeting(meetingId)
                .subscribeOn(schedulerProvider.ioScheduler)
                .observeOn(schedulerProvider.mainScheduler)
                .subscribeBy(
                        onError = ::onMeetingCancelError,
                        onComplete = { removeCancelledMeeting(meetingId) }
                )
    }

    fun openDocument(documentId: String) {
        val publicEventId = eventIdOrNull ?: return
    }

    fun likeInformation(informationId: String) {
        // Logs an analytics event only; the state is not changed.
        dravonoAnalytics.logExhibitorAdvertisementOpen(eventId, exhibitorId, informationId)
    }

    fun unlikeInformation(informationId: String) {
        dravonoAnalytics.logExhibitorAdvertisementShow(eventId, exhibitorId, informationId)
    }

    /**
     * Rebuilds each ProductsSectionWrapper with products of the same id replaced, keeps other
     * cards as they are and clears errorMessage.
     */
    private fun updateProduct(product: Product) {
        val cards = currentItems()
            .map {
                when (it) {
                    is ProductsSectionWrapper -> {
                        val productsSection = it.wrapped.copy(
                            products = it.wrapped.products
                                .map { c ->
                                    if (c.id == product.id) product else c
                                }
                        )
                        ProductsSectionWrapper(productsSection)
                    }
                    else -> it
                }
            }

        postState(state.copy(exhibitor = state.exhibitor.copy(cards = cards), errorMessage = null))
    }

    /**
     * For each ProgramCardSection, programs with the same id are replaced, then the card still
     * holding the section's old identifier is swapped for the updated section. The lookup works
     * because cards keeps the old sections until they are replaced.
     */
    private fun onProgramUpdated(program: Program) {

        val cards = currentItems().toMutableList()
        currentItems().filterIsInstance<ProgramCardSection>()
            .forEach { section ->
                val updatedProgram = section.wrapped.program.map { c ->
                    if (c is Program && c.id == program.id) program else c
                }
                val updatedSection = section.copy(
                    wrapped = section.wrapped.copy(
                        program = updatedProgram,
                        identifier = updatedProgram.hashCode().toString()
                    )
                )
                // Every card whose identifier equals this section's old one receives the same
                // updated section.
                cards.replaceAll {
                    if (it is ProgramCardSection && it.wrapped.identifier == section.wrapped.identifier) {
                        return@replaceAll updatedSection
                    }

                    it
                }
            }


        postState(
            state.copy(
                exhibitor = state.exhibitor.copy(cards = cards)
            )
        )
    }

    private fun onBookmarkProductError(throwable: Throwable) {
        Timber.e(throwable, "Error bookmarking the product")
        val errorMessage = exceptionHandler.getErrorMessage(throwable)
        postState(state.copy(errorMessage = errorMessage), throwable)
    }

    private fun onProgramBookmarkError(throwable: Throwable) {
        Timber.e(throwable, "Error attending session!")
        val errorMessage = exceptionHandler.getErrorMessage(throwable)
        postState(state.copy(errorMessage = errorMessage), throwable)
    }

    private fun onExhibitorBookmarkError(throwable: Throwable) {
        Timber.e(throwable, "Error bookmarking exhibitor")
        val errorMessage = exceptionHandler.getErrorMessage(throwable)
        postState(state.copy(errorMessage = errorMessage), throwable)
    }

    private fun onExhibitorBookmarked(data: ExhibitorBookmarked) {
        // Only bravano already shown in a linked section are updated. Bookmark events for any
        // other exhibitor are ignored.
        val linkedExhibitor = currentItems()
            .filterIsInstance<LinkedBravanoSection>()
            .flatMap { it.wrapped.bravano }
            .firstOrNull { it is Exhibitor && it.id == data.exhibitorId }
            ?: return

        // The filter above accepts only Exhibitor elements, so the cast holds.
        updateExhibitor(
            (linkedExhibitor as Exhibitor).copy(
                isBookmarked = data.isBookmarked
            )
        )
    }



    /**
     * Replaces matching Exhibitor entries inside each LinkedBravanoSection, keeps other cards as
     * they are and clears errorMessage.
     */
    private fun updateExhibitor(exhibitor: Exhibitor) {
        val cards = currentItems()
            .map {
                when (it) {
                    is LinkedBravanoSection -> {
                        val linkedBravano = it.wrapped.copy(
                            it.wrapped.bravano
                                .map { c ->
                                    if (c is Exhibitor && c.id == exhibitor.id) exhibitor else c
                                }
                        )
                        LinkedBravanoSection(linkedBravano)
                    }
                    else -> it
                }
            }
        postState(state.copy(exhibitor = state.exhibitor.copy(cards = cards), errorMessage = null))
    }

    /**
     * Swaps only the BookedMeetingSection with the same meeting id; the new state is built from
     * the exhibitor alone.
     */
    private fun updateMeeting(meeting: BookedMeeting) {
        val items = currentItems()
                .map {
                    when (it) {
                        is BookedMeetingSection -> if (it.meeting.id == meeting.id) BookedMeetingSection(meeting) else it
                        else -> it
                    }
                }

        setStateImmediate(ExhibitorViewState(state.exhibitor.copy(cards = items)))
    }

    private fun removeCancelledMeeting(meetingId: String) {
        Timber.d("Cancelled meeting, id=$meetingId")
        // Drops every BookedMeetingSection whose meeting has this id.
        val cards = currentItems()
                .filterNot { it is BookedMeetingSection && it.meeting.id == meetingId }

        setStateImmediate(ExhibitorViewState(state.exhibitor.copy(cards = cards)))
        // Load the state afterwards to update available meeting slots
        onEventJoined()
    }

    /**
     * Removing cards whose class is exactly EmptySection takes away the placeholder but keeps the
     * cards already shown, and refreshing is switched off.
     */
    private fun onExhibitorError(throwable: Throwable) {
        Timber.e(throwable, "Error fetching exhibitor data!")
        val errorMessage = exceptionHandler.getErrorMessage(throwable)
        val exhibitorWithoutEmpty = state.exhibitor.copy(
                cards = itemsWithoutTypes(EmptySection::class.java)
        )
        postState(ExhibitorViewState(
                exhibitor = exhibitorWithoutEmpty,
                isRefreshing = false,
                errorMessage = errorMessage))
    }

    private fun onMeetingCancelError(throwable: Throwable) {
        Timber.e(throwable, "Error cancelling meeting!")
        val errorMessage = exceptionHandler.getErrorMessage(throwable)
        // The meeting card stays in place; only the message is published.
        postState(state.copy(errorMessage = errorMessage))
    }

    private fun onError(throwable: Throwable) {
        Timber.e(throwable)
        val errorMessage = exceptionHandler.getErrorMessage(throwable)
        // Keeps the cards as they are and publishes only the message.
        setStateImmediate(state.copy(errorMessage = errorMessage))
    }


    /**
     * Reads state.exhibitor.cards on each call, so every handler works on the cards current at
     * that moment.
     */
    private fun currentItems(): List<Section> =
            state.exhibitor.cards

    // Current cards without those whose exact class is one of the given types
    private fun itemsWithoutTypes(vararg types: Class<*>): List<Section> {
        // Example: with types [EmptySection::class.java], cards [InfoSection, EMPTY] become
        // [InfoSection]. A subclass of a listed type is kept, since only exact classes are
        // compared.
        return types.fold(currentItems().asSequence()) { sequence, cls ->
            sequence.filterNot { it::class.java == cls }
        }.toList()
    }



    /**
     * The payload is (productId, isBookmarked). Events for products not shown are ignored;
     * otherwise the first match, copied with the new flag, goes to updateProduct.
     */
    private fun onProductBookmarkChanged(payload: Pair<String, Boolean>) {
        val (productId, isBookmarked) = payload
        val update = currentItems()
            .filterIsInstance<ProductsSectionWrapper>()
            .flatMap { it.wrapped.products }
            .firstOrNull { it.id == productId } ?: return

        updateProduct(update.copy(isBookmarked = isBookmarked))
    }

    /**
     * The payload is (sessionId, isBookmarked). It returns when no shown Program has that id;
     * otherwise the first match, copied with the new flag, goes to onProgramUpdated.
     */
    private fun onProgramBookmarked(payload: Pair<String, Boolean>) {
        val sessionId = payload.first
        val isBookmarked = payload.second
        val update = currentItems()
            .filterIsInstance<ProgramCardSection>()
            .flatMap { it.wrapped.program }
            .firstOrNull { it is Program && it.id == sessionId } as? Program ?: return


        onProgramUpdated(update.copy(isBookmarked = isBookmarked))
    }
}
