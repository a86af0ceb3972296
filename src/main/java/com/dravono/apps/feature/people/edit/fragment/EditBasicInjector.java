/*
 * Sets an EditSocialMediaFragment's communicator field to the given ProfileCommunicator by plain
 * assignment, with no null check.
 */
package com.dravono.apps.feature.people.edit.fragment;

import com.dravono.apps.feature.people.edit.ProfileCommunicator;

public final class EditBasicInjector {
    public static void setProfile(EditSocialMediaFragment instance, ProfileCommunicator profileCommunicator) {
        instance.communicator = profileCommunicator;
    }
}
