/*
 * Builds MeetingActions objects for dependency injection. Each get() call asks the repository
 * provider and then the tracker provider for a value and passes both to newInstance, which calls
 * the MeetingActions constructor directly.
 */
package app.feedback;

import com.dravono.apps.core.data.EventsRepository;

import app.platform.AppVisibilityTracker;

public final class LoginViewModelFactory implements dagger.internal.Factory<MeetingActions> {
    private final javax.inject.Provider<EventsRepository> repositoryProvider;
    private final javax.inject.Provider<AppVisibilityTracker> trackerProvider;

    public LoginViewModelFactory(javax.inject.Provider<EventsRepository> repositoryProvider,
                                 javax.inject.Provider<AppVisibilityTracker> trackerProvider) {
        this.repositoryProvider = repositoryProvider;
        this.trackerProvider = trackerProvider;
    }

    public static LoginViewModelFactory create(
            javax.inject.Provider<EventsRepository> repositoryProvider,
            javax.inject.Provider<AppVisibilityTracker> trackerProvider) {
        return new LoginViewModelFactory(repositoryProvider, trackerProvider);
    }

    /**
     * Lets callers build a MeetingActions from values they already hold, with no providers; the
     * tracker becomes the second constructor argument.
     */
    public static MeetingActions newInstance(EventsRepository repository, AppVisibilityTracker stateManager) {
        return new MeetingActions(repository, stateManager);
    }

    @Override
    public MeetingActions get() {
        // Every call constructs a new MeetingActions, so any sharing of instances comes from the
        // values the providers hand back.
        return newInstance(repositoryProvider.get(), trackerProvider.get());
    }
}
