package com.dravono.apps.feature.community.event.details;

import theme.ColoringManager;

import com.dravono.apps.core.data.PreferencesManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Produces an EventContentMapper from preferences, theming and the maps mapper, new per get().
 */
public final class EventDetailsModelFactory implements Factory<EventContentMapper> {

    private final Provider<PreferencesManager> preferencesProvider;

    private final Provider<ColoringManager> notificationProvider;

    private final Provider<EventMapsMapper> trackerProvider;

    public EventDetailsModelFactory(Provider<PreferencesManager> preferencesProvider,
            Provider<ColoringManager> notificationProvider,
            Provider<EventMapsMapper> trackerProvider) {
        this.preferencesProvider = preferencesProvider;
        this.notificationProvider = notificationProvider;
        this.trackerProvider = trackerProvider;
    }

    public static EventDetailsModelFactory create(Provider<PreferencesManager> preferencesProvider,
            Provider<ColoringManager> notificationProvider,
            Provider<EventMapsMapper> trackerProvider) {
        return new EventDetailsModelFactory(preferencesProvider, notificationProvider,
                trackerProvider);
    }

    /**
     * The ColoringManager is passed in the theming slot even though its provider field is named
     * notificationProvider.
     */
    public static EventContentMapper newInstance(PreferencesManager preferences,
            ColoringManager theming, EventMapsMapper tracking) {
        return new EventContentMapper(preferences, theming, tracking);
    }

    @Override
    public EventContentMapper get() {
        return newInstance(preferencesProvider.get(), notificationProvider.get(),
                trackerProvider.get());
    }
}
