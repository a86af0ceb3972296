package com.dravono.apps.feature.people.mask;

import app.platform.AppVisibilityTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new PersonMaskViewModel per get() from the visibility tracker provider.
 */
public final class PersonMaskFactory implements Factory<PersonMaskViewModel> {
    private final Provider<AppVisibilityTracker> provider;

    public PersonMaskFactory(Provider<AppVisibilityTracker> factory) {
        this.provider = factory;
    }

    public static PersonMaskFactory create(Provider<AppVisibilityTracker> factory) {
        return new PersonMaskFactory(factory);
    }

    public static PersonMaskViewModel newInstance(AppVisibilityTracker appVisibilityTracker) {
        return new PersonMaskViewModel(appVisibilityTracker);
    }

    @Override
    public PersonMaskViewModel get() {
        // Tracker is taken from the provider at call time, not stored at construction.
        return newInstance(this.provider.get());
    }
}
