/*
 * Writes three dependencies into an EditGeneralInfoFragment: the ProfileCommunicator, a
 * TempFileManager and a FileProviderUriGenerator, each into its own field by plain assignment.
 */
package com.dravono.apps.feature.people.edit.fragment;

import app.files.FileProviderUriGenerator;

import app.tempfiles.TempFileManager;

import com.dravono.apps.feature.people.edit.ProfileCommunicator;

public final class EditContactInjector {
    public static void setProfile(EditGeneralInfoFragment instance, ProfileCommunicator profileCommunicator) {
        instance.communicator = profileCommunicator;
    }

    /**
     * setNavigator fills tmpFileManager and setTracker fills uriGenerator, so the parameter type,
     * not the method name, tells which field is written.
     */
    public static void setNavigator(EditGeneralInfoFragment instance, TempFileManager tempFileManager) {
        instance.tmpFileManager = tempFileManager;
    }

    public static void setTracker(EditGeneralInfoFragment instance, FileProviderUriGenerator fileProviderUriGenerator) {
        instance.uriGenerator = fileProviderUriGenerator;
    }
}
