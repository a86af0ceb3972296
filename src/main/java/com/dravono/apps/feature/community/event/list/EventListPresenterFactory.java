package com.dravono.apps.feature.community.event.list;

import app.dateformat.AdjustedDateFormatter;

import util.ProtoDefaults;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates EventListViewModel from a date formatter and defaults, one per get().
 */
public final class EventListPresenterFactory implements Factory<EventListViewModel> {

    private final Provider<AdjustedDateFormatter> dataProvider;

    private final Provider<ProtoDefaults> trackerProvider;

    public EventListPresenterFactory(Provider<AdjustedDateFormatter> dataProvider,
            Provider<ProtoDefaults> trackerProvider) {
        this.dataProvider = dataProvider;
        this.trackerProvider = trackerProvider;
    }

    public static EventListPresenterFactory create(Provider<AdjustedDateFormatter> dataProvider,
            Provider<ProtoDefaults> trackerProvider) {
        return new EventListPresenterFactory(dataProvider, trackerProvider);
    }

    public static EventListViewModel newInstance(AdjustedDateFormatter data,
            ProtoDefaults tracker) {
        // Argument order follows the EventListViewModel constructor: formatter, then defaults.
        return new EventListViewModel(data, tracker);
    }

    @Override
    public EventListViewModel get() {
        return newInstance(dataProvider.get(), trackerProvider.get());
    }
}
