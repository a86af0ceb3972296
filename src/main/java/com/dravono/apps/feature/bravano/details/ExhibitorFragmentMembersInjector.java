/*
 * Static setters that write a navigator and a preferences manager straight into an
 * ExhibitorFragment's fields. Each call is a plain assignment, so a later call replaces the
 * earlier value and a null argument is stored as is.
 */
package com.dravono.apps.feature.bravano.details;

import com.dravono.apps.core.data.PreferencesManager;
import com.dravono.apps.feature.bravano.IntentProvider;

public final class ExhibitorFragmentMembersInjector {

    public static void injectNavigator(ExhibitorFragment fragment, IntentProvider navigator) {
        fragment.navigator = navigator;
    }

    public static void injectPreferenceManager(ExhibitorFragment fragment, PreferencesManager preferences) {
        fragment.preferenceManager = preferences;
    }

}
