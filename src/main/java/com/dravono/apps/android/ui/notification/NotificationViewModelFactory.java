package com.dravono.apps.android.ui.notification;

import com.dravono.apps.core.data.EventCache;

import daterange.MeetingPlaceFormatter;

import oc.e_2;

import wd.a_2;

/**
 * Despite its name, this factory produces an ActivityNotificationMapper, not a view model.
 */
public final class NotificationViewModelFactory implements e_2<ActivityNotificationMapper> {
    private final a_2<EventCache> eventRepositoryProvider;
    private final a_2<MeetingPlaceFormatter> analyticsProvider;

    /**
     * "analyticsManager" is a MeetingPlaceFormatter; it is passed as the mapper's second argument.
     */
    public NotificationViewModelFactory(a_2<EventCache> eventRepository, a_2<MeetingPlaceFormatter> analyticsManager) {
        this.eventRepositoryProvider = eventRepository;
        this.analyticsProvider = analyticsManager;
    }

    public static NotificationViewModelFactory create(a_2<EventCache> eventRepository, a_2<MeetingPlaceFormatter> analyticsManager) {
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
