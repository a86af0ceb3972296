/*
 * Dagger Factory for EventListViewModel, built from an AdjustedDateFormatter and a ProtoDefaults.
 * Both providers are kept as fields and resolved only inside get(). get() hands them to
 * newInstance and on to the view model constructor, formatter first. No view model is cached, so
 * every get() returns a new one.
 */
package com.dravono.apps.feature.community.event.list;

import app.dateformat.AdjustedDateFormatter;

import util.ProtoDefaults;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EventListPresenterFactory implements Factory<EventListViewModel> {

    private final Provider<AdjustedDateFormatter> dateFormatterProvider;

    private final Provider<ProtoDefaults> protoDefaultsProvider;

    public EventListPresenterFactory(Provider<AdjustedDateFormatter> dateFormatterProvider,
            Provider<ProtoDefaults> protoDefaultsProvider) {
        this.dateFormatterProvider = dateFormatterProvider;
        this.protoDefaultsProvider = protoDefaultsProvider;
    }

    public static EventListPresenterFactory create(Provider<AdjustedDateFormatter> dateFormatterProvider,
            Provider<ProtoDefaults> protoDefaultsProvider) {
        return new EventListPresenterFactory(dateFormatterProvider, protoDefaultsProvider);
    }

    /**
     * Builds the view model from values that are already resolved, skipping the providers.
     */
    public static EventListViewModel newInstance(AdjustedDateFormatter dateFormatter,
            ProtoDefaults protoDefaults) {
        return new EventListViewModel(dateFormatter, protoDefaults);
    }

    @Override
    public EventListViewModel get() {
        return newInstance(dateFormatterProvider.get(), protoDefaultsProvider.get());
    }
}
