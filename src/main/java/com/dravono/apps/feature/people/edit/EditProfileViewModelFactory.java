/*
 * Supplies dependency-free ProfileCommunicator objects: one shared factory comes from getInstance,
 * while get() and newInstance build a new communicator each time.
 */
package com.dravono.apps.feature.people.edit;

import dagger.internal.Factory;

public final class EditProfileViewModelFactory implements Factory<ProfileCommunicator> {

    /**
     * The holder class is initialized, and the singleton created, only when getInstance first
     * runs.
     */
    private static final class InstanceHolder {
        private static final EditProfileViewModelFactory INSTANCE = new EditProfileViewModelFactory();
    }

    public static EditProfileViewModelFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static ProfileCommunicator newInstance() {
        return new ProfileCommunicator();
    }

    @Override
    public ProfileCommunicator get() {
        return newInstance();
    }
}
