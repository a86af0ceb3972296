/*
 * Dagger Factory whose product is an ActivityNotificationMapper, not a view model. It builds the
 * mapper from an EventCache and a MeetingPlaceFormatter provider. Each get() call asks both
 * providers and builds a new mapper through newInstance.
 */
package com.dravono.apps.android.ui.notification;

import com.dravono.apps.core.data.EventCache;

import daterange.MeetingPlaceFormatter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationViewModelFactory implements Factory<ActivityNotificationMapper> {
    private final Provider<EventCache> eventsMemoryCacheProvider;
    private final Provider<MeetingPlaceFormatter> placeTextGeneratorProvider;

    public NotificationViewModelFactory(Provider<EventCache> eventsMemoryCacheProvider, Provider<MeetingPlaceFormatter> placeTextGeneratorProvider) {
        this.eventsMemoryCacheProvider = eventsMemoryCacheProvider;
        this.placeTextGeneratorProvider = placeTextGeneratorProvider;
    }

    public static NotificationViewModelFactory create(Provider<EventCache> eventsMemoryCacheProvider, Provider<MeetingPlaceFormatter> placeTextGeneratorProvider) {
        return new NotificationViewModelFactory(eventsMemoryCacheProvider, placeTextGeneratorProvider);
    }

    public static ActivityNotificationMapper newInstance(EventCache eventsMemoryCache, MeetingPlaceFormatter placeTextGenerator) {
        return new ActivityNotificationMapper(eventsMemoryCache, placeTextGenerator);
    }

    @Override
    public ActivityNotificationMapper get() {
        // Argument order matters for evaluation: if the cache provider throws, the formatter
        // provider is never asked.
        return newInstance(this.eventsMemoryCacheProvider.get(), this.placeTextGeneratorProvider.get());
    }
}
