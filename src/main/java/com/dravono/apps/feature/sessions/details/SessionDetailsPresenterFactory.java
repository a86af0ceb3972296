/*
 * Assembles SessionDetailsViewModel objects from eight dependencies: a ContactRepository, two
 * bookmark toggles (one for exhibitors, one for program items), an AppVisibilityTracker, a
 * PreferencesManager, a SessionDetailsMapper, an EventTracker and ProtoDefaults. Each is held
 * behind its own provider, and nothing is resolved until get() runs. get() then reads every
 * provider and passes the results to newSessionDetailsPresenter, which calls the view model
 * constructor. The SessionDetailsMapper input is the type SessionCardFactory produces, which in
 * turn draws on SessionSummaryMapper, VideoStreamFactory and SeatLimitMapper, so one get() here
 * can trigger that whole chain of construction.
 */
package com.dravono.apps.feature.sessions.details;

import app.platform.AppVisibilityTracker;

import app.program.ToggleBookmarkUseCase;

import com.dravono.apps.core.data.ContactRepository;
import com.dravono.apps.core.data.PreferencesManager;

import com.dravono.apps.tracking.EventTracker;

import bravano.ExhibitorBookmarkToggle;

import dagger.internal.Factory;

import util.ProtoDefaults;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class SessionDetailsPresenterFactory implements Factory<SessionDetailsViewModel> {

  private final Provider<ContactRepository> repositoryProvider;

  /**
   * This toggle is the exhibitor variant; toggleBookmarkUseCaseProvider below supplies the
   * separate ToggleBookmarkUseCase, and the view model receives both.
   */
  private final Provider<ExhibitorBookmarkToggle> exhibitorBookmarkToggleProvider;

  private final Provider<ToggleBookmarkUseCase> toggleBookmarkUseCaseProvider;

  private final Provider<AppVisibilityTracker> appVisibilityTrackerProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  /**
   * The mapper bound to this provider may itself depend on ProtoDefaults, so ProtoDefaults can
   * reach the view model twice, once directly and once through the mapper.
   */
  private final Provider<SessionDetailsMapper> sessionDetailsMapperProvider;

  private final Provider<EventTracker> eventTrackerProvider;

  private final Provider<ProtoDefaults> protoDefaultsProvider;

  /**
   * Parameters must follow this order to match newSessionDetailsPresenter and the view model
   * constructor; every provider type is distinct, so a misplaced argument is a compile error.
   */
  public SessionDetailsPresenterFactory(Provider<ContactRepository> repositoryProvider,
      Provider<ExhibitorBookmarkToggle> exhibitorBookmarkToggleProvider,
      Provider<ToggleBookmarkUseCase> toggleBookmarkUseCaseProvider,
      Provider<AppVisibilityTracker> appVisibilityTrackerProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<SessionDetailsMapper> sessionDetailsMapperProvider,
      Provider<EventTracker> eventTrackerProvider,
      Provider<ProtoDefaults> protoDefaultsProvider) {
    this.repositoryProvider = repositoryProvider;
    this.exhibitorBookmarkToggleProvider = exhibitorBookmarkToggleProvider;
    this.toggleBookmarkUseCaseProvider = toggleBookmarkUseCaseProvider;
    this.appVisibilityTrackerProvider = appVisibilityTrackerProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.sessionDetailsMapperProvider = sessionDetailsMapperProvider;
    this.eventTrackerProvider = eventTrackerProvider;
    this.protoDefaultsProvider = protoDefaultsProvider;
  }

  public static SessionDetailsPresenterFactory create(
      Provider<ContactRepository> repositoryProvider,
      Provider<ExhibitorBookmarkToggle> exhibitorBookmarkToggleProvider,
      Provider<ToggleBookmarkUseCase> toggleBookmarkUseCaseProvider,
      Provider<AppVisibilityTracker> appVisibilityTrackerProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<SessionDetailsMapper> sessionDetailsMapperProvider,
      Provider<EventTracker> eventTrackerProvider,
      Provider<ProtoDefaults> protoDefaultsProvider) {
    return new SessionDetailsPresenterFactory(repositoryProvider, exhibitorBookmarkToggleProvider, toggleBookmarkUseCaseProvider, appVisibilityTrackerProvider, preferencesManagerProvider, sessionDetailsMapperProvider, eventTrackerProvider, protoDefaultsProvider);
  }

  /**
   * Direct construction path for callers that already hold all eight values; it does no null
   * checking of its own, so any null is passed through to the view model constructor.
   */
  public static SessionDetailsViewModel newSessionDetailsPresenter(
      ContactRepository repository, ExhibitorBookmarkToggle exhibitorBookmarkToggle,
      ToggleBookmarkUseCase toggleBookmarkUseCase, AppVisibilityTracker appVisibilityTracker,
      PreferencesManager preferencesManager, SessionDetailsMapper sessionDetailsMapper,
      EventTracker eventTracker, ProtoDefaults protoDefaults) {
    return new SessionDetailsViewModel(repository, exhibitorBookmarkToggle, toggleBookmarkUseCase, appVisibilityTracker, preferencesManager, sessionDetailsMapper, eventTracker, protoDefaults);
  }

  @Override
  public SessionDetailsViewModel get() {
    // Each call reads all eight providers anew, in declaration order, and returns a new view
    // model; if any provider throws, the providers after it are not read and nothing is
    // constructed.
    return newSessionDetailsPresenter(repositoryProvider.get(), exhibitorBookmarkToggleProvider.get(), toggleBookmarkUseCaseProvider.get(), appVisibilityTrackerProvider.get(), preferencesManagerProvider.get(), sessionDetailsMapperProvider.get(), eventTrackerProvider.get(), protoDefaultsProvider.get());
  }
}
