package app.feedback;

import com.dravono.apps.core.data.EventsRepository;

import app.platform.AppVisibilityTracker;

/**
 * Provider-based factory; every get call builds a new MeetingActions from fresh provider values.
 */
public final class LoginViewModelFactory implements oc.e_2<MeetingActions> {
    private final wd.a_2<EventsRepository> repositoryProvider;
    private final wd.a_2<AppVisibilityTracker> trackerProvider;

    public LoginViewModelFactory(wd.a_2<EventsRepository> repositoryProvider,
                                 wd.a_2<AppVisibilityTracker> trackerProvider) {
        this.repositoryProvider = repositoryProvider;
        this.trackerProvider = trackerProvider;
    }

    public static LoginViewModelFactory create(
            wd.a_2<EventsRepository> repositoryProvider,
            wd.a_2<AppVisibilityTracker> trackerProvider) {
        return new LoginViewModelFactory(repositoryProvider, trackerProvider);
    }

    /**
     * Builds the instance from ready dependencies without going through providers.
     */
    public static MeetingActions newInstance(EventsRepository repository, AppVisibilityTracker stateManager) {
        return new MeetingActions(repository, stateManager);
    }

    @Override
    public MeetingActions get() {
        return newInstance(repositoryProvider.get(), trackerProvider.get());
    }
}
