/*
 * Dagger factory that builds ToggleBookmarkUseCase from an app visibility tracker, a session
 * manager and an events repository. create wraps the three providers. get pulls a fresh value from
 * each provider on every call and passes them to newInstance, which can also be called directly
 * when the dependencies are already at hand.
 */
package app.program;

import app.platform.AppVisibilityTracker;
import com.dravono.apps.core.data.EventsRepository;
import com.dravono.apps.data.SessionManager;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SessionViewModelProvider implements Factory<ToggleBookmarkUseCase> {
  private final Provider<AppVisibilityTracker> appVisibilityTrackerProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<EventsRepository> eventsRepositoryProvider;

  public SessionViewModelProvider(Provider<AppVisibilityTracker> appVisibilityTrackerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<EventsRepository> eventsRepositoryProvider) {
    this.appVisibilityTrackerProvider = appVisibilityTrackerProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.eventsRepositoryProvider = eventsRepositoryProvider;
  }

  public static SessionViewModelProvider create(Provider<AppVisibilityTracker> appVisibilityTrackerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<EventsRepository> eventsRepositoryProvider) {
    return new SessionViewModelProvider(appVisibilityTrackerProvider, sessionManagerProvider, eventsRepositoryProvider);
  }

  public static ToggleBookmarkUseCase newInstance(AppVisibilityTracker appVisibilityTracker,
      SessionManager sessionManager, EventsRepository eventsRepository) {
    return new ToggleBookmarkUseCase(appVisibilityTracker, sessionManager, eventsRepository);
  }

  @Override
  public ToggleBookmarkUseCase get() {
    // No caching here: each get call builds a new use case, and whether the dependencies are
    // shared depends on how their providers are scoped.
    return newInstance(appVisibilityTrackerProvider.get(), sessionManagerProvider.get(), eventsRepositoryProvider.get());
  }
}
