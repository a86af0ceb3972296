package com.dravono.apps.android.ui.notification;

import android.content.res.Resources;

import com.dravono.apps.core.data.EventCache;
import com.dravono.apps.core.data.NotificationCountRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationsViewModelFactory implements Factory<NotificationListViewModel> {
    private final Provider<Resources> resourcesProvider;
    private final Provider<EventCache> eventRepositoryProvider;
    private final Provider<NotificationCountRepository> settingsProvider;
    /**
     * "viewModelProvider" supplies the ActivityNotificationMapper, itself possibly built by
     * NotificationViewModelFactory.
     */
    private final Provider<ActivityNotificationMapper> viewModelProvider;

    public NotificationsViewModelFactory(Provider<Resources> provider, Provider<EventCache> provider2, Provider<NotificationCountRepository> provider3, Provider<ActivityNotificationMapper> provider4) {
        this.resourcesProvider = provider;
        this.eventRepositoryProvider = provider2;
        this.settingsProvider = provider3;
        this.viewModelProvider = provider4;
    }

    public static NotificationsViewModelFactory create(Provider<Resources> provider, Provider<EventCache> provider2, Provider<NotificationCountRepository> provider3, Provider<ActivityNotificationMapper> provider4) {
        return new NotificationsViewModelFactory(provider, provider2, provider3, provider4);
    }

    public static NotificationListViewModel newInstance(Resources resources, EventCache eventsMemoryCache, NotificationCountRepository notificationCountRepository, ActivityNotificationMapper activityNotificationMapper) {
        return new NotificationListViewModel(resources, eventsMemoryCache, notificationCountRepository, activityNotificationMapper);
    }

    @Override
    public NotificationListViewModel get() {
        // Forwards resources, cache, count repository and mapper in the NotificationListViewModel
        // constructor order; a new instance is made on every call.
        return newInstance(this.resourcesProvider.get(), this.eventRepositoryProvider.get(), this.settingsProvider.get(), this.viewModelProvider.get());
    }
}
