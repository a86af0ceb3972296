/*
 * Assigns dependencies straight into MeFragment's fields, one static method per field, and each
 * field stays unset until its method runs. The method names do not match the values they store:
 * injectViewModelFactory stores a Config and injectPersonViewModel stores a PersonMaskRelay.
 */
package com.dravono.apps.android.ui.me;

import com.dravono.apps.core.data.PreferencesManager;
import com.dravono.apps.feature.people.person.PersonMaskRelay;

import config.Config;

public final class MeFragmentMembersInjector {
    public static void injectViewModelFactory(MeFragment instance, Config config) {
        instance.config = config;
    }

    public static void injectPersonViewModel(MeFragment instance, PersonMaskRelay relay) {
        instance.maskedPersonCommunicator = relay;
    }

    public static void injectPreferencesManager(MeFragment instance, PreferencesManager preferencesManager) {
        instance.preferencesManager = preferencesManager;
    }
}
