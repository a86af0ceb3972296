/*
 * Writes three dependencies into an EditBioFragment: the ProfileCommunicator into communicator, an
 * ErrorMessageMapper into exceptionHandler and an ImagePicker into imageSelector.
 */
package com.dravono.apps.feature.people.edit.fragment;

import app.datetime.ImagePicker;

import app.errors.ErrorMessageMapper;

import com.dravono.apps.feature.people.edit.ProfileCommunicator;

public final class EditProfileFragmentInjector {
    public static void setProfile(EditBioFragment instance, ProfileCommunicator profileCommunicator) {
        instance.communicator = profileCommunicator;
    }

    public static void setNavigator(EditBioFragment instance, ErrorMessageMapper errorMessageMapper) {
        instance.exceptionHandler = errorMessageMapper;
    }

    /**
     * setTracker stores the ImagePicker in imageSelector; like the other two setters, it checks
     * nothing before assigning.
     */
    public static void setTracker(EditBioFragment instance, ImagePicker imagePicker) {
        instance.imageSelector = imagePicker;
    }
}
