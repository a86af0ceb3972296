package com.dravono.apps.feature.people.mask;

import app.platform.AppVisibilityTracker;

import oc.e_2;

import wd.a_2;

/**
 * Builds a new PersonMaskViewModel per get() from the visibility tracker provider.
 */
public final class PersonMaskFactory implements e_2<PersonMaskViewModel> {
    private final a_2<AppVisibilityTracker> provider;

    public PersonMaskFactory(a_2<AppVisibilityTracker> factory) {
        this.provider = factory;
    }

    public static PersonMaskFactory create(a_2<AppVisibilityTracker> factory) {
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
