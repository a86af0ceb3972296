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
 * Builds a new PersonProfilePresenter from ten providers. Several field names do not match their
 * types: apiProvider holds AppVisibilityTracker, repositoryProvider holds ToggleBookmarkUseCase,
 * cacheProvider holds NotificationCountRepository, settingsProvider holds ExhibitorBookmarkToggle,
 * helperProvider holds MeetingActions.
 */
public final class PersonScreenFactory implements Factory<PersonProfilePresenter> {
    private final Provider<PersonProfileMapper> personProvider;
    private final Provider<AppVisibilityTracker> apiProvider;
    private final Provider<EventTracker> trackerProvider;
    private final Provider<ToggleBookmarkUseCase> repositoryProvider;
    private final Provider<ContactRepository> dataSourceProvider;
    private final Provider<NotificationCountRepository> cacheProvider;
    private final Provider<ExhibitorBookmarkToggle> settingsProvider;
    private final Provider<MeetingActions> helperProvider;
    private final Provider<Resources> resourcesProvider;
    private final Provider<WorkManager> workManagerProvider;

    public PersonScreenFactory(Provider<PersonProfileMapper> personProvider2, Provider<AppVisibilityTracker> apiProvider2, Provider<EventTracker> trackerProvider2, Provider<ToggleBookmarkUseCase> repositoryProvider2, Provider<ContactRepository> dataSourceProvider2, Provider<NotificationCountRepository> cacheProvider2, Provider<ExhibitorBookmarkToggle> settingsProvider2, Provider<MeetingActions> helperProvider2, Provider<Resources> resourcesProvider2, Provider<WorkManager> workManagerProvider2) {
        this.personProvider = personProvider2;
        this.apiProvider = apiProvider2;
        this.trackerProvider = trackerProvider2;
        this.repositoryProvider = repositoryProvider2;
        this.dataSourceProvider = dataSourceProvider2;
        this.cacheProvider = cacheProvider2;
        this.settingsProvider = settingsProvider2;
        this.helperProvider = helperProvider2;
        this.resourcesProvider = resourcesProvider2;
        this.workManagerProvider = workManagerProvider2;
    }

    public static PersonScreenFactory create(Provider<PersonProfileMapper> personProvider2, Provider<AppVisibilityTracker> apiProvider2, Provider<EventTracker> trackerProvider2, Provider<ToggleBookmarkUseCase> repositoryProvider2, Provider<ContactRepository> dataSourceProvider2, Provider<NotificationCountRepository> cacheProvider2, Provider<ExhibitorBookmarkToggle> settingsProvider2, Provider<MeetingActions> helperProvider2, Provider<Resources> resourcesProvider2, Provider<WorkManager> workManagerProvider2) {
        return new PersonScreenFactory(personProvider2, apiProvider2, trackerProvider2, repositoryProvider2, dataSourceProvider2, cacheProvider2, settingsProvider2, helperProvider2, resourcesProvider2, workManagerProvider2);
    }

    /**
     * The ten arguments must stay in the presenter constructor's order; several neighbouring
     * parameters are interfaces of different types, so a swap fails to compile only if the types
     * differ.
     */
    public static PersonProfilePresenter newInstance(PersonProfileMapper personProfileMapper, AppVisibilityTracker appVisibilityTracker, EventTracker eventTracker, ToggleBookmarkUseCase toggleBookmarkUseCase, ContactRepository contactRepository, NotificationCountRepository notificationCountRepository, ExhibitorBookmarkToggle exhibitorBookmarkToggle, MeetingActions meetingActions, Resources resources, WorkManager workManager) {
        return new PersonProfilePresenter(personProfileMapper, appVisibilityTracker, eventTracker, toggleBookmarkUseCase, contactRepository, notificationCountRepository, exhibitorBookmarkToggle, meetingActions, resources, workManager);
    }

    @Override
    public PersonProfilePresenter get() {
        // Every provider is queried on each call, in constructor order; a PersonProfileMapper
        // provider built by PersonViewModelFactory yields a fresh mapper here each time.
        return newInstance(this.personProvider.get(), this.apiProvider.get(), this.trackerProvider.get(), this.repositoryProvider.get(), this.dataSourceProvider.get(), this.cacheProvider.get(), this.settingsProvider.get(), this.helperProvider.get(), this.resourcesProvider.get(), this.workManagerProvider.get());
    }
}
