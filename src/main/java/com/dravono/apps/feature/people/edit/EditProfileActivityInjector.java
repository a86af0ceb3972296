/*
 * Sets an EditProfileActivity's communicator field to the given ProfileCommunicator, despite the
 * method being called setViewModel.
 */
package com.dravono.apps.feature.people.edit;

public final class EditProfileActivityInjector {
    public static void setViewModel(EditProfileActivity instance, ProfileCommunicator profileCommunicator) {
        instance.communicator = profileCommunicator;
    }
}
