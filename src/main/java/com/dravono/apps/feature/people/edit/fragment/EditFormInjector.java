/*
 * Writes three dependencies into an EditCustomFieldsFragment: the ProfileCommunicator into
 * communicator, an ErrorMessageMapper into exceptionHandler and an ImagePicker into imageSelector.
 */
package com.dravono.apps.feature.people.edit.fragment;

import app.datetime.ImagePicker;

import app.errors.ErrorMessageMapper;

import com.dravono.apps.feature.people.edit.ProfileCommunicator;

public final class EditFormInjector {
    public static void setProfile(EditCustomFieldsFragment instance, ProfileCommunicator profileCommunicator) {
        instance.communicator = profileCommunicator;
    }

    /**
     * The setters are independent single-field writes, so their call order has no effect, and a
     * repeated call overwrites the earlier value.
     */
    public static void setNavigator(EditCustomFieldsFragment instance, ErrorMessageMapper errorMessageMapper) {
        instance.exceptionHandler = errorMessageMapper;
    }

    public static void setTracker(EditCustomFieldsFragment instance, ImagePicker imagePicker) {
        instance.imageSelector = imagePicker;
    }
}
