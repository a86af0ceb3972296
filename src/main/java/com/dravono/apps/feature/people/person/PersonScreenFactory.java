/*
 * Supplies PersonProfilePresenter objects to Dagger. The constructor and create() only store the
 * providers, so no dependency is resolved until get() runs; get() then asks each provider for a
 * value and passes all of them to newInstance, which calls the presenter's constructor. Besides
 * repositories and trackers, the presenter receives Android Resources and the WorkManager, plus a
 * PersonProfileMapper that PersonViewModelFactory in this package is able to build. Creating the
 * factory is cheap, while each get() may build whatever those providers build.
 */
package com.dravono.apps.feature.people.person;

import android.content.res.Resources;

import androidx.work.WorkManager;

import app.feedback.MeetingActions;
import app.platform.AppVisibilityTracker;
import app.program.ToggleBookmarkUseCase;

import com.dravono.apps.core.data.ContactRepository;
import com.dravono.apps.core.data.NotificationCountRepository;
import com.dravono.apps.tracking.EventTracker;

import bravano.ExhibitorBookmarkToggle;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new PersonProfilePresenter from ten providers.
 */
public final class PersonScreenFactory implements Factory<PersonProfilePresenter> {
    /**
     * Provider fields are final and set once by the constructor; their order matches the
     * constructor, create(), newInstance and the presenter's constructor.
     */
    private final Provider<PersonProfileMapper> personProfileMapperProvider;
    private final Provider<AppVisibilityTracker> appVisibilityTrackerProvider;
    private final Provider<EventTracker> eventTrackerProvider;
    private final Provider<ToggleBookmarkUseCase> toggleBookmarkUseCaseProvider;
    /**
     * The contact repository is also an input of PersonProfileMapper, so when the mapper provider
     * is a PersonViewModelFactory, one get() call requests a ContactRepository twice: once inside
     * the mapper and once here.
     */
    private final Provider<ContactRepository> contactRepositoryProvider;
    private final Provider<NotificationCountRepository> notificationCountRepositoryProvider;
    private final Provider<ExhibitorBookmarkToggle> exhibitorBookmarkToggleProvider;
    private final Provider<MeetingActions> meetingActionsProvider;
    private final Provider<Resources> resourcesProvider;
    private final Provider<WorkManager> workManagerProvider;

    /**
     * The constructor neither checks for null nor calls any provider; a null provider only fails
     * later, when get() dereferences it.
     */
    public PersonScreenFactory(Provider<PersonProfileMapper> personProfileMapperProvider, Provider<AppVisibilityTracker> appVisibilityTrackerProvider, Provider<EventTracker> eventTrackerProvider, Provider<ToggleBookmarkUseCase> toggleBookmarkUseCaseProvider, Provider<ContactRepository> contactRepositoryProvider, Provider<NotificationCountRepository> notificationCountRepositoryProvider, Provider<ExhibitorBookmarkToggle> exhibitorBookmarkToggleProvider, Provider<MeetingActions> meetingActionsProvider, Provider<Resources> resourcesProvider, Provider<WorkManager> workManagerProvider) {
        this.personProfileMapperProvider = personProfileMapperProvider;
        this.appVisibilityTrackerProvider = appVisibilityTrackerProvider;
        this.eventTrackerProvider = eventTrackerProvider;
        this.toggleBookmarkUseCaseProvider = toggleBookmarkUseCaseProvider;
        this.contactRepositoryProvider = contactRepositoryProvider;
        this.notificationCountRepositoryProvider = notificationCountRepositoryProvider;
        this.exhibitorBookmarkToggleProvider = exhibitorBookmarkToggleProvider;
        this.meetingActionsProvider = meetingActionsProvider;
        this.resourcesProvider = resourcesProvider;
        this.workManagerProvider = workManagerProvider;
    }

    /**
     * Static twin of the constructor with the same parameter order; because all ten provider types
     * differ, a misplaced argument would not compile.
     */
    public static PersonScreenFactory create(Provider<PersonProfileMapper> personProfileMapperProvider, Provider<AppVisibilityTracker> appVisibilityTrackerProvider, Provider<EventTracker> eventTrackerProvider, Provider<ToggleBookmarkUseCase> toggleBookmarkUseCaseProvider, Provider<ContactRepository> contactRepositoryProvider, Provider<NotificationCountRepository> notificationCountRepositoryProvider, Provider<ExhibitorBookmarkToggle> exhibitorBookmarkToggleProvider, Provider<MeetingActions> meetingActionsProvider, Provider<Resources> resourcesProvider, Provider<WorkManager> workManagerProvider) {
        return new PersonScreenFactory(personProfileMapperProvider, appVisibilityTrackerProvider, eventTrackerProvider, toggleBookmarkUseCaseProvider, contactRepositoryProvider, notificationCountRepositoryProvider, exhibitorBookmarkToggleProvider, meetingActionsProvider, resourcesProvider, workManagerProvider);
    }

    /**
     * Builds a presenter from already resolved values, skipping the providers, for callers that
     * hold the dependencies directly.
     */
    public static PersonProfilePresenter newInstance(PersonProfileMapper personProfileMapper, AppVisibilityTracker appVisibilityTracker, EventTracker eventTracker, ToggleBookmarkUseCase toggleBookmarkUseCase, ContactRepository contactRepository, NotificationCountRepository notificationCountRepository, ExhibitorBookmarkToggle exhibitorBookmarkToggle, MeetingActions meetingActions, Resources resources, WorkManager workManager) {
        return new PersonProfilePresenter(personProfileMapper, appVisibilityTracker, eventTracker, toggleBookmarkUseCase, contactRepository, notificationCountRepository, exhibitorBookmarkToggle, meetingActions, resources, workManager);
    }

    /**
     * Java evaluates the arguments left to right, so providers are queried from the mapper through
     * to the WorkManager; if, say, the Resources provider throws, the first eight have already run
     * and no presenter is returned.
     */
    @Override
    public PersonProfilePresenter get() {
        return newInstance(this.personProfileMapperProvider.get(), this.appVisibilityTrackerProvider.get(), this.eventTrackerProvider.get(), this.toggleBookmarkUseCaseProvider.get(), this.contactRepositoryProvider.get(), this.notificationCountRepositoryProvider.get(), this.exhibitorBookmarkToggleProvider.get(), this.meetingActionsProvider.get(), this.resourcesProvider.get(), this.workManagerProvider.get());
    }
}
