/*
 * Writes the given PreferencesManager into SettingsFragment's field; the field stays unset until
 * this static method runs.
 */
package com.dravono.apps.android.ui.me.settings;

import com.dravono.apps.core.data.PreferencesManager;

public final class SettingsFragmentMembersInjector {
    public static void injectPreferencesManager(SettingsFragment settingsFragment, PreferencesManager preferencesManager) {
        settingsFragment.preferencesManager = preferencesManager;
    }
}
