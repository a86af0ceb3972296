/*
 * Sets an EditContactFragment's communicator field to the given ProfileCommunicator, the same type
 * the other edit fragments receive.
 */
package com.dravono.apps.feature.people.edit.fragment;

import com.dravono.apps.feature.people.edit.ProfileCommunicator;

public final class EditSectionInjector {
    public static void setProfile(EditContactFragment instance, ProfileCommunicator profileCommunicator) {
        instance.communicator = profileCommunicator;
    }
}
