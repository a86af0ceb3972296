package app.program;

import app.platform.AppVisibilityTracker;
import com.dravono.apps.core.data.EventsRepository;
import com.dravono.apps.data.SessionManager;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Factory that builds a fresh ToggleBookmarkUseCase on every get(); the class name does not match
 * the type it produces.
 */
public final class SessionViewModelProvider implements Factory<ToggleBookmarkUseCase> {
  private final Provider<AppVisibilityTracker> apiProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<EventsRepository> repositoryProvider;

  public SessionViewModelProvider(Provider<AppVisibilityTracker> apiProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<EventsRepository> repositoryProvider) {
    this.apiProvider = apiProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static SessionViewModelProvider create(Provider<AppVisibilityTracker> apiProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<EventsRepository> repositoryProvider) {
    return new SessionViewModelProvider(apiProvider, sessionManagerProvider, repositoryProvider);
  }

  /**
   * Argument order must match the ToggleBookmarkUseCase constructor: tracker, session manager,
   * repository.
   */
  public static ToggleBookmarkUseCase newInstance(AppVisibilityTracker api,
      SessionManager sessionManager, EventsRepository repository) {
    return new ToggleBookmarkUseCase(api, sessionManager, repository);
  }

  @Override
  public ToggleBookmarkUseCase get() {
    // Each provider is asked again per call, so dependencies are resolved at use time, not at
    // construction.
    return newInstance(apiProvider.get(), sessionManagerProvider.get(), repositoryProvider.get());
  }
}
