package com.dravono.apps.android.ui.notification;

import android.content.res.Resources;

import com.dravono.apps.core.data.EventCache;
import com.dravono.apps.core.data.NotificationCountRepository;

import oc.e_2;

import wd.a_2;

public final class NotificationsViewModelFactory implements e_2<NotificationListViewModel> {
    private final a_2<Resources> resourcesProvider;
    private final a_2<EventCache> eventRepositoryProvider;
    private final a_2<NotificationCountRepository> settingsProvider;
    /**
     * "viewModelProvider" supplies the ActivityNotificationMapper, itself possibly built by
     * NotificationViewModelFactory.
     */
    private final a_2<ActivityNotificationMapper> viewModelProvider;

    public NotificationsViewModelFactory(a_2<Resources> provider, a_2<EventCache> provider2, a_2<NotificationCountRepository> provider3, a_2<ActivityNotificationMapper> provider4) {
        this.resourcesProvider = provider;
        this.eventRepositoryProvider = provider2;
        this.settingsProvider = provider3;
        this.viewModelProvider = provider4;
    }

    public static NotificationsViewModelFactory create(a_2<Resources> provider, a_2<EventCache> provider2, a_2<NotificationCountRepository> provider3, a_2<ActivityNotificationMapper> provider4) {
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
