package com.dravono.apps.android.ui.notification;

import com.dravono.apps.core.data.EventCache;

import daterange.MeetingPlaceFormatter;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Despite its name, this factory produces an ActivityNotificationMapper, not a view model.
 */
public final class NotificationViewModelFactory implements Factory<ActivityNotificationMapper> {
    private final Provider<EventCache> eventRepositoryProvider;
    private final Provider<MeetingPlaceFormatter> analyticsProvider;

    /**
     * "analyticsManager" is a MeetingPlaceFormatter; it is passed as the mapper's second argument.
     */
    public NotificationViewModelFactory(Provider<EventCache> eventRepository, Provider<MeetingPlaceFormatter> analyticsManager) {
        this.eventRepositoryProvider = eventRepository;
        this.analyticsProvider = analyticsManager;
    }

    public static NotificationViewModelFactory create(Provider<EventCache> eventRepository, Provider<MeetingPlaceFormatter> analyticsManager) {
        return new NotificationViewModelFactory(eventRepository, analyticsManager);
    }

    public static ActivityNotificationMapper newInstance(EventCache eventRepository, MeetingPlaceFormatter analyticsManager) {
        return new ActivityNotificationMapper(eventRepository, analyticsManager);
    }

    @Override
    public ActivityNotificationMapper get() {
        // Builds a new mapper on every call from the current provider values.
        return newInstance(this.eventRepositoryProvider.get(), this.analyticsProvider.get());
    }
}
