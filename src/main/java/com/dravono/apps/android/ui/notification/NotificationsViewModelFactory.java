/*
 * Dagger Factory for NotificationListViewModel, built from Android Resources, an EventCache, a
 * NotificationCountRepository and an ActivityNotificationMapper. get() asks each of the four
 * providers once per call, in field order, and passes the values to newInstance, which calls the
 * constructor. Each call yields a new view model. create() is only a static wrapper around the
 * constructor.
 */
package com.dravono.apps.android.ui.notification;

import android.content.res.Resources;

import com.dravono.apps.core.data.EventCache;
import com.dravono.apps.core.data.NotificationCountRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationsViewModelFactory implements Factory<NotificationListViewModel> {
    private final Provider<Resources> resourcesProvider;
    private final Provider<EventCache> eventsMemoryCacheProvider;
    private final Provider<NotificationCountRepository> notificationCountRepositoryProvider;
    /**
     * Supplies the ActivityNotificationMapper, itself possibly built by
     * NotificationViewModelFactory.
     */
    private final Provider<ActivityNotificationMapper> activityNotificationMapperProvider;

    public NotificationsViewModelFactory(Provider<Resources> resourcesProvider, Provider<EventCache> eventsMemoryCacheProvider, Provider<NotificationCountRepository> notificationCountRepositoryProvider, Provider<ActivityNotificationMapper> activityNotificationMapperProvider) {
        this.resourcesProvider = resourcesProvider;
        this.eventsMemoryCacheProvider = eventsMemoryCacheProvider;
        this.notificationCountRepositoryProvider = notificationCountRepositoryProvider;
        this.activityNotificationMapperProvider = activityNotificationMapperProvider;
    }

    public static NotificationsViewModelFactory create(Provider<Resources> resourcesProvider, Provider<EventCache> eventsMemoryCacheProvider, Provider<NotificationCountRepository> notificationCountRepositoryProvider, Provider<ActivityNotificationMapper> activityNotificationMapperProvider) {
        return new NotificationsViewModelFactory(resourcesProvider, eventsMemoryCacheProvider, notificationCountRepositoryProvider, activityNotificationMapperProvider);
    }

    /**
     * Static, so code that already holds the four dependencies can skip the providers; the order
     * must match the NotificationListViewModel constructor.
     */
    public static NotificationListViewModel newInstance(Resources resources, EventCache eventsMemoryCache, NotificationCountRepository notificationCountRepository, ActivityNotificationMapper activityNotificationMapper) {
        return new NotificationListViewModel(resources, eventsMemoryCache, notificationCountRepository, activityNotificationMapper);
    }

    @Override
    public NotificationListViewModel get() {
        // Evaluated left to right: if the resources provider throws, the cache, count repository
        // and mapper providers are never asked.
        return newInstance(this.resourcesProvider.get(), this.eventsMemoryCacheProvider.get(), this.notificationCountRepositoryProvider.get(), this.activityNotificationMapperProvider.get());
    }
}
