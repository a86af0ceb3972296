/*
 * Dagger Factory for EventContentMapper, built from a PreferencesManager, a ColoringManager and an
 * EventMapsMapper. The three providers are kept as fields and only read in get(). get() passes the
 * resolved values to newInstance and on to the mapper constructor in that order. No mapper is
 * kept, so each get() makes a new one.
 */
package com.dravono.apps.feature.community.event.details;

import theme.ColoringManager;

import com.dravono.apps.core.data.PreferencesManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EventDetailsModelFactory implements Factory<EventContentMapper> {

    private final Provider<PreferencesManager> preferencesProvider;

    private final Provider<ColoringManager> appColoringManagerProvider;

    /**
     * EventStateFactory in this package produces EventMapsMapper and returns a new one on each
     * get().
     */
    private final Provider<EventMapsMapper> mapsEventViewCreatorProvider;

    public EventDetailsModelFactory(Provider<PreferencesManager> preferencesProvider,
            Provider<ColoringManager> appColoringManagerProvider,
            Provider<EventMapsMapper> mapsEventViewCreatorProvider) {
        this.preferencesProvider = preferencesProvider;
        this.appColoringManagerProvider = appColoringManagerProvider;
        this.mapsEventViewCreatorProvider = mapsEventViewCreatorProvider;
    }

    public static EventDetailsModelFactory create(Provider<PreferencesManager> preferencesProvider,
            Provider<ColoringManager> appColoringManagerProvider,
            Provider<EventMapsMapper> mapsEventViewCreatorProvider) {
        return new EventDetailsModelFactory(preferencesProvider, appColoringManagerProvider,
                mapsEventViewCreatorProvider);
    }

    public static EventContentMapper newInstance(PreferencesManager preferences,
            ColoringManager appColoringManager, EventMapsMapper mapsEventViewCreator) {
        return new EventContentMapper(preferences, appColoringManager, mapsEventViewCreator);
    }

    /**
     * Resolves the three providers left to right on every call.
     */
    @Override
    public EventContentMapper get() {
        return newInstance(preferencesProvider.get(), appColoringManagerProvider.get(),
                mapsEventViewCreatorProvider.get());
    }
}
