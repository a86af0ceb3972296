/*
 * Supplies PersonMaskRelay objects, which need no dependencies, so one shared factory from
 * getInstance serves all callers.
 */
package com.dravono.apps.feature.people.person;

import dagger.internal.Factory;

public final class PersonViewModelProvider implements Factory<PersonMaskRelay> {

    private static final class InstanceHolder {
        private static final PersonViewModelProvider INSTANCE = new PersonViewModelProvider();
    }

    public static PersonViewModelProvider getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static PersonMaskRelay newInstance() {
        return new PersonMaskRelay();
    }

    /**
     * Each call makes a separate relay, so PersonMaskFragment and UserProfileFragment get one
     * shared relay only if the binding caches it.
     */
    @Override
    public PersonMaskRelay get() {
        return newInstance();
    }
}
