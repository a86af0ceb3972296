/*
 * Holds a screen's state of type T and publishes it through stateLiveData, routes handled errors
 * to eventStatus and tracks the selected event id. initialize must run first: it fills the
 * lateinit dependencies and follows session-mode changes so that onLoggedIn fires. It also builds
 * the throttled state stream and, when isObservingEventId returns true, the current-event
 * subscription. postState, postStateDelayed and setStateImmediate each cancel a pending delayed
 * state, drop equal states and deliver on or toward the main thread. Rx subscriptions are
 * collected in a CompositeDisposable and released in onCleared.
 */
package com.dravono.apps.core.ui.base

import android.os.Looper
import androidx.lifecycle.ViewModel

import com.jakewharton.rxrelay3.PublishRelay
import com.dravono.apps.core.data.EventsRepository
import com.dravono.apps.core.data.db.room.model.event.Event
import com.dravono.apps.data.SessionManager
import com.dravono.apps.data.SessionMode
import app.error.AppException
import app.error.DefaultException
import app.error.EventAccessException
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.exceptions.CompositeException
import io.reactivex.rxjava3.kotlin.subscribeBy
import app.datetime.NonNullLiveData
import logging.Logger
import schedulers.SchedulerProvider
import app.errors.ErrorMessageMapper
import java.util.concurrent.TimeUnit

abstract class StateViewModel<T : Any> : ViewModel() {

    /**
     * Set only by initialize, so any path that reaches it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var eventsRepository: EventsRepository
        private set

    lateinit var exceptionHandler: ErrorMessageMapper
        private set

    /**
     * Unlike the other dependencies it has a public setter, but streams already built keep the
     * scheduler they were given.
     */
    lateinit var schedulerProvider: SchedulerProvider

    /**
     * A snapshot kept current by onSessionModeChanged; the session-mode subscription compares
     * incoming values against it to skip repeats.
     */
    lateinit var sessionMode: SessionMode
        private set

    /**
     * A pending delayed state from postStateDelayed; every state write disposes it, so a newer
     * state cancels an older scheduled one.
     */
    private var stateDisposable: Disposable? = null
    private var sessionModeDisposable: Disposable? = null
    private var throttleDisposable: Disposable? = null
    /**
     * With 250 ms, states A, B and C pushed into the relay within one window produce a single
     * postState(C) at the end of that window.
     */
    private val throttleMillis: Long = 250L
    /**
     * Assigned before each delivery and uninitialized until the first accepted state, so reads
     * should go through hasState or currentState.
     */
    lateinit var state: T
    val eventStatus = NonNullLiveData<AppException>()
    val stateLiveData = NonNullLiveData<T>()

    var eventIdOrNull: String? = null
        private set

    /**
     * Throws IllegalStateException while no event id is set; use eventIdOrNull where absence is
     * expected.
     */
    val eventId: String
        get() = checkNotNull(eventIdOrNull) { "Field eventId has not been initialized!" }

    /**
     * Never reassigned here, so the current-event subscription exists only when a subclass
     * overrides isObservingEventId to return true.
     */
    private var observeEventId: Boolean = false
    protected open fun isObservingEventId(): Boolean = this.observeEventId
    private val dedupEnabled = true
    private val disposables = CompositeDisposable()
    private val throttleStateRelay = PublishRelay.create<T>()

    /**
     * Looked up on each read; it is null without an event id and otherwise whatever the repository
     * cache returns.
     */
    val event: Event?
        get() = eventIdOrNull?.let { eventId ->
            eventsRepository.getCachedEvent(eventId)
        }

    fun hasState(): Boolean = this::state.isInitialized

    /** The state, or null before the first post. */
    val currentState: T? get() = if (hasState()) state else null


    /**
     * Reads sessionMode, so it throws before initialize.
     */
    fun isLoggedIn(): Boolean = sessionMode == SessionMode.LOGGED_IN

    /**
     * Read once, when setupStateThrottle builds the stream, so an override must be stable before
     * initialize.
     */
    protected open fun getThrottleMillis(): Long {
        return throttleMillis
    }

    /**
     * Returning false makes every write deliver, even when the new state equals the current one.
     */
    protected open fun isDedupEnabled(): Boolean {
        return dedupEnabled
    }

    protected fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    /**
     * clear disposes each tracked subscription but keeps the composite usable; a
     * CompositeException from failing disposals is logged instead of propagating.
     */
    protected fun clearDisposables() {
        try {
            disposables.clear()
        } catch (ex: CompositeException) {
            Logger.error(ex, "Error clearing the disposables!")
        }
    }

    /**
     * Returns its argument so a subscription can be tracked inline and still be kept.
     */
    protected fun track(disposable: Disposable): Disposable {
        disposables.add(disposable)
        return disposable
    }

    /**
     * Without this JVM name, the extension and track(Disposable) would compile to the same JVM
     * signature.
     */
    @JvmName("trackDisposable")
    protected fun Disposable.track(): Disposable = track(this)

    /**
     * False when there is no event id or the lookup yields no event.
     */
    fun isAttending(): Boolean {
        return event?.isAttending ?: false
    }

    /**
     * Must run before any member that reads the lateinit dependencies, and the dependencies are
     * stored before setupStateThrottle, which may read eventsRepository.
     */
    fun initialize(
        sessionManager: SessionManager,
        eventsRepository: EventsRepository,
        exceptionHandler: ErrorMessageMapper,
        schedulerProvider: SchedulerProvider
    ) {
        this.eventsRepository = eventsRepository
        this.exceptionHandler = exceptionHandler
        this.schedulerProvider = schedulerProvider
        // The snapshot is taken before subscribing, so a first emission equal to it does not count
        // as a change.
        this.sessionMode = sessionManager.getSessionMode()

        // subscribe for changes in session mode
        sessionModeDisposable?.dispose()
        sessionModeDisposable = sessionManager.sessionModeObservable
            .subscribeBy(onError = { Logger.error(it, "Error subscribing for session mode") },
                onNext = {
                    if (sessionMode != it) {
                        // Only real transitions get here; onSessionModeChanged then updates
                        // sessionMode, so a later repeat of the same value is ignored.
                        onSessionModeChanged(sessionMode, it)
                    }
                })

        setupStateThrottle()
    }

    /**
     * Open for subclasses; an override that skips super leaves states pushed into the relay
     * undelivered.
     */
    open fun setupStateThrottle() {
        if (isObservingEventId()) {
            // This subscription is tracked, so it is disposed on onCleared.
            eventsRepository.currentEvent
                .subscribeBy(
                    onError = { Logger.error(it, "Error subscribing for currently selected event id") },
                    onNext = { setEventId(it.toNullable()) }
                )
                .track()
        }
        val throttledStates = throttleStateRelay
            .throttleLast(getThrottleMillis(), TimeUnit.MILLISECONDS)
        // Kept outside disposables, so onCleared disposes it separately.
        throttleDisposable = throttledStates.subscribeBy(
            onError = { Logger.error(it, "Error subscribing for session mode") },
            onNext = { postState(it) }
        )
    }

    /**
     * Any mode other than LOGGED_IN moving to LOGGED_IN calls onLoggedIn once; every other change
     * only updates the field.
     */
    open fun onSessionModeChanged(previousMode: SessionMode, newMode: SessionMode) {
        this.sessionMode = newMode

        val loggedIn = SessionMode.LOGGED_IN
        if ((previousMode != loggedIn) && (newMode) == loggedIn) {
            // user has logged in
            onLoggedIn()
        }
    }

    /**
     * Returns true when the error went to eventStatus, directly or after loading the event; other
     * errors return false and are left to the caller.
     */
    protected fun handleError(throwable: Throwable): Boolean {
        when (throwable) {
            is DefaultException -> {
                eventStatus.value = throwable
                return true
            }
            is EventAccessException -> {
                loadEventForError(throwable)
                return true
            }
            else -> return false
        }
    }

    /**
     * Called whenever the event ID is set; a non-null ID is passed on to the events repository.
     */
    protected open fun syncEventId(eventId: String?) {
        // A cleared id leaves the repository cache untouched.
        if (eventId == null) {
            return
        }
        eventsRepository.refreshCachedEvent(eventId)
    }

    /**
     * Unlike postStateDelayed, several delayed actions can be pending at once; each one is
     * tracked, so onCleared cancels those not yet run.
     */
    protected fun postDelayed(delayMillis: Long, scheduler: Scheduler, action: () -> Unit): Disposable {
        return Completable.complete()
            .delay(delayMillis, TimeUnit.MILLISECONDS, scheduler)
            .subscribeOn(scheduler)
            .subscribeBy(
                onError = { Logger.reportError("Error when posting a delayed action", it) },
                onComplete = { action() }
            )
            .run { track(this) }
    }

    /**
     * Returns false when the throwable was handled or the state equals the current one; an
     * unhandled throwable does not stop the state from being posted.
     */
    protected open fun postState(state: T, throwable: Throwable? = null): Boolean {
        if (throwable != null && handleError(throwable)) {
            return false
        }

        // A state scheduled by postStateDelayed is cancelled even when this one is then dropped as
        // a duplicate.
        stateDisposable?.dispose()

        if (isDuplicateState(state)) {
            return false
        }

        // Set first: an observer of the new state may post the next one from within this call.
        this.state = state
        deliver(state)
        return true
    }

    /** API results arrive on the network's threads: they reach the screen on the main thread. */
    private fun deliver(state: T) {
        // setValue notifies observers synchronously; postValue hands off to the main thread, and
        // several posts before it runs reach observers only as the last one.
        if (Looper.myLooper() == Looper.getMainLooper()) stateLiveData.value = state else stateLiveData.postValue(state)
    }

    private fun isDuplicateState(state: T): Boolean {
        // hasValue is checked first and state is assigned before every delivery, so
        // short-circuiting keeps the lateinit state from being read too early. Two off-main posts
        // made before the first dispatch are not compared.
        return isDedupEnabled() && stateLiveData.hasValue() && this.state == state
    }

    protected fun postStateDelayed(state: T, delayMillis: Long, scheduler: Scheduler) {
        stateDisposable?.dispose()

        // A zero delay posts synchronously on the calling thread instead of going through the
        // scheduler.
        if (delayMillis == 0L) {
            postState(state)
            return
        }

        // Not added to disposables; only the next state write or onCleared disposes it.
        stateDisposable = Completable.complete()
            .delay(delayMillis, TimeUnit.MILLISECONDS, scheduler)
            .subscribeBy(onComplete = { postState(state) })
    }

    /**
     * EventJoinAware subclasses treat a login like a join, so onEventJoined runs for both.
     */
    open fun onLoggedIn() {
        if (this is EventJoinAware) {
            onEventJoined()
        }
    }

    private fun loadEventForError(throwable: EventAccessException) {
        // An exception that already carries its event is published as is; otherwise the event is
        // fetched first.
        if (throwable.event != null) {
            this.eventStatus.value = throwable
        } else {
            // Runs on the io scheduler, so results use postValue; if the lookup fails, the
            // original exception is still published without an event.
            this.eventsRepository.getEvent(throwable.eventId)
                .subscribeOn(this.schedulerProvider.io())
                .firstOrError()
                .doOnSubscribe(this::showLoadingOnSubscribe)
                .doFinally(this::hideLoadingOnTerminate)
                .subscribeBy(
                    onError = {
                        Logger.error(it, "Error getting event's data")
                        this.eventStatus.postValue(throwable)
                    },
                    onSuccess = {
                        this.eventStatus.postValue(throwable.withEvent(it))
                    }
                )
        }
    }

    private fun showLoadingOnSubscribe(disposable: Disposable) {
        setLoading(true)
    }

    private fun hideLoadingOnTerminate() {
        setLoading(false)
    }

    private fun showLoadingOnJoin(disposable: Disposable) {
        setLoading(true)
    }

    private fun hideLoadingOnJoin() {
        setLoading(false)
    }

    private fun showLoadingOnJoinPublic(disposable: Disposable) {
        setLoading(true)
    }

    private fun hideLoadingOnJoinPublic() {
        setLoading(false)
    }

    /**
     * A hook for subclasses: it is called with true when an event lookup or join starts and with
     * false when that call ends, whether it succeeded or failed.
     */
    open fun setLoading(isLoading: Boolean) {

    }

    /**
     * On success the repository is told that the event's status changed and EventJoinAware
     * subclasses get onEventJoined; failures are only logged.
     */
    fun registerForEvent(eventId: String) {
        this.eventsRepository.joinPublicEvent(eventId)
            .subscribeOn(this.schedulerProvider.io())
            .doOnSubscribe(this::showLoadingOnJoin)
            .doFinally(this::hideLoadingOnJoin)
            .subscribeBy(
                onError = { Logger.error(it, "Error registering for the public event ") },
                onSuccess = {
                    Logger.debug("Registered for the event: $eventId")
                    this.eventsRepository.emitEventStatusChange(eventId)
                    if (this is EventJoinAware) {
                        (this as EventJoinAware).onEventJoined()
                    }
                }
            )
    }

    /**
     * Same flow as registerForEvent, but through the repository's admin join call.
     */
    fun registerForEventAsAdmin(eventId: String) {
        this.eventsRepository.joinPublicEventAsAdmin(eventId)
            .subscribeOn(this.schedulerProvider.io())
            .doOnSubscribe(this::showLoadingOnJoinPublic)
            .doFinally(this::hideLoadingOnJoinPublic)
            .subscribeBy(
                onError = { Logger.error(it, "Error registering for the public event as an admin") },
                onSuccess = {
                    Logger.debug("Registered for the event as the admin: $eventId")
                    this.eventsRepository.emitEventStatusChange(eventId)
                    if (this is EventJoinAware) {
                        (this as EventJoinAware).onEventJoined()
                    }
                }
            )
    }

    /**
     * The id is stored before syncEventId runs, so an override of syncEventId can already read
     * eventIdOrNull and event.
     */
    protected fun setEventId(eventId: String?) {
        this.eventIdOrNull = eventId
        syncEventId(eventId)
    }

    /**
     * Sets the current state, without throttling and without calling [postState]
     */
    protected fun setStateImmediate(state: T) {
        stateDisposable?.dispose()

        if (isDuplicateState(state)) {
            return
        }

        // As in postState, state is updated before delivery so that observers see the new value.
        this.state = state
        deliver(state)
    }

    /**
     * clearDisposables catches its own CompositeException, so the separately held subscriptions
     * below are still disposed.
     */
    override fun onCleared() {
        super.onCleared()
        clearDisposables()
        stateDisposable?.dispose()
        sessionModeDisposable?.dispose()
        throttleDisposable?.dispose()
        stateDisposable = null
        throttleDisposable = null
        sessionModeDisposable = null
    }
}
