/*
 * Supplies PersonMaskViewModel objects to Dagger: the constructor or create() stores an
 * AppVisibilityTracker provider, and get() resolves it and passes the tracker to newInstance,
 * which builds the view model.
 */
package com.dravono.apps.feature.people.mask;

import app.platform.AppVisibilityTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PersonMaskFactory implements Factory<PersonMaskViewModel> {
    private final Provider<AppVisibilityTracker> appVisibilityTrackerProvider;

    public PersonMaskFactory(Provider<AppVisibilityTracker> appVisibilityTrackerProvider) {
        this.appVisibilityTrackerProvider = appVisibilityTrackerProvider;
    }

    public static PersonMaskFactory create(Provider<AppVisibilityTracker> appVisibilityTrackerProvider) {
        return new PersonMaskFactory(appVisibilityTrackerProvider);
    }

    public static PersonMaskViewModel newInstance(AppVisibilityTracker appVisibilityTracker) {
        return new PersonMaskViewModel(appVisibilityTracker);
    }

    @Override
    public PersonMaskViewModel get() {
        // Each call creates another view model; whether they share one tracker depends on what the
        // provider returns.
        return newInstance(this.appVisibilityTrackerProvider.get());
    }
}
